/*
 * Applies a pick from the identity dialog on OrgRosterAddParentActivity by showing the chosen
 * label and recording the matching UserType.
 */
package com.bririvia.organization.activity.roster;

import android.content.DialogInterface;

import com.bririvia.Model.UserType;

class RosterAddParentTypeClickListener implements DialogInterface.OnClickListener {

    final OrgRosterAddParentActivity parentActivity;

    RosterAddParentTypeClickListener(OrgRosterAddParentActivity parentActivity) {
        this.parentActivity = parentActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (parentActivity.identityText != null) {
            parentActivity.identityText.setText(parentActivity.userTypes[which]);
            // which indexes both userTypes and userTypeList. The size check skips selectedType
            // when the list is shorter, leaving the previous choice in place.
            if (parentActivity.userTypeList.size() > which) {
                parentActivity.selectedType = (UserType) parentActivity.userTypeList.get(which);
            }
        }
    }
}
