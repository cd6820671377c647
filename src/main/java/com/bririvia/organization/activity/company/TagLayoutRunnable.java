/*
 * Runs 300 ms after a tag moves between the two school groups: it logs the bounds of the receiving
 * group and of each tag view in it, then asks both groups to lay out again so their sizes follow
 * the changed tag lists.
 */
package com.bririvia.organization.activity.company;

import android.view.View;

import com.android.appcommonlib.util.log.Logger;

 class TagLayoutRunnable implements Runnable {
    final OrgNearbySchoolActivity.TagClickListener owner;

    TagLayoutRunnable(OrgNearbySchoolActivity.TagClickListener owner) {
        this.owner=owner;
    }

    @Override
    public void run() {
        Logger.debug("mOtherTagGroup top:" + owner.otherGroup.getTop() + ", right:" + owner.otherGroup.getRight() + ", bottom:" + owner.otherGroup.getBottom() + ", left:" + owner.otherGroup.getLeft() + ", mMeasuredWidth:" + owner.currentGroup.getMeasuredWidth() + ", mMeasuredHeight:" + owner.currentGroup.getMeasuredHeight() + ",height:" + owner.otherGroup.getHeight());
        for (int i = 0; i < owner.otherGroup.getChildCount(); i++) {
            View view = owner.otherGroup.getChildAt(i);
            Logger.debug("top:" + view.getTop() + ", right:" + view.getRight() + ", bottom:" + view.getBottom() + ", left:" + view.getLeft());
        }

        //请求重新布局
        owner.currentGroup.requestLayout();
        // Both tag lists changed, so both groups are laid out again.
        owner.otherGroup.requestLayout();
    }
}
