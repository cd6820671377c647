/*
 * Connects the picture picker to the question form's imageLayout. The picker reads the
 * already-selected Uris from it, a single pick appends one image view, and a multi-pick hands the
 * whole path list to repleceImgstrs.
 */
package com.bririvia.wutopon.answer.activity;

import android.net.Uri;

import com.bririvia.wutopon.Activity.BasePictureActivity;

import java.util.ArrayList;
import java.util.Set;

class RequestPictureCallback implements BasePictureActivity.OnImageChoiceListener {

    final AnswerRequestAddActivity activity;

    RequestPictureCallback(AnswerRequestAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public Set<Uri> getSelectedUris() {
        return activity.imageLayout.getSelectedImages();
    }

    @Override
    public void onImageSelected(String path) {
        activity.imageLayout.addImageView(path);
    }

    @Override
    public void onImagesSelected(ArrayList<String> pathes) {
        activity.imageLayout.repleceImgstrs(pathes);
    }
}
