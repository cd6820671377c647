/*
 * Forwards each MediaPlayer buffering update to engine.bufferingUpdate, tagged with the
 * TrackPlayer this listener was built for; the MediaPlayer argument is not used.
 */
package com.bririvia.wutopon.player;

import android.media.MediaPlayer;

class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    final AudioPlayer engine;
    final TrackPlayer player;

    BufferingListener(AudioPlayer engine, TrackPlayer player) {
        this.engine = engine;
        this.player = player;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int progress) {
        engine.bufferingUpdate(player, progress);
    }
}
