/*
 * Connects the picture picker to the answer form's imageLayout. The picker reads the
 * already-selected Uris from it, a single pick appends one image view, and a multi-pick hands the
 * whole path list to repleceImgstrs.
 */
package com.bririvia.wutopon.answer.activity;

import android.net.Uri;

import com.bririvia.wutopon.Activity.BasePictureActivity;

import java.util.ArrayList;
import java.util.Set;

class RespondPictureCallback implements BasePictureActivity.OnImageChoiceListener {

    final AnswerRespondAddActivity activity;

    RespondPictureCallback(AnswerRespondAddActivity activity) {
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
