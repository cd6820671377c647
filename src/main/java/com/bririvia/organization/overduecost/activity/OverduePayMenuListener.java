/*
 * Handles a choice from a two-entry menu on an expire item. After the dialog is dismissed, choice
 * 0 opens the pay cost screen for the entry at the index and choice 1 updates that entry's roster
 * status.
 */
package com.bririvia.organization.overduecost.activity;

import android.content.DialogInterface;

class OverduePayMenuListener implements DialogInterface.OnClickListener  {
    final OverdueActivity.ExpireItemClickDialog owner;
    final int index;
    OverduePayMenuListener(OverdueActivity.ExpireItemClickDialog itemClickDialog, int index){
        this.owner = itemClickDialog;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        switch (which) {
            case 0://缴费
                if (owner.activity.expireList != null)
                    PayCostActivity.start(((OverdueActivity)owner.activity).mActivity, owner.activity.expireList, index);
                break;
            case 1:
                // The roster id is sent as a string built by concatenation.
                String rosterid = "" + owner.activity.expireList.get(index).roster_id;
                owner.activity.updateRosterStatus(rosterid);
                break;
        }
    }
}
