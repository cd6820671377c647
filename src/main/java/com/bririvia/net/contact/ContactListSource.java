/*
 * Contract for loading contacts; load takes UserInfoList subscribers whatever T is.
 */
package com.bririvia.net.contact;

import com.bririvia.Model.UserInfoList;

import rx.Subscriber;

public interface ContactListSource<T> {
    void load(Subscriber<UserInfoList> subscriber);
}
