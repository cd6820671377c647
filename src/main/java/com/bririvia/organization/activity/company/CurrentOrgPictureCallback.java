/*
 * Handles a single picked image for the current-organisation screen: an empty pick is refused with
 * a toast, while any other pick is previewed in the avatar view and passed to uploadImage.
 */
package com.bririvia.organization.activity.company;

import android.net.Uri;
import android.text.TextUtils;

import com.android.appcommonlib.util.ToastUtil;
import com.bririvia.wutopon.Activity.BasePictureActivity;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.parent.R;

import java.util.ArrayList;
import java.util.Set;

class CurrentOrgPictureCallback implements BasePictureActivity.OnImageChoiceListener {
    final OrgCurrentOrgActivity activity;

    CurrentOrgPictureCallback(OrgCurrentOrgActivity activity) {
        this.activity=activity;
    }

    @Override
    public Set<Uri> getSelectedUris() {
        // No preselected images are handed to the picker.
        return null;
    }

    @Override
    public void onImageSelected(String imgStr) {
        if (TextUtils.isEmpty(imgStr)) {
            ToastUtil.show(activity.mActivity,
                    R.string.org_me_setting_sure_pic_str);
        } else {
            // The change flag is raised before the preview is drawn and the upload starts.
            activity.hasChanged = true;
            ImageLoaderUtil.displayImage3(activity.mActivity,
                    imgStr, activity.avatarView,
                    R.drawable.default_avatar,
                    R.drawable.default_avatar);
            activity.uploadImage(imgStr);
        }
    }

    /**
     * Multiple-image results cause no action, since this screen works with one avatar image.
     */
    @Override
    public void onImagesSelected(ArrayList<String> imgStrs) {
    }

}
