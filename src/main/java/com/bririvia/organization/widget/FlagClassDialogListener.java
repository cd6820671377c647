/*
 * Applies the class picked in the class dialog to OrgFlagSwitchLayout and reruns its filtering.
 */
package com.bririvia.organization.widget;

import android.content.DialogInterface;

class FlagClassDialogListener implements DialogInterface.OnClickListener {
    final OrgFlagSwitchLayout layout;
    final String[] classNames;

    FlagClassDialogListener(OrgFlagSwitchLayout orgFlagSwitchLayout, String[] classNames) {
        this.layout = orgFlagSwitchLayout;
        this.classNames = classNames;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int position) {
        // Index 0 is the all entry and is stored as an empty className, while its label still goes
        // to the text view.
        if (position == 0) {
            //全部
            layout.className = "";
        } else {
            layout.className = classNames[position];
        }

        layout.mFlagTagTV.setText(classNames[position]);
        layout.filterChoice();
    }
}
