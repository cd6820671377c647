/*
 * Reflects AudioPlayer events on one MusicPlayProgressBar. Each handler acts only when the event's
 * ID equals the bar's playingId, the hash of its loaded path, so a bar ignores other recordings,
 * but two bars holding the same path both react. Start shows the gc_play icon, while pause, stop
 * and completion show gc_stop.
 */
package com.bririvia.wutopon.answer.widget;

import com.bririvia.wutopon.player.AudioPlayer;
import com.bririvia.wutopon.player.PlayerListener;
import com.bririvia.wutopon.parent.R;

class PlaybackProgressListener implements PlayerListener {
    final MusicPlayProgressBar musicPlayProgressBar;

    PlaybackProgressListener(MusicPlayProgressBar musicPlayProgressBar) {
        this.musicPlayProgressBar = musicPlayProgressBar;
    }

    @Override
    public void onPlayStart(int playId) {
        if (playId == musicPlayProgressBar.playingId) {
            musicPlayProgressBar.playButton.setImageResource(R.drawable.gc_play);
        }
    }

    @Override
    public void onPlayProgress(int playId, long progressInMS) {
    }

    @Override
    public void onPlayPause(int playId) {
        if (playId == musicPlayProgressBar.playingId) {
            musicPlayProgressBar.playButton.setImageResource(R.drawable.gc_stop);
        }
    }

    /**
     * The seek position in milliseconds is cast to int and used directly as the progress value.
     * The icon then follows the player's isPlaying state.
     */
    @Override
    public void onPlaySeek(int playId, long seekPositionInMS) {
        if (playId == musicPlayProgressBar.playingId) {
            if (null != musicPlayProgressBar.progressBar) {
                musicPlayProgressBar.progressBar.setProgress((int) seekPositionInMS);
                if (AudioPlayer.getInstance(musicPlayProgressBar.getContext()).isPlaying()) {
                    musicPlayProgressBar.playButton.setImageResource(R.drawable.gc_play);
                } else {
                    musicPlayProgressBar.playButton.setImageResource(R.drawable.gc_stop);
                }
            }
        }
    }

    @Override
    public void onPlayStop(int playId) {
        if (playId == musicPlayProgressBar.playingId) {
            musicPlayProgressBar.playButton.setImageResource(R.drawable.gc_stop);
        }
    }

    @Override
    public void onPlayBuffer(int playId, long bufferPositionInMS) {
    }

    /**
     * Resets the progress to 0 and the icon only when the progress bar exists; without it, the
     * icon is left unchanged too.
     */
    @Override
    public void onPlayComplete(int playId) {
        if (playId == musicPlayProgressBar.playingId) {
            if (null != musicPlayProgressBar.progressBar) {
                musicPlayProgressBar.progressBar.setProgress(0);
                musicPlayProgressBar.playButton.setImageResource(R.drawable.gc_stop);
            }
        }
    }
}
