/*
 * Applies the team pick to OrgFlagSwitchLayout's flagName, shows the picked name and reruns
 * filterChoice.
 */
package com.bririvia.organization.widget;

import android.content.DialogInterface;

import com.bririvia.Model.SessionInfo;

class FlagTeamDialogListener implements DialogInterface.OnClickListener {
    final  OrgFlagSwitchLayout layout;
    final  String[] teamNames;
    FlagTeamDialogListener(OrgFlagSwitchLayout orgFlagSwitchLayout, String[] teamNames) {
        this.layout = orgFlagSwitchLayout;
        this.teamNames = teamNames;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int position) {
        // Index 0 clears the filter. Any other index is shifted down by one into the layout's
        // years list because the names array starts with the all entry, so position 2 reads
        // years.get(1) and stores its year field, not the shown name.
        if (position == 0) {
            //全部
            layout.flagName = "";
        } else {
            //其他，弹出的是session里的内容， 从第二个开始才有值。
            layout.flagName = ((SessionInfo) layout.years.get(position - 1)).year;
        }
        layout.mFlagTeamTV.setText(teamNames[position]);
        layout.filterChoice();
    }
}
