/*
 * Contract for loading records by month and type into a subscriber.
 */
package com.bririvia.b.report;

import rx.Subscriber;

public interface RecordChildSource<T> {

    void load(String month,String type,Subscriber<T> subscriber);
}
