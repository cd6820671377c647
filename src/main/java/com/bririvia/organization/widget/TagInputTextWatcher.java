/*
 * Text watcher for a TagGroup's input tag whose only job is to clear a checked tag before the
 * input text changes.
 */
package com.bririvia.organization.widget;

import android.text.Editable;
import android.text.TextWatcher;

class TagInputTextWatcher implements TextWatcher {
    final TagGroup tagGroup;
    final TagGroup.TagView tagView;

    TagInputTextWatcher(TagGroup.TagView tagView, TagGroup tagGroup) {
        this.tagView = tagView;
        this.tagGroup = tagGroup;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // cancel last input tag checked status.
        TagGroup.TagView preCheckedTag = tagView.tagGroup.getCheckedTag();
        // Any edit cancels the delete mark set by TagInputKeyListener, so a later Backspace on
        // empty input starts again at the check step.
        if (preCheckedTag != null)
            preCheckedTag.setChecked(false);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
