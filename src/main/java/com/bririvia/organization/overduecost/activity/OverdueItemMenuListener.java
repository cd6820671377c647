/*
 * Handles a choice from an expire item's menu dialog: it dismisses the dialog, then acts on the
 * entry at the given index in the owning activity's expire list.
 */
package com.bririvia.organization.overduecost.activity;

import android.content.DialogInterface;

class OverdueItemMenuListener implements DialogInterface.OnClickListener {
    final OverdueActivity.ExpireItemClickDialog owner;
    final int index;
    OverdueItemMenuListener(OverdueActivity.ExpireItemClickDialog itemClickDialog, int index){
        this.owner = itemClickDialog;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Choice 0 opens the pay cost screen with the whole list and the index, and 1 loads
        // details for that entry. Choice 2 updates the entry's roster status by id. Any other
        // value does nothing.
        switch (which) {
            case 0://缴费
                if (owner.activity.expireList != null)
                    PayCostActivity.start(((OverdueActivity)owner.activity).mActivity, owner.activity.expireList, index);
                break;
            case 1:
                if (owner.activity.expireList != null)
                    owner.activity.loadExpireInfo(owner.activity.expireList.get(index));
                break;
            case 2:
                // The roster id is passed as a string built by concatenation.
                String rosterid = "" + owner.activity.expireList.get(index).roster_id;
                owner.activity.updateRosterStatus(rosterid);
                break;
        }
    }
}
