/*
 * Long-click handler that returns false, letting the event pass on, only for the tag at position
 * 1. Every other position consumes the long click and does nothing.
 */
package com.bririvia.organization.widget;

import android.view.View;

/**
 * Long click listener implement.
 */
class TagLongClickListener implements View.OnLongClickListener {
    final int position;
    final TagGroup tagGroup;
    final TagGroup.TagView tagView;

    TagLongClickListener(TagGroup.TagView tagView, TagGroup tagGroup, int position) {
        this.tagView = tagView;
        this.tagGroup = tagGroup;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        if (position == 1) {
            return false;
        }

        return true;
    }
}
