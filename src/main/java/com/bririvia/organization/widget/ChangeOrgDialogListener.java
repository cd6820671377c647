/*
 * Routes the pick from the change-organization list. Index 0 opens OrgCurrentOrgActivity in
 * register mode with no organization, index 1 opens QRCodeActivity to join one, and any other
 * index does nothing.
 */
package com.bririvia.organization.widget;

import android.app.Activity;
import android.content.DialogInterface;

import com.bririvia.organization.activity.company.OrgCurrentOrgActivity;
import com.bririvia.wutopon.Activity.QRCodeActivity;

class ChangeOrgDialogListener implements DialogInterface.OnClickListener {
    final ChangeOrgClickListener orgItem;

    ChangeOrgDialogListener(ChangeOrgClickListener changeOrgClickListener) {

        this.orgItem = changeOrgClickListener;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both branches cast the item's context to Activity, and a context of another kind would
        // throw ClassCastException.
        if (which == 0) {
            //注册组织
            OrgCurrentOrgActivity.start((Activity) orgItem.orgItem.getContext(), null,true);
        } else if (which == 1) {
            //加入组织
            QRCodeActivity.start((Activity) orgItem.orgItem.getContext());
        }
    }
}
