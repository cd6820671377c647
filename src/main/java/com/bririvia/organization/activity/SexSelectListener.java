/*
 * Applies the chosen item of the sex choice dialog to OrgMeSettingActivity, setting both the
 * stored code and the visible label.
 */
package com.bririvia.organization.activity;

import android.content.DialogInterface;

import com.bririvia.wutopon.parent.R;

class SexSelectListener implements DialogInterface.OnClickListener {
    final OrgMeSettingActivity activity;

    SexSelectListener(OrgMeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Nothing is written while the label view is unbound.
        if (activity.sexText == null) {
            return;
        }
        // Index 0 sets "male" and index 1 sets "female". Any other index leaves sex and the label
        // unchanged.
        if (which == 0) {
            activity.sex = "male";
            activity.sexText.setText(R.string.org_me_setting_male_sex_str);
        } else if (which == 1) {
            activity.sex = "female";
            activity.sexText.setText(R.string.org_me_setting_female_sex_str);
        }
    }
}
