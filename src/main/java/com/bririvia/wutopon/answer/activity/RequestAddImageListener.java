/*
 * Runs when the question form's image layout asks to add an image. It shows the picture picker
 * when one exists, then hides the soft keyboard.
 */
package com.bririvia.wutopon.answer.activity;

import android.view.View;

import com.bririvia.wutopon.widget.DynImageLayout;

class RequestAddImageListener implements DynImageLayout.OnAddImageListener {

    final AnswerRequestAddActivity activity;

    RequestAddImageListener(AnswerRequestAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnRequestAdd() {
        if (activity.picturePicker != null) {
            activity.picturePicker.setVisibility(View.VISIBLE);
        }
        activity.hideKeyboard();
    }
}
