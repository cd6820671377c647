/*
 * onStart runs first on the caller's thread. Then submitOrg subscribes an OrgSaveSubscriber to an
 * Observable that posts the org on an IO thread and delivers the reply, completion or error on the
 * Android main thread.
 */
package com.bririvia.org;

import com.bririvia.Model.OrgInfo;

import com.utils.callback.RequestCallback;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrgSaverImpl implements OrgSaver<String> {

    @Override
    public void save(OrgInfo orgInfo, RequestCallback<String> callback) {
        OrgSaveSubscriber subscriber = new OrgSaveSubscriber(this, callback);
        callback.onStart();
        submitOrg(orgInfo, subscriber);
    }

    void submitOrg(OrgInfo orgInfo, Subscriber<String> subscriber){
        Observable.create(new OrgSaveOnSubscribe(this, orgInfo))
                .subscribeOn(Schedulers.io()) // 网络需要在子线程中提交
                .observeOn(AndroidSchedulers.mainThread()) // 更改UI需要在主线程中
                .subscribe(subscriber);
    }
}
