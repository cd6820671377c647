/*
 * Observable source that, on each subscription, synchronously emits one fixed LatLng and then
 * completes. It is used to feed a known position into the nearby-school search chain without
 * asking for a device location.
 */
package com.bririvia.organization.activity.company;

import com.baidu.mapapi.model.LatLng;

import rx.Observable;
import rx.Subscriber;

class LatLngEmitter implements Observable.OnSubscribe {
    final LatLng location;
    final OrgNearbySchoolActivity activity;

    LatLngEmitter(OrgNearbySchoolActivity activity, LatLng location) {
        this.activity = activity;
        this.location = location;
    }

    public void emit(Subscriber<? super LatLng> subscriber) {
        subscriber.onNext(location);
        subscriber.onCompleted();
    }

    @Override
    public void call(Object subscriber) {
        // The raw OnSubscribe signature takes Object, so the subscriber is cast before delegating.
        emit((Subscriber<? super LatLng>) subscriber);
    }
}
