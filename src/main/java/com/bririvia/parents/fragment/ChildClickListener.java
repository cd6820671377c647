/*
 * Handles taps on an avatar in ChildFragment's row. The view's Integer tag is the child's
 * position, which is used to switch the pager page and select that child; views without an Integer
 * tag are ignored.
 */
package com.bririvia.parents.fragment;

import android.view.View;

class ChildClickListener implements View.OnClickListener {

    final ChildFragment fragment;

    ChildClickListener(ChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag != null && tag instanceof Integer) {
            int position = (Integer) tag;
            if (fragment.viewPager != null) {
                fragment.viewPager.setCurrentItem(position, false);
            }
            fragment.selectChild(position);
        }
    }

}
