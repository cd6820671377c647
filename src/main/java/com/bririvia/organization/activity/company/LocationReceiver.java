/*
 * Location listener that turns the first non-null fix into a LatLng, emits it once, completes the
 * subscriber and stops the location client.
 */
package com.bririvia.organization.activity.company;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;

import rx.Subscriber;

class LocationReceiver implements BDLocationListener {
    final LocationSource owner;
    final Subscriber subscriber;
    final LocationClient client;

    LocationReceiver(LocationSource owner, Subscriber subscriber, LocationClient client) {
        this.owner = owner;
        this.subscriber = subscriber;
        this.client = client;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A null fix is ignored, so the subscriber keeps waiting and the client keeps running.
        if(location != null) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            subscriber.onNext(latLng);
            subscriber.onCompleted();
            // Stopping the client after completing means at most one value is delivered per
            // client, as long as fixes are not delivered concurrently.
            client.stop();
        }
    }
}
