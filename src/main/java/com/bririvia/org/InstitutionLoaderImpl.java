/*
 * onStart runs on the caller's thread before anything else. Then an Observable runs the HTTP call
 * on an IO thread and delivers its item, completion or error to an InstitutionSubscriber on the
 * Android main thread, which relays them to the callback.
 */
package com.bririvia.org;

import com.utils.callback.RequestCallback;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InstitutionLoaderImpl implements InstitutionLoader<String>{

    @Override
    public void loadInstitution(String institutionId, RequestCallback<String> callback) {
        InstitutionSubscriber subscriber = new InstitutionSubscriber(this, callback);
        callback.onStart();
        Observable.create(new InstitutionOnSubscribe(this, institutionId))
                .subscribeOn(Schedulers.io()) // 网络需要在子线程中提交
                .observeOn(AndroidSchedulers.mainThread()) // 更改UI需要在主线程中
                .subscribe(subscriber);
    }
}
