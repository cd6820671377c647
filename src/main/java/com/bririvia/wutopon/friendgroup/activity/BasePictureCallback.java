package com.bririvia.wutopon.friendgroup.activity;

import android.net.Uri;

import com.bririvia.wutopon.Activity.BasePictureActivity;

import java.util.ArrayList;
import java.util.Set;

/**
 * Connects the shared picture-choice screen to this activity's imageLayout: it reports which
 * images are already chosen, and adds or replaces images as the user picks them.
 */
class BasePictureCallback implements BasePictureActivity.OnImageChoiceListener {
    final FriendGroupAddActivity activity;

    BasePictureCallback(FriendGroupAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public Set<Uri> getSelectedUris() {
        return activity.imageLayout.getSelectedImages();
    }

    @Override
    public void onImageSelected(String imagePath) {
        // A single pick is appended to the images already shown.
        activity.imageLayout.addImageView(imagePath);
    }

    @Override
    public void onImagesSelected(ArrayList<String> imagePathList) {
        // A multi-pick hands the whole list to repleceImgstrs instead of adding images one by one.
        activity.imageLayout.repleceImgstrs(imagePathList);
    }
}
