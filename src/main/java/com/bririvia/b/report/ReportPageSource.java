/*
 * Contract for loading a page of items of a given size.
 */
package com.bririvia.b.report;

import rx.Subscriber;

public interface ReportPageSource<T> {

    void load(int page,int size,Subscriber<T> subscriber);
}
