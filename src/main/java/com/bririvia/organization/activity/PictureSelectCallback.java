/*
 * Receives single-image picks for OrgMeSettingActivity. An empty path shows a prompt toast.
 * Otherwise the file is shown in avatarView at once and the path is handed to saveProfile.
 * Multi-image results are ignored and no preselected URIs are reported.
 */
package com.bririvia.organization.activity;

import android.net.Uri;
import android.text.TextUtils;

import com.android.appcommonlib.util.ToastUtil;
import com.bririvia.wutopon.Activity.BasePictureActivity;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.parent.R;

import java.util.ArrayList;
import java.util.Set;

class PictureSelectCallback implements BasePictureActivity.OnImageChoiceListener {
    final OrgMeSettingActivity activity;

    PictureSelectCallback(OrgMeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageSelected(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            ToastUtil.showRes(activity.mActivity, R.string.org_me_setting_sure_pic_str);
        } else {
            ImageLoaderUtil.displayImage3(activity.mActivity, fileName, activity.avatarView,
                    R.drawable.default_avatar, R.drawable.default_avatar);
            // The local preview is shown before saveProfile runs, so the avatar changes even
            // before any upload finishes.
            activity.saveProfile(fileName);
        }
    }

    @Override
    public void onImagesSelected(ArrayList<String> arrayList) {

    }

    @Override
    public Set<Uri> getSelectedUris() {
        return null;
    }

}
