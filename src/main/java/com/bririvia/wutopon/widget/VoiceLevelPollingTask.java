/*
 * While the recorder's isRecording flag stays set, reads its max amplitude about every 100 ms,
 * scales it to a small level and posts that level to the recorder's handler.
 */
package com.bririvia.wutopon.widget;

import android.os.Message;
import android.os.SystemClock;

import com.android.appcommonlib.util.log.Logger;

class VoiceLevelPollingTask implements Runnable {
    final SpeakRecordButton.VoiceRecorder recorder;

    VoiceLevelPollingTask(SpeakRecordButton.VoiceRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {
        try {
            while (recorder.isRecording) {
                Message msg = new Message();
                // Multiplying before dividing keeps integer division from dropping everything to
                // 0; for example, 16384 * 13 / 32767 = 6.
                msg.what = recorder.recorder.getMaxAmplitude() * 13 / 32767;
                recorder.handler.sendMessage(msg);
                SystemClock.sleep(100);
            }
        } catch (Exception e) {
            Logger.info("voice", e.toString());
        }
    }
}
