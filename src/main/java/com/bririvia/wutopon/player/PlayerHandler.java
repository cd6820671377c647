/*
 * Runs timed loops for the engine on the given looper, one message at a time, reading and setting
 * engine fields directly.
 */
package com.bririvia.wutopon.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

class PlayerHandler extends Handler {
    final AudioPlayer engine;

    PlayerHandler(AudioPlayer player, Looper looper) {
        super(looper);
        this.engine = player;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Repeats every 500 ms, calling lookForNext with the current track id, until the
            // engine has a pendingPlayer; the check runs as each message arrives.
            case 0:
                if (engine.pendingPlayer == null) {
                    engine.lookForNext(engine.trackId);
                    sendEmptyMessageDelayed(0, 500L);
                }
                break;
            // Progress tick every 500 ms while currentPlayer exists; once it is null the loop
            // stops until another 1 is sent.
            case 1:
                if (engine.currentPlayer != null) {
                    engine.updateProgress(engine.currentPlayer);
                    sendEmptyMessageDelayed(1, 500L);
                }
                break;
            // The first 2 sets debouncing and reposts itself for 300 ms later; a 2 that finds
            // debouncing set drops queued 2s and plays the stored track if its id is nonzero and
            // its path non-empty. Example: a 2 at t=0 leads to one play at t=300.
            case 2:
                if (engine.debouncing) {
                    removeMessages(2);
                    if (engine.trackId != 0 && !TextUtils.isEmpty(engine.trackPath))
                        engine.play(engine.trackId, engine.trackPath);
                } else {
                    engine.debouncing = true;
                    sendEmptyMessageDelayed(2, 300L);
                }
                break;
            default:
                break;
        }
    }
}
