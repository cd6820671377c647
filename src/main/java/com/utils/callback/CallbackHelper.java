/*
 * execute forwards straight to the inherited subscribe, so callbacks get onStart at once and their
 * results on the main thread.
 */
package com.utils.callback;

import com.utils.rx.RxHelper;

import rx.Observable;

/**
 * RxHelper under the name the callback packages use; createCallback and createTypeCallback are
 * inherited.
 */
public class CallbackHelper extends RxHelper {

    public static <T> void execute(com.utils.rx.RequestCallback<T> callback, Observable<T> observable) {
        subscribe(callback, observable);
    }
}
