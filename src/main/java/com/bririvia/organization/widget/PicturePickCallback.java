/*
 * Image-pick callback for the roster form. A single chosen path is previewed in the avatar view at
 * once and then handed to the layout's uploadPicThread.
 */
package com.bririvia.organization.widget;

import android.net.Uri;
import android.text.TextUtils;

import com.android.appcommonlib.util.ToastUtil;
import com.bririvia.wutopon.Activity.BasePictureActivity;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.parent.R;

import java.util.ArrayList;
import java.util.Set;

/**
 * 图片选择回调，
 */
class PicturePickCallback implements BasePictureActivity.OnImageChoiceListener {
    final OrgRosterAddChildLayout layout;

    @Override
    public Set<Uri> getSelectedUris() {
        return null;
    }

    PicturePickCallback(OrgRosterAddChildLayout orgRosterAddChildLayout) {
        this.layout = orgRosterAddChildLayout;
    }

    @Override
    public void onImageSelected(String path) {
        // An empty or null path shows a toast and returns, so neither a preview nor an upload
        // starts.
        if (TextUtils.isEmpty(path)) {
            ToastUtil.showText(layout.getContext(), "\u8bf7\u9009\u62e9\u6b63\u786e\u7684\u56fe\u7247");
        } else {
            // The preview shows the local file before the upload result is known. If the upload
            // fails, PictureUploadCallback reloads imgPath over this preview.
            ImageLoaderUtil.displayImage3(layout.getContext(), path
                    , layout.mAvatarIV, R.drawable.default_avatar, R.drawable.default_avatar);

            layout.uploadPicThread(path);
        }
    }

    @Override
    public void onImagesSelected(ArrayList<String> arrayList) {

    }
}
