/*
 * Fetches a QinNiuYunToken on every call with no cache, subscribing on the io scheduler and
 * delivering results on the Android main thread.
 */
package com.bririvia.net.common;

import com.bririvia.Model.QinNiuYunToken;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TokenRepository implements TokenSource<QinNiuYunToken> {
    @Override
    public void load(Subscriber<QinNiuYunToken> subscriber) {
        Observable.create(new TokenFetcher(this))
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(subscriber);
    }
}
