/*
 * Contract for loading sign days by child, type and month.
 */
package com.bririvia.b.report;

import rx.Subscriber;

public interface SignDaysSource<T> {

    void load(String childId,String type,String month,Subscriber<T> subscriber);
}
