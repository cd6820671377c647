/*
 * When preparation finishes, clears the TrackPlayer's preparing flag, calls engine.play with its
 * id and path only if a start was requested and it is still the engine's track, then always calls
 * checkPending.
 */
package com.bririvia.wutopon.player;

import android.media.MediaPlayer;

class PreparedListener implements MediaPlayer.OnPreparedListener {
    final AudioPlayer engine;
    final TrackPlayer player;

    PreparedListener(AudioPlayer engine, TrackPlayer player) {
        this.engine = engine;
        this.player = player;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        if (this.player != null) {
            this.player.preparing = false;
            if (this.engine.trackId == this.player.trackId && this.player.startPending) {
                // Cleared before play, so the request is used once.
                this.player.startPending = false;
                this.engine.play(this.player.trackId, this.player.path);
            }
            engine.checkPending(this.player);
        }
    }
}
