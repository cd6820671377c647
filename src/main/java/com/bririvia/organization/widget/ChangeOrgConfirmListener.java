/*
 * Click handler that asks the user to confirm a switch to the given organization. Only the confirm
 * button acts, through ChangeOrgConfirmOkListener, which reads orgItem and orgInfo back from this
 * listener.
 */
package com.bririvia.organization.widget;

import android.view.View;

import com.bririvia.Model.OrgInfo;
import com.bririvia.wutopon.dialog.DialogUtils;
import com.bririvia.wutopon.parent.R;

class ChangeOrgConfirmListener implements View.OnClickListener {
    final OrgCurrentOrgItem orgItem;
    final OrgInfo orgInfo;
    ChangeOrgConfirmListener(OrgCurrentOrgItem orgCurrentOrgItem, OrgInfo orgInfo) {
        this.orgItem = orgCurrentOrgItem;
        this.orgInfo = orgInfo;
    }

    @Override
    public void onClick(View v) {
        // The organization name goes into the confirm text through String.format, so the string
        // resource is expected to hold a slot for it.
        DialogUtils.createMessageDialog(orgItem.getContext(), null,
                String.format(v.getContext().getString(R.string.org_me_change_org_content_str), orgInfo.org_name),
                v.getContext().getString(R.string.org_me_sure_str),
                new ChangeOrgConfirmOkListener(this),
                "",
                null, null, false).show();
    }
}
