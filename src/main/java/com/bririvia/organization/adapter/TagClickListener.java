/*
 * Opens tag details for a clicked item: reads the Integer position stored in the view's tag, looks
 * up that entry in the adapter's tags list and starts OrgRosterTagDetailsActivity with it. Views
 * without an Integer tag are ignored, and a position outside the list throws.
 */
package com.bririvia.organization.adapter;

import android.view.View;

import com.bririvia.Model.Tags;
import com.bririvia.organization.activity.roster.OrgRosterTagDetailsActivity;

class TagClickListener implements View.OnClickListener {

    final TagAdapter adapter;

    TagClickListener(TagAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        Object tph = v.getTag();
        if (tph != null && tph instanceof Integer) {
            int position = ((Integer) tph).intValue();
            Tags tag = adapter.tags.get(position);
            OrgRosterTagDetailsActivity.start(v.getContext(), tag);
        }
    }
}
