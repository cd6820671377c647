/*
 * Receives organisation info from an Rx stream and fills the company screen with it, closing the
 * progress dialog when data or an error arrives.
 */
package com.bririvia.organization.activity.company;

import com.bririvia.Model.OrgInfo;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.parent.R;
import com.android.appcommonlib.util.StringUtil;

import rx.Subscriber;

class CompanyOrgSubscriber extends Subscriber {
    final OrgCompanyActivity activity;

    CompanyOrgSubscriber(OrgCompanyActivity activity) {
        this.activity=activity;
    }

    public void showOrgInfo(OrgInfo result) {
        // dismiss dialog
        activity.hideProgress();
        // A null result changes no field; only the progress dialog is closed.
        if (result != null) {
            activity.companyName.setText(result.org_name);
            // Only the first campus is shown; a null or empty school list leaves the campus text
            // as it was.
            if (result.school != null && result.school.size() > 0) {
                activity.campusName.setText(result.school.get(0).school_name);
            }
            activity.campusAddress.setText(result.org_adress);
            // The logo is loaded only for a non-empty URL, with default_avatar used both while
            // loading and on error.
            if (StringUtil.isNotEmpty(result.org_img)) {
                ImageLoaderUtil.displayImage3(activity, result.org_img, activity.companyIcon,
                                              R.drawable.default_avatar, R.drawable.default_avatar);
            }
        }
    }

    /**
     * Progress is already closed in showOrgInfo or onError, so completion has nothing left to do.
     */
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.hideProgress();
    }

    @Override
    public void onNext(Object result) {
        showOrgInfo((OrgInfo) result);
    }

}
