/*
 * Attached to each voice MediaPlayer by MessageAdapter.playVoice; at the clip's end it calls
 * stopVoice, which releases the player and clears the playing path so the next tap on that clip
 * starts it again.
 */
package com.bririvia.wutopon.easemob.activity;

import android.media.MediaPlayer;

/**
 * Frees the voice player once a clip has played to its end.
 */
class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {
    final MessageAdapter adapter;

    VoiceCompletionListener(MessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        adapter.stopVoice();
    }
}
