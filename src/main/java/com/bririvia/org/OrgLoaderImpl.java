/*
 * Subscribes the caller's Subscriber directly. No onStart hook runs here. The fetch happens on an
 * IO thread, and OrgInfo or an error arrives on the Android main thread.
 */
package com.bririvia.org;

import com.bririvia.Model.OrgInfo;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrgLoaderImpl implements OrgLoader<OrgInfo> {

    @Override
    public void loadOrg(int orgId, Subscriber<OrgInfo> subscriber) {
        Observable.create(new OrgOnSubscribe(this, orgId))
                .subscribeOn(Schedulers.io()) // 网络需要在子线程中提交
                .observeOn(AndroidSchedulers.mainThread()) // 更改UI需要在主线程中
                .subscribe(subscriber);
    }
}
