package com.bririvia.net.common;

import com.bririvia.Model.TypeList;
import com.bririvia.wutopon.WTPApplication;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TypeListRepository implements TypeListSource<TypeList> {
    @Override
    public void load(int typeId, Subscriber<TypeList> subscriber, boolean useCache) {
        // The cached list is used only when it was fetched for this typeId and holds at least one
        // entry; an empty cached list triggers a fetch.
        TypeList typeList = TypeList.getInstance(WTPApplication.getContext());
        if (!useCache || null == typeList || typeList.typeId != typeId || null == typeList.typeInfos || typeList.typeInfos.size() <= 0) {
            Observable.create(new TypeListFetcher(this, typeId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        } else {
            subscriber.onNext(typeList);
            subscriber.onCompleted();
        }
    }
}
