/*
 * Builds the JSON body for a paged friend-group query when subscribed and posts it to
 * /eliteService/list. The response goes to a FriendGroupListCallback tied to the same subscriber.
 */
package com.bririvia.friendgroup.remote;

import android.text.TextUtils;

import com.bririvia.wutopon.friendgroup.model.FriendGroupEntity;

import java.util.ArrayList;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

import com.android.appcommonlib.util.log.Logger;
import com.utils.client.HttpClient;

class FriendGroupListObservable implements Observable.OnSubscribe<ArrayList<FriendGroupEntity>> {

    /*package*/ final FriendGroupListApiImpl owner;
    /*package*/ final int size;
    /*package*/ final int page;
    /*package*/ final String institutionId;

    /*package*/ FriendGroupListObservable(FriendGroupListApiImpl owner, int size, int page, String institutionId) {
        this.owner = owner;
        this.size = size;
        this.page = page;
        this.institutionId = institutionId;
    }

    @Override
    public void call(Subscriber<? super ArrayList<FriendGroupEntity>> subscriber) {
        execute(subscriber);
    }

    public void execute(Subscriber<? super ArrayList<FriendGroupEntity>> subscriber) {
        FriendGroupListCallback callback = new FriendGroupListCallback(this, subscriber);
        try {
            JSONObject jsonObject = new JSONObject();
            // Paging values are sent unchecked, so zero or negative numbers reach the server as
            // given.
            jsonObject.put("size", size);
            jsonObject.put("page", page);
            // institution_id is added only when non-empty. With size 10, page 1 and an institution
            // id of null or "", the body is {"size":10,"page":1}.
            if (!TextUtils.isEmpty(institutionId)) {
                jsonObject.put("institution_id", institutionId);
            }
            Logger.debug("devuser", "getFriendGroupList() size:" + size + " , page:" + page);
            HttpClient.getInstance().post("/eliteService/list", jsonObject.toString(), callback);
        } catch (Exception e) {
            // A failure while building the body or sending the request is reported through
            // onFailure with code 0.
            callback.onFailure(0, e.toString());
        }
    }
}
