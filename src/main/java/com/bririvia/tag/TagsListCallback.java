/*
 * Turns one institution's tag list reply into a TagsList, stores it through
 * TagsList.updateTagsList and emits it once. TagsListFetcher creates it and supplies the
 * institution id. A failed request becomes onError, but a failure while handling a successful body
 * still completes normally.
 */
package com.bririvia.tag;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.utils.http.HttpCallback;
import com.bririvia.Model.BaseBean;
import com.bririvia.Model.Tags;
import com.bririvia.Model.TagsList;
import com.bririvia.wutopon.WTPApplication;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import rx.Subscriber;

/**
 * 标签列表Callback
 */

class TagsListCallback extends HttpCallback {
    final TagsListFetcher fetcher;
    final Subscriber subscriber;

    TagsListCallback(TagsListFetcher fetcher, Subscriber subscriber) {
        this.fetcher = fetcher;
        this.subscriber = subscriber;
    }

    /**
     * A JSON body with a non-empty message field gives the error text. Other bodies, including
     * ones Gson cannot parse as an object, are reported verbatim.
     */
    @Override
    public void onFailure(int errorNo, String strMsg) {
        try {
            BaseBean base = new Gson().fromJson(strMsg, BaseBean.class);
            if (base != null && !TextUtils.isEmpty(base.message)) {
                subscriber.onError(new Throwable(base.message));
            } else {
                subscriber.onError(new Throwable(strMsg));
            }
        } catch (Exception e) {
            subscriber.onError(new Throwable(strMsg));

        }


    }

    @Override
    public void onSuccess(String result) {
        // A response that cannot be parsed yields an empty list instead of an error
        try {
            Type typeToken = new TagsTypeToken(this).getType();

            LinkedList<Tags> tags = new Gson().fromJson(result, typeToken);

            TagsList tagsList = new TagsList();
            tagsList.tagsList = new ArrayList<>(tags);
            // Stamping the institution id lets TagsRepository spot a cached list that belongs to
            // another institution.
            tagsList.institutionId = fetcher.institutionId;
            // Saving happens before onNext, so a throw while saving lands in the catch and the
            // subscriber gets an empty list instead.
            TagsList.updateTagsList(WTPApplication.getContext(), tagsList);
            subscriber.onNext(tagsList);
            subscriber.onCompleted();
        } catch (Exception e){
            TagsList tagsList = new TagsList();
            subscriber.onNext(tagsList);
            subscriber.onCompleted();
        }

    }
}
