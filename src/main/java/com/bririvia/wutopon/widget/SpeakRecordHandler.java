/*
 * Sets the button's mic image to the drawable in micImages at the index carried in each message's
 * what field.
 */
package com.bririvia.wutopon.widget;

import android.os.Handler;
import android.os.Message;

class SpeakRecordHandler extends Handler {
    final SpeakRecordButton button;

    SpeakRecordHandler(SpeakRecordButton button) {
        this.button = button;
    }

    @Override
    public void handleMessage(Message msg) {
        button.micImage.setImageDrawable(button.micImages[msg.what]);
    }
}
