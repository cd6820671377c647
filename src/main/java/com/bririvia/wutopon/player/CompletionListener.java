/*
 * Passes end of playback to engine.onTrackCompleted with the stored TrackPlayer, so the engine
 * learns which track finished; the callback's own MediaPlayer goes unused.
 */
package com.bririvia.wutopon.player;

import android.media.MediaPlayer;

class CompletionListener implements MediaPlayer.OnCompletionListener {
    final AudioPlayer engine;
    final TrackPlayer player;

    CompletionListener(AudioPlayer engine, TrackPlayer player) {

        this.engine = engine;
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        engine.onTrackCompleted(player);
    }
}
