/*
 * MediaPlayer that also carries a track id, its path, and preparing and start-pending flags.
 */
package com.bririvia.wutopon.player;

import android.media.MediaPlayer;

public class TrackPlayer extends MediaPlayer {

    public boolean preparing = false;

    public boolean startPending = false;

    public int trackId;

    public String path;
}
