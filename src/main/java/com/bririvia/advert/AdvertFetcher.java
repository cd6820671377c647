/*
 * Contract for fetching ads of a given type and delivering results to an Rx subscriber.
 */
package com.bririvia.advert;

import rx.Subscriber;

/**
 * 获取广告类的接口
 */
public interface AdvertFetcher<T> {

    public void fetch(String typeId, Subscriber<T> subscriber);

}
