/*
 * createTypeCallback turns HttpCallback results into events on a given Subscriber, and subscribe
 * turns an Observable's events into RequestCallback calls. Each request ends in one value followed
 * by completion, or in one error.
 */
package com.utils.rx;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.bririvia.Model.BaseBean;
import com.utils.http.HttpCallback;

import java.lang.reflect.Type;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs a request Observable for a RequestCallback and turns HTTP results into Rx events; the same
 * wiring that org/InstitutionLoaderImpl and InstitutionSubscriber write out by hand.
 */
public class RxHelper {

    /**
     * onStart on the calling thread; the request runs on io and the results arrive on the main
     * thread: a value to onSuccess, completion to onFinish, an error to onFailure.
     */
    public static <T> void subscribe(final RequestCallback<T> callback, Observable<T> observable) {
        // Runs before subscribing, so a caller can show a loading state before any result can
        // arrive.
        callback.onStart();
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onCompleted() {
                        // Only completion reaches onFinish. An error ends the stream, so cleanup
                        // that must also run on failure belongs in onFailure too.
                        callback.onFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A null error, or one without a message, becomes an empty string, so
                        // onFailure never receives null.
                        callback.onFailure(e == null || TextUtils.isEmpty(e.getMessage()) ? "" : e.getMessage());
                    }

                    @Override
                    public void onNext(T t) {
                        callback.onSuccess(t);
                    }
                });
    }

    /** An HttpCallback that parses the body into cls and emits it to the subscriber. */
    public static <T> HttpCallback createCallback(Subscriber<? super T> subscriber, Class<T> cls) {
        // A Class is also a Type, so this is createTypeCallback with the element type fixed by
        // cls.
        return createTypeCallback(subscriber, cls);
    }

    /**
     * An HttpCallback that parses the body with Gson into type, emits it and completes; an
     * unparsable body, or a failure, ends in onError with the server's message or the raw body.
     */
    public static HttpCallback createTypeCallback(final Subscriber<?> subscriber, final Type type) {
        return new HttpCallback() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(String body) {
                // result is held as Object and cast unchecked when emitted. If type differs from
                // the subscriber's element type, the mismatch only shows as a ClassCastException
                // in the subscriber's own code.
                Object result;
                try {
                    // Gson returns null for an empty body, and that null is then emitted as the
                    // value.
                    result = new Gson().fromJson(body, type);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A body Gson cannot parse becomes the error message itself, and no value is
                    // emitted.
                    subscriber.onError(new Throwable(body));
                    return;
                }
                ((Subscriber<Object>) subscriber).onNext(result);
                // Completing right after the single value means each request emits exactly one
                // item.
                subscriber.onCompleted();
            }

            @Override
            public void onFailure(int statusCode, String body) {
                try {
                    // For example, a JSON body whose message is "x" fails with "x". Plain text, or
                    // JSON without a message, fails with the whole body.
                    BaseBean bean = new Gson().fromJson(body, BaseBean.class);
                    if (bean != null && !TextUtils.isEmpty(bean.message)) {
                        subscriber.onError(new Throwable(bean.message));
                        return;
                    }
                } catch (Exception e) {
                    // not JSON: the raw body is the message
                }
                subscriber.onError(new Throwable(body));
            }
        };
    }
}
