/*
 * Contract for loading a token; load takes QinNiuYunToken subscribers whatever T is.
 */
package com.bririvia.net.common;

import com.bririvia.Model.QinNiuYunToken;

import rx.Subscriber;

public interface TokenSource<T> {
    void load(Subscriber<QinNiuYunToken> subscriber);
}
