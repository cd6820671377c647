/*
 * Opens the child details screen for one roster entry, using the fragment's host activity as the
 * context and passing the roster id as a string.
 */
package com.bririvia.parents.fragment;

import android.view.View;

import com.bririvia.Model.Roster;
import com.bririvia.parents.activity.ParentsChildDetailsActivity;

class ChildDetailsClickListener implements View.OnClickListener {

    final ChildFragment views;
    final Roster roster;

    ChildDetailsClickListener(ChildFragment views, Roster roster) {
        this.views = views;
        this.roster = roster;
    }

    public void onClick(View v) {
        ParentsChildDetailsActivity.start(views.getActivity(), "" + roster.id);
    }
}
