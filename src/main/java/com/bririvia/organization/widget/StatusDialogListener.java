/*
 * Stores the status picked in the roster form's dialog. Index 0 selects one pair of string
 * resources and every other index selects the second pair.
 */
package com.bririvia.organization.widget;

import android.content.DialogInterface;

import com.bririvia.wutopon.parent.R;

class StatusDialogListener implements DialogInterface.OnClickListener {
    final OrgRosterAddChildLayout layout;
    StatusDialogListener(OrgRosterAddChildLayout orgRosterAddChildLayout) {
        this.layout = orgRosterAddChildLayout;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        String show = "";
        if (layout.mStatusTV != null) {

            if (paramInt == 0) {
                // The stored value and the shown label come from different string resources, so
                // mStatusStr need not equal the text in mStatusTV.
                layout.mStatusStr = layout.getResources().getString(R.string.org_roster_zt_zt_str);
                show = layout.getResources().getString(R.string.org_roster_zt_str);
            } else {
                layout.mStatusStr = layout.getResources().getString(R.string.org_roster_lx_zt_str);
                show = layout.getResources().getString(R.string.org_roster_lx_str);
            }

            layout.mStatusTV.setText(show);
        }
    }
}
