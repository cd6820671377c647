/*
 * Feeds the roster list into ChildFragment in two steps. onNext replaces the shared rosters list,
 * or shows the empty layout when nothing came back and nothing was loaded before. onCompleted
 * rebuilds the pages and avatar row from that list and selects the first child. Errors are
 * ignored, leaving the views as they are.
 */
package com.bririvia.parents.fragment;

import android.view.View;

import com.bririvia.Model.Roster;
import com.bririvia.Model.RosterList;

import rx.Subscriber;

class ChildRosterSubscriber extends Subscriber {

    final ChildFragment fragment;

    ChildRosterSubscriber(ChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
        // Runs only with rosters loaded and an activity present. Pages and avatars are cleared
        // first, so they never accumulate across reloads.
        if (fragment.rosters != null && !fragment.rosters.isEmpty() && fragment.activity != null) {
            fragment.fragments.clear();
            fragment.tabLayout.removeAllViews();
            for (int i = 0; i < fragment.rosters.size(); i++) {
                Roster roster = fragment.rosters.get(i);
                if (roster != null) {
                    fragment.fragments.add(ChildItemFragment.newInstance(fragment.activity, roster));
                    View avatarView = fragment.createAvatarView(roster, i);
                    fragment.tabLayout.addView(avatarView);
                }
            }
            if (fragment.rosters.size() > 0) {
                fragment.attributeItem.setVisibility(View.VISIBLE);
            } else {
                fragment.attributeItem.setVisibility(View.GONE);
            }
            if (fragment.pagerAdapter != null) {
                fragment.pagerAdapter.notifyDataSetChanged();
            }
            fragment.selectChild(0);
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Object o) {
        onRostersLoaded((RosterList) o);
    }

    public void onRostersLoaded(RosterList list) {
        // An empty response keeps earlier rosters on screen, and the empty layout appears only
        // when none were loaded.
        if (list == null || list.rosters == null || list.rosters.size() <= 0) {
            if (fragment.rosters == null || fragment.rosters.size() <= 0) {
                fragment.showEmpty();
            }
        } else {
            fragment.rosters.clear();
            fragment.showContent();
            fragment.rosters.addAll(list.rosters);
        }
    }

}
