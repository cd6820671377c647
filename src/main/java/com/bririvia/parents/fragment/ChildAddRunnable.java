/*
 * Action for the empty-state button in ChildFragment that opens the add-child activity from the
 * fragment's host activity.
 */
package com.bririvia.parents.fragment;

import com.bririvia.parents.activity.ParentsAddChildActivity;

class ChildAddRunnable implements Runnable {

    final ChildFragment fragment;

    ChildAddRunnable(ChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ParentsAddChildActivity.start(fragment.getActivity());
    }

}
