/*
 * On any row tap, opens the feedback choice detail screen with the adapter's whole roster list.
 * The list is cast to a raw ArrayList, so it must be an ArrayList when the click happens, or the
 * cast throws.
 */
package com.bririvia.organization.feedback.a;

import android.view.View;

import com.bririvia.organization.feedback.activity.FeedbackChoiceDetailAcitivy;

import java.util.ArrayList;

class OpenDetailListener implements View.OnClickListener {
    private final  RosterUnselectedAdapter adapter;

    public OpenDetailListener(RosterUnselectedAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        FeedbackChoiceDetailAcitivy.start(adapter.activity, (ArrayList)adapter.rosters);
    }
}
