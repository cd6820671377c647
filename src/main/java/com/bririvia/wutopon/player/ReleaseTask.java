/*
 * Runnable that releases one TrackPlayer, doing nothing for null, with verbose logs before and
 * after so the call's span shows in the log; the player cannot be used once released.
 */
package com.bririvia.wutopon.player;

import android.util.Log;

class ReleaseTask implements Runnable {
    final AudioPlayer engine;
    final TrackPlayer player;

    ReleaseTask(AudioPlayer engine, TrackPlayer player) {
        this.engine = engine;
        this.player = player;
    }

    @Override
    public void run() {
        if (this.player != null) {
            Log.v("PlayerEngineImpl.java", "********** mCurrentMediaPlayer.release()  thread start ****************");
            this.player.release();
            Log.v("PlayerEngineImpl.java", "********** mCurrentMediaPlayer.release()  thread end ****************");
        }
    }
}
