/*
 * Applies the type pick to the layout's typeName filter, shows the chosen name, then reruns
 * filterChoice.
 */
package com.bririvia.organization.widget;

import android.content.DialogInterface;

/**
 *function: 选择分类type对话框Listener
 */
class FlagTypeDialogListener implements DialogInterface.OnClickListener{
    final OrgFlagSwitchLayout layout;
    final String[] typeNames;
    FlagTypeDialogListener(OrgFlagSwitchLayout orgFlagSwitchLayout, String[] typeNames) {
        this.layout = orgFlagSwitchLayout;
        this.typeNames = typeNames;
    }
    @Override
    public void onClick(DialogInterface paramDialogInterface, int position) {
        // The all entry at index 0 becomes an empty typeName. Any other index stores the shown
        // name itself, not an id from typeList1.
        if (position == 0) {
            //全部
            layout.typeName = "";
        } else {
            layout.typeName = typeNames[position];
        }

        layout.mFlagTypeTV.setText(typeNames[position]);
        layout.filterChoice();
    }
}
