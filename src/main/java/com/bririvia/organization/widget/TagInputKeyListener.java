/*
 * Key handler for a TagGroup's input tag that makes Backspace on an empty input a two-step delete.
 * The first press checks the last normal tag, and the second press removes it and notifies the
 * group's change listener.
 */
package com.bririvia.organization.widget;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

class TagInputKeyListener implements View.OnKeyListener {
    final TagGroup tagGroup;
    final TagGroup.TagView tagView;

    TagInputKeyListener(TagGroup.TagView tagView, TagGroup tagGroup) {
        this.tagView = tagView;
        this.tagGroup = tagGroup;
    }

    /**
     * Returns true, consuming the event, only when a previous tag exists. Otherwise, and for other
     * keys, it returns false so the text field handles the key as usual.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Delete pre tag if length == 0.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && TextUtils.isEmpty(tagView.getText().toString())) {
            TagGroup.TagView preTag = tagView.tagGroup.getLastNormalTagView();
            if (preTag != null) {
                if (preTag.isChecked) {//if preTag checked, delete it.
                    tagView.tagGroup.removeView(preTag);
                    if (tagView.tagGroup.mOnTagChangeListener != null) {
                        tagView.tagGroup.mOnTagChangeListener.onDelete(tagView.tagGroup, preTag.getText().toString());
                    }
                } else {//if preTag not checked. mark this status to check.
                    // 关闭选中状态
                    TagGroup.TagView currentCheckedTag = tagView.tagGroup.getCheckedTag();
                    // Unchecking the tag that was checked before leaves a single checked tag after
                    // this press.
                    if (currentCheckedTag != null) {//find precheck tag.
                        currentCheckedTag.setChecked(false);
                    }

                    preTag.setChecked(true);
                }
                return true;
            }
        }
        return false;
    }
}
