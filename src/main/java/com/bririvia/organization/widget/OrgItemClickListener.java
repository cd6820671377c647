/*
 * Click handler that opens OrgCurrentOrgActivity for the bound organization with the flag false,
 * while the register path in ChangeOrgDialogListener passes null and true.
 */
package com.bririvia.organization.widget;

import android.view.View;

import com.bririvia.Model.OrgInfo;
import com.bririvia.organization.activity.company.OrgCurrentOrgActivity;

class OrgItemClickListener implements View.OnClickListener {
    final OrgCurrentOrgItem orgItem;
    final OrgInfo orgInfo;
    OrgItemClickListener(OrgCurrentOrgItem orgCurrentOrgItem, OrgInfo paramOrgInfo) {
        orgItem = orgCurrentOrgItem;
        orgInfo = paramOrgInfo;
    }
    @Override
    public void onClick(View v) {
        OrgCurrentOrgActivity.start(orgItem.baseActivity, orgInfo,false);
    }
}
