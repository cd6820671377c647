/*
 * Click handler that offers a list dialog with a register entry and a join entry, then passes the
 * chosen index to ChangeOrgDialogListener.
 */
package com.bririvia.organization.widget;

import android.view.View;

import com.bririvia.wutopon.dialog.DialogUtils;
import com.bririvia.wutopon.parent.R;

class ChangeOrgClickListener implements View.OnClickListener {
    final OrgCurrentOrgItem orgItem;

    ChangeOrgClickListener(OrgCurrentOrgItem orgCurrentOrgItem) {
        this.orgItem = orgCurrentOrgItem;
    }

    @Override
    public void onClick(View v) {
        // Array order matters here: register is index 0 and join is index 1, and
        // ChangeOrgDialogListener checks exactly these numbers.
        DialogUtils.createListDialog(orgItem.getContext(),
                v.getContext().getString(R.string.org_me_change_org_title_str),
                v.getContext().getString(R.string.org_me_cancel_str), null,
                new String[]{v.getContext().getString(R.string.org_me_register_org_str),
                        v.getContext().getString(R.string.org_me_join_org_str)}, new ChangeOrgDialogListener(this),
                null, false).show();
    }
}
