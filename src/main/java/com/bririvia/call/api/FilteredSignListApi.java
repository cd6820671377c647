/*
 * Declares a sign-list fetch for a call, narrowed by type, year and tag filters.
 */
package com.bririvia.call.api;

import com.bririvia.Model.SignList;

import rx.Subscriber;

public interface FilteredSignListApi<T> {

    void loadFilteredSignList(int callId, int typeId, int year, int tagId, Subscriber<SignList> subscriber);
}
