/*
 * Plays one voice clip at a time through a process-wide singleton. It keeps at most one current
 * TrackPlayer and one pending player that is preparing or prepared but not yet started. play
 * pauses or resumes the current clip, promotes or arms the pending one, or stops both and builds a
 * new pending player with startPending set. The helper listeners and handler call back into the
 * package-private methods, stopped players are released on new threads, and every event goes to
 * the registered PlayerListeners.
 */
package com.bririvia.wutopon.player;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 全局唯一的语音播放器。同一个 id 再次 play 时在暂停和播放之间切换，换了 id 则停掉前一段再播新的。
 * currentPlayer 是正在播放（或暂停）的，pendingPlayer 是正在准备、准备好后才开始播放的。
 */
public class AudioPlayer {
    private static final String TAG = "PlayerEngineImpl.java";

    private static AudioPlayer instance;

    TrackPlayer currentPlayer;
    TrackPlayer pendingPlayer;
    /**
     * The clip most recently requested, which may differ from the current player's; stop resets
     * them to 0 and null.
     */
    int trackId;
    String trackPath;
    boolean debouncing;

    /**
     * Copy-on-write, so each notification loop iterates over a snapshot even if the list changes
     * during delivery.
     */
    private final List<PlayerListener> listeners = new CopyOnWriteArrayList<PlayerListener>();
    private final PlayerHandler handler;

    private AudioPlayer() {
        handler = new PlayerHandler(this, Looper.getMainLooper());
    }

    /**
     * The context is unused; the instance is created on the first call.
     */
    public static synchronized AudioPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    public void addListener(PlayerListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void play(int id, String path) {
        debouncing = false;
        trackId = id;
        trackPath = path;
        if (currentPlayer != null && currentPlayer.trackId == id) {
            // 同一段语音：播放中则暂停，暂停中则继续
            try {
                if (currentPlayer.isPlaying()) {
                    currentPlayer.pause();
                    // Message 1 is queued on every start and removed on pause, stop and
                    // completion.
                    handler.removeMessages(1);
                    for (PlayerListener listener : listeners) {
                        listener.onPlayPause(id);
                    }
                } else {
                    currentPlayer.start();
                    for (PlayerListener listener : listeners) {
                        listener.onPlayStart(id);
                    }
                    handler.sendEmptyMessage(1);
                }
            } catch (IllegalStateException e) {
                Log.e(TAG, "play", e);
            }
            return;
        }
        if (pendingPlayer != null && pendingPlayer.trackId == id) {
            // Still preparing, so mark it to start when ready instead of building another player.
            if (pendingPlayer.preparing) {
                pendingPlayer.startPending = true;
                return;
            }
            // 已经准备好，换成当前播放
            stopCurrent();
            currentPlayer = pendingPlayer;
            pendingPlayer = null;
            currentPlayer.start();
            for (PlayerListener listener : listeners) {
                listener.onPlayStart(id);
            }
            handler.sendEmptyMessage(1);
            return;
        }
        // A new id: stop the current clip, drop any pending one, and build a player that starts
        // once prepared; a failed build leaves pendingPlayer null.
        stopCurrent();
        releasePending();
        pendingPlayer = build(id, path, true);
    }

    public void stop() {
        // All three message codes are removed, so nothing queued on the handler fires after stop.
        handler.removeMessages(0);
        handler.removeMessages(1);
        handler.removeMessages(2);
        stopCurrent();
        releasePending();
        trackId = 0;
        trackPath = null;
    }

    public void release() {
        stop();
        listeners.clear();
    }

    public boolean isPlaying() {
        try {
            return currentPlayer != null && currentPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /**
     * 预先准备好 id 对应的语音（不开始播放）
     */
    void lookForNext(int id) {
        // Builds only if id is still the requested clip, a path exists, nothing is pending and the
        // clip is not already current; startPending is false, so the player only prepares.
        if (id == trackId && !TextUtils.isEmpty(trackPath) && pendingPlayer == null
                && (currentPlayer == null || currentPlayer.trackId != id)) {
            pendingPlayer = build(id, trackPath, false);
        }
    }

    void updateProgress(TrackPlayer player) {
        if (player == null) {
            return;
        }
        try {
            long position = player.getCurrentPosition();
            for (PlayerListener listener : listeners) {
                listener.onPlayProgress(player.trackId, position);
            }
        } catch (IllegalStateException e) {
            Log.e(TAG, "updateProgress", e);
        }
    }

    /**
     * 准备完成后仍没有被播放的、又不是当前要播的语音，就释放掉
     */
    void checkPending(TrackPlayer player) {
        // A prepared player is dropped only while it is still pending and the request has moved to
        // another id.
        if (player == pendingPlayer && player.trackId != trackId) {
            releasePending();
        }
    }

    void bufferingUpdate(TrackPlayer player, int percent) {
        long position = 0;
        try {
            if (!player.preparing) {
                // Cast to long before multiplying: a 60000 ms clip at 40 percent reports 24000 ms,
                // and while preparing the position stays 0.
                position = (long) player.getDuration() * percent / 100;
            }
        } catch (IllegalStateException e) {
            Log.e(TAG, "bufferingUpdate", e);
        }
        for (PlayerListener listener : listeners) {
            listener.onPlayBuffer(player.trackId, position);
        }
    }

    void onTrackCompleted(TrackPlayer player) {
        handler.removeMessages(1);
        for (PlayerListener listener : listeners) {
            listener.onPlayComplete(player.trackId);
        }
    }

    /**
     * Returns null after sending onPlayStop when the source cannot be set or preparation cannot
     * start; the failed player is still released on its own thread.
     */
    private TrackPlayer build(int id, String path, boolean startPending) {
        TrackPlayer player = new TrackPlayer();
        player.trackId = id;
        player.path = path;
        player.startPending = startPending;
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(new PreparedListener(this, player));
        player.setOnCompletionListener(new CompletionListener(this, player));
        player.setOnBufferingUpdateListener(new BufferingListener(this, player));
        try {
            player.setDataSource(path);
            // Set before prepareAsync, so bufferingUpdate skips reading the duration while this
            // flag is set.
            player.preparing = true;
            player.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "prepare " + path, e);
            player.preparing = false;
            new Thread(new ReleaseTask(this, player)).start();
            for (PlayerListener listener : listeners) {
                listener.onPlayStop(id);
            }
            return null;
        }
        return player;
    }

    private void stopCurrent() {
        if (currentPlayer != null) {
            TrackPlayer player = currentPlayer;
            // Cleared before stop, so a throw from stop or from a listener still leaves no current
            // player.
            currentPlayer = null;
            handler.removeMessages(1);
            try {
                player.stop();
            } catch (IllegalStateException e) {
                Log.e(TAG, "stop", e);
            }
            for (PlayerListener listener : listeners) {
                listener.onPlayStop(player.trackId);
            }
            new Thread(new ReleaseTask(this, player)).start();
        }
    }

    private void releasePending() {
        if (pendingPlayer != null) {
            TrackPlayer player = pendingPlayer;
            pendingPlayer = null;
            new Thread(new ReleaseTask(this, player)).start();
        }
    }
}
