/*
 * Voice playback control. play stores a recording's path and a numeric ID and shows its duration.
 * The play button's click listener hands that ID and path to AudioPlayer, and a
 * PlaybackProgressListener updates the icon and progress bar from player callbacks that carry the
 * same ID. Both listener classes read playingId, voicePath, playButton, progressBar and
 * playbackListener directly, so those fields stay package-private.
 */
package com.bririvia.wutopon.answer.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bririvia.wutopon.player.AudioPlayer;
import com.bririvia.wutopon.player.PlayerListener;
import com.bririvia.wutopon.parent.R;

public class MusicPlayProgressBar extends FrameLayout {

    ImageView playButton;
    ProgressBar progressBar;
    /**
     * -1 means no recording is loaded, and the click listener ignores taps while it holds this
     * value.
     */
    int playingId = -1;
    String voicePath = "";

    private TextView timestamp;

    public MusicPlayProgressBar(Context context) {
        super(context);
        initView();
    }

    public MusicPlayProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MusicPlayProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    @TargetApi(21)
    public MusicPlayProgressBar(Context context, AttributeSet attrs,
                                int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.music_play_progress_bar, this);
        playButton = (ImageView) findViewById(R.id.play_btn);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        timestamp = (TextView) findViewById(R.id.timestamp);
        playButton.setOnClickListener(new PlayButtonClickListener(this));
    }

    /**
     * Stops the player and clears playingId first, so an empty filepath leaves the bar unable to
     * play, though voicePath keeps the earlier path. A non-empty path becomes the ID through its
     * hashCode, and the duration is shown with a trailing double quote: "15" shows 15".
     */
    public void play(String filepath, String key, String duration, boolean needPlay) {
        playingId = -1;
        AudioPlayer.getInstance(getContext()).stop();
        if (!TextUtils.isEmpty(filepath)) {
            String canonicalFilepath = filepath;
            voicePath = canonicalFilepath;
            playingId = canonicalFilepath.hashCode();
            if (null != timestamp) {
                timestamp.setText(duration + '"');
            }
        }
    }

    /**
     * 返回播放的路径
     */
    public String getVoicePath() {
        return voicePath;
    }

    PlayerListener playbackListener = new PlaybackProgressListener(this);

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the player when the view leaves its window, so audio does not keep playing for a
        // control that is no longer on screen.
        AudioPlayer.getInstance(getContext()).stop();
        super.onDetachedFromWindow();
    }
}
