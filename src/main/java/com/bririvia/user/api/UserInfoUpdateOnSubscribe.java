/*
 * On subscription, posts the edited name, sex, image and id as JSON to /user/info, the same path
 * the profile fetch reads with GET, and UserInfoUpdateCallback reports the reply.
 */
package com.bririvia.user.api;

import org.json.JSONObject;

import com.utils.net.HttpClient;
import com.utils.http.HttpCallback;

import rx.Observable;
import rx.Subscriber;

class UserInfoUpdateOnSubscribe implements Observable.OnSubscribe {
    final String userName;
    final String sex;
    final String userImg;
    final int    userId;
    final UserInfoUpdateApiImpl api;
    UserInfoUpdateOnSubscribe(UserInfoUpdateApiImpl a,String userName, String sex, String userImg, int userId){
        api = a;
        this.userName = userName;
        this.sex = sex;
        this.userImg = userImg;
        this.userId = userId;
    }
    @Override
    public void call(Object o) {
        Subscriber<? super String> subscriber = (Subscriber<? super String>) o;
        requestUserInfoUpdate(subscriber);
    }

    /**
     * 请求 userInfo
     */
    public void requestUserInfoUpdate(final Subscriber<? super String> cb){

        final HttpCallback callback =new UserInfoUpdateCallback(this,cb);

        try {
            JSONObject json = new JSONObject();
            json.put("user_name",userName);
            json.put("sex",sex);
            json.put("user_img",userImg);
            // userId goes in as a JSON number, not a string.
            json.put("user_id",userId);

            HttpClient.getInstance().post("/user/info", json.toString(), callback);

        } catch (Exception e) {
            // Any exception while building or posting is turned into onFailure with code 0 and the
            // exception text.
            callback.onFailure(0,e.toString());
        }
    }
}
