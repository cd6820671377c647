/*
 * Events AudioPlayer sends for a clip id; progress, seek and buffer positions are in milliseconds.
 */
package com.bririvia.wutopon.player;

/**
 * AudioPlayer 的播放事件，playId 是调用 play 时传入的 id
 */
public interface PlayerListener {

    void onPlayStart(int playId);

    void onPlayProgress(int playId, long progressInMS);

    void onPlayPause(int playId);

    void onPlaySeek(int playId, long seekPositionInMS);

    void onPlayStop(int playId);

    void onPlayBuffer(int playId, long bufferPositionInMS);

    void onPlayComplete(int playId);
}
