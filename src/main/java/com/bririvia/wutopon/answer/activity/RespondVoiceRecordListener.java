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
        // The recording is handed on in showVoice's order: the file name as its id, then the seconds.
        activity.showVoice(path, filename, duration, flag);
    }
}
