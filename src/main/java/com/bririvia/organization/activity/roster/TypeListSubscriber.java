/*
 * Receives attendance types for OrgRosterTypeActivity, appends them to its types list and
 * refreshes the adapter; an error only hides the progress.
 */
package com.bririvia.organization.activity.roster;

import com.bririvia.Model.TypeList;

import rx.Subscriber;

class TypeListSubscriber extends Subscriber {

    final OrgRosterTypeActivity activity;

    TypeListSubscriber(OrgRosterTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.hideProgress();
    }

    public void onTypesLoaded(TypeList typeList) {
        activity.hideProgress();
        // A null result or a null type list adds nothing, but the progress is still hidden and the
        // adapter still refreshed.
        if (typeList != null && typeList.typeInfos != null) {
            activity.types.addAll(typeList.typeInfos);
        }
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onNext(Object o) {
        onTypesLoaded((TypeList) o);
    }
}
