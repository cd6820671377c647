/*
 * Stores the sex picked in the roster form's dialog as the fixed value male or female in mSexStr
 * and shows the matching localized label.
 */
package com.bririvia.organization.widget;

import android.content.DialogInterface;

import com.bririvia.wutopon.parent.R;

class SexDialogListener implements DialogInterface.OnClickListener {
    final OrgRosterAddChildLayout layout;
    SexDialogListener(OrgRosterAddChildLayout orgRosterAddChildLayout) {
        this.layout = orgRosterAddChildLayout;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        if (layout.mSexTV != null) {
            // Only indexes 0 and 1 are handled. Any other index leaves both the label and mSexStr
            // unchanged.
            if (paramInt==0) {
                layout.mSexTV.setText(R.string.org_me_setting_male_sex_str);
                layout.mSexStr = "male";
            } else if (paramInt == 1) {
                layout.mSexTV.setText(R.string.org_me_setting_female_sex_str);
                layout.mSexStr = "female";
            }
        }
    }
}
