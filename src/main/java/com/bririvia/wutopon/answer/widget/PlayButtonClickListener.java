/*
 * Handles taps on the play button. When the bar has a recording loaded, it registers the bar's
 * playback listener and only then starts AudioPlayer with the bar's ID and path, so callbacks
 * raised by that play can reach the listener.
 */
package com.bririvia.wutopon.answer.widget;

import android.view.View;

import com.bririvia.wutopon.player.AudioPlayer;

class PlayButtonClickListener implements View.OnClickListener {

    final MusicPlayProgressBar musicPlayProgressBar;

    PlayButtonClickListener(MusicPlayProgressBar musicPlayProgressBar) {
        this.musicPlayProgressBar = musicPlayProgressBar;
    }

    @Override
    public void onClick(View view) {
        if (musicPlayProgressBar.playingId != -1) {
            AudioPlayer.getInstance(musicPlayProgressBar.getContext()).addListener(musicPlayProgressBar.playbackListener);
            AudioPlayer.getInstance(view.getContext()).play(musicPlayProgressBar.playingId, musicPlayProgressBar.voicePath);
        }
    }
}
