/*
 * Observable source that starts device location on each subscription. It creates a new Baidu
 * LocationClient bound to the activity and registers a LocationReceiver, which emits the first fix
 * and stops the client.
 */
package com.bririvia.organization.activity.company;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;

import rx.Observable;
import rx.Subscriber;

class LocationSource implements Observable.OnSubscribe {
    final OrgNearbySchoolActivity activity;

    LocationSource(OrgNearbySchoolActivity activity) {
        this.activity = activity;
    }

    public void startLocating(Subscriber<? super LatLng> subscriber) {
        // A separate client is created for every subscriber, so two subscriptions start two
        // independent location requests.
        LocationClient client = new LocationClient(activity.mActivity);
        client.registerLocationListener(new LocationReceiver(this, subscriber, client));
        client.start();
    }

    @Override
    public void call(Object subscriber) {
        startLocating((Subscriber<? super LatLng>) subscriber);
    }
}
