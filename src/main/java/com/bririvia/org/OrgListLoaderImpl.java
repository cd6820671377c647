/*
 * onStart runs first on the caller's thread. Then fetchOrgList subscribes an OrgListSubscriber to
 * an Observable that does the HTTP call on an IO thread and delivers the OrgList, completion or
 * error on the Android main thread.
 */
package com.bririvia.org;

import com.bririvia.Model.OrgList;

import com.utils.callback.RequestCallback;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrgListLoaderImpl implements OrgListLoader<OrgList> {

    @Override
    public void loadOrgList(String phone, RequestCallback<OrgList> callback) {
        OrgListSubscriber subscriber = new OrgListSubscriber(this, callback);
        callback.onStart();
        fetchOrgList(phone, subscriber);
    }

    void fetchOrgList(String phone, Subscriber<OrgList> subscriber) {
        Observable.create(new OrgListOnSubscribe(this, phone))
                .subscribeOn(Schedulers.io()) // 网络需要在子线程中提交
                .observeOn(AndroidSchedulers.mainThread()) // 更改UI需要在主线程中
                .subscribe(subscriber);
    }
}
