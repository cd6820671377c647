/*
 * Connects the picture chooser to the screen's image layout. It reports the layout's selected
 * image URIs to the chooser, adds one image view for a single chosen path, and hands a
 * multi-selection path list to repleceImgstrs.
 */
package com.bririvia.organization.feedback.activity;

import android.net.Uri;

import com.bririvia.wutopon.Activity.BasePictureActivity;

import java.util.ArrayList;
import java.util.Set;

class FeedbackAddPictureCallback implements BasePictureActivity.OnImageChoiceListener {

    FeedbackAddPictureCallback(FeedbackAddActivity activity) {
        this.activity = activity;
    }

    final FeedbackAddActivity activity;

    @Override
    public Set<Uri> getSelectedUris() {
        return activity.imageLayout.getSelectedImages();
    }

    @Override
    public void onImageSelected(String imgstr) {
        activity.imageLayout.addImageView(imgstr);
    }

    @Override
    public void onImagesSelected(ArrayList<String> imgstrs) {
        activity.imageLayout.repleceImgstrs(imgstrs);
    }
}
