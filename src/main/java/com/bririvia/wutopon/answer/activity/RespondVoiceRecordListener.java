package com.bririvia.wutopon.answer.activity;

import com.bririvia.wutopon.widget.SpeakRecordButton;

/**
 * Passes a finished voice recording to the answer screen.
 */
class RespondVoiceRecordListener implements SpeakRecordButton.OnSpekRecordListener {

    final AnswerRespondAddActivity activity;

    RespondVoiceRecordListener(AnswerRespondAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSendVoice(String path, String duration, String filename, boolean flag) {
        // All recording data is handed on unchanged.
        activity.showVoice(path, duration, filename, flag);
    }
}
