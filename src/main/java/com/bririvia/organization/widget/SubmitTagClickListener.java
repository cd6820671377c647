/*
 * Forwards any click straight to TagGroup.submitTag, whichever view was clicked.
 */
package com.bririvia.organization.widget;

import android.view.View;

/**
 *  点击后提交正在输入的标签。
 */
class SubmitTagClickListener implements View.OnClickListener {
    final TagGroup tagGroup;
    SubmitTagClickListener(TagGroup tagGroup) {
        this.tagGroup = tagGroup;
    }
    @Override
    public void onClick(View v) {
        tagGroup.submitTag();
    }
}
