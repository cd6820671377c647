/*
 * Handles the add action on a roster row. It shows progress, then sends the current user's id and
 * the chosen roster's id to the child-add repository, and AddChildSubscriber reports the outcome.
 */
package com.bririvia.parents.activity;

import android.view.View;

import com.bririvia.Model.Roster;
import com.bririvia.Model.UserInfo;
import com.bririvia.callback.ViewActionCallback;
import com.bririvia.b.roster.ChildAddRepository;

class AddChildClickListener implements ViewActionCallback {

    final ParentsAddChildActivity activity;

    AddChildClickListener(ParentsAddChildActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewAction(View view, String data) {
        activity.showProgress();
        // The data string is the row index, so "2" selects rosters.get(2).
        int index = Integer.valueOf(data);
        AddChildSubscriber subscriber = new AddChildSubscriber(this);
        // Stays empty when no user info exists.
        String user_id = "";
        UserInfo info = UserInfo.getInstance(activity);
        if (info != null) {
            user_id = user_id + info.user_id;
        }
        Roster roster = activity.rosters.get(index);
        new ChildAddRepository().load(user_id, "" + roster.id, subscriber);
    }
}
