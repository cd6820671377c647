/*
 * A hold-to-talk button that records AMR voice notes. ACTION_DOWN shows a hint dialog and starts a
 * VoiceRecorder, and moving above the button's top edge switches the hint to cancel. Lifting
 * there, or a system cancel, discards the file. Lifting anywhere else stops the recording and
 * passes path, whole seconds and file name to the listener. The recorder holds the
 * SpeakRecordHandler given at construction and starts a VoiceLevelPollingTask thread for each
 * recording. Detaching from the window discards a recording still in progress.
 */
package com.bririvia.wutopon.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.appcommonlib.util.log.Logger;
import com.bririvia.wutopon.parent.R;

import java.io.File;

/**
 * 按住说话：按下开始录音并显示音量，松开发送；手指上滑到按钮外再松开则取消。少于1秒的录音不发送。
 */
public class SpeakRecordButton extends Button {
    private static final String TAG = "SpeakRecordButton.java";

    /**
     * micImage and micImages are package-visible, unlike the other views, so other code in the
     * package can reach them; micImages[0] is the frame shown at each start.
     */
    ImageView micImage;
    Drawable[] micImages;
    private TextView hintText;
    private Dialog recordDialog;

    /**
     * Each constructor creates it before init, handing it a SpeakRecordHandler bound to this
     * button.
     */
    private final VoiceRecorder voiceRecorder;
    private OnSpekRecordListener onSpekRecordListener;

    public SpeakRecordButton(Context context) {
        super(context);
        voiceRecorder = new VoiceRecorder(new SpeakRecordHandler(this));
        init();
    }

    public SpeakRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        voiceRecorder = new VoiceRecorder(new SpeakRecordHandler(this));
        init();
    }

    public SpeakRecordButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        voiceRecorder = new VoiceRecorder(new SpeakRecordHandler(this));
        init();
    }

    private void init() {
        setText(R.string.speak_record_press_str);
        micImages = new Drawable[]{
                getResources().getDrawable(R.drawable.record_animate_01),
                getResources().getDrawable(R.drawable.record_animate_02),
                getResources().getDrawable(R.drawable.record_animate_03),
                getResources().getDrawable(R.drawable.record_animate_04),
                getResources().getDrawable(R.drawable.record_animate_05),
                getResources().getDrawable(R.drawable.record_animate_06),
                getResources().getDrawable(R.drawable.record_animate_07),
                getResources().getDrawable(R.drawable.record_animate_08),
                getResources().getDrawable(R.drawable.record_animate_09),
                getResources().getDrawable(R.drawable.record_animate_10),
                getResources().getDrawable(R.drawable.record_animate_11),
                getResources().getDrawable(R.drawable.record_animate_12),
                getResources().getDrawable(R.drawable.record_animate_13),
                getResources().getDrawable(R.drawable.record_animate_14)};
    }

    public void setOnSpekRecordListener(OnSpekRecordListener onSpekRecordListener) {
        this.onSpekRecordListener = onSpekRecordListener;
    }

    /**
     * The dialog and its two views are created on first use and then reused; each show resets the
     * image to the first frame and the hint to the move-up text.
     */
    private void showRecordDialog() {
        if (recordDialog == null) {
            recordDialog = new Dialog(getContext(), R.style.speak_record_dialog);
            recordDialog.setContentView(R.layout.speak_record_dialog);
            // The dialog is not cancelable, so the back key cannot close it mid-recording; only
            // hideRecordDialog closes it.
            recordDialog.setCancelable(false);
            micImage = (ImageView) recordDialog.findViewById(R.id.speak_record_mic_image);
            hintText = (TextView) recordDialog.findViewById(R.id.speak_record_hint);
        }
        micImage.setImageDrawable(micImages[0]);
        hintText.setText(R.string.speak_record_move_up_str);
        recordDialog.show();
    }

    private void hideRecordDialog() {
        if (recordDialog != null && recordDialog.isShowing()) {
            recordDialog.dismiss();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                setText(R.string.speak_record_release_str);
                showRecordDialog();
                // If recording fails to start, the UI is rolled back and false is returned, so the
                // rest of this gesture's events do not reach the button.
                if (!voiceRecorder.startRecording(getContext())) {
                    setPressed(false);
                    setText(R.string.speak_record_press_str);
                    hideRecordDialog();
                    Toast.makeText(getContext(), R.string.speak_record_fail_str, Toast.LENGTH_SHORT).show();
                    return false;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (hintText != null) {
                    // A negative y means the finger is above the button's top edge; the hint flips
                    // back once the finger returns below it.
                    hintText.setText(event.getY() < 0 ? R.string.speak_record_release_cancel_str : R.string.speak_record_move_up_str);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                setText(R.string.speak_record_press_str);
                hideRecordDialog();
                // There is nothing to stop when the start failed or the recording was already
                // discarded.
                if (!voiceRecorder.isRecording) {
                    return true;
                }
                // The same y < 0 test as in ACTION_MOVE decides cancellation, so the hint shown at
                // release matches the outcome.
                if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getY() < 0) {
                    voiceRecorder.discardRecording();
                    return true;
                }
                int seconds = voiceRecorder.stopRecording();
                // Example: a hold of 1999 ms gives 1 second and is sent; 999 ms gives 0, so the
                // file is deleted and the too-short toast shows.
                if (seconds <= 0) {
                    Toast.makeText(getContext(), R.string.speak_record_too_short_str, Toast.LENGTH_SHORT).show();
                } else if (onSpekRecordListener != null) {
                    onSpekRecordListener.onSendVoice(voiceRecorder.filePath, String.valueOf(seconds), voiceRecorder.fileName, true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Releases a recording still running when the view leaves the window and deletes its file.
        if (voiceRecorder.isRecording) {
            voiceRecorder.discardRecording();
        }
        hideRecordDialog();
        super.onDetachedFromWindow();
    }

    /**
     * 录音结束时回调：path 文件路径，duration 秒数，filename 文件名，flag 为 true 表示是本地刚录的文件
     */
    public interface OnSpekRecordListener {
        void onSendVoice(String path, String duration, String filename, boolean flag);
    }

    /**
     * AMR 录音，录音中由 VoiceLevelPollingTask 把音量等级发给 handler
     */
    static class VoiceRecorder {
        /**
         * Set to true only after a successful start and cleared on every stop path, so it tells
         * the touch and detach code whether a recorder needs stopping.
         */
        boolean isRecording = false;
        MediaRecorder recorder;
        final Handler handler;
        String filePath;
        String fileName;
        private long startTime;

        VoiceRecorder(Handler handler) {
            this.handler = handler;
        }

        boolean startRecording(Context context) {
            try {
                // getExternalFilesDir returns null when shared storage is unavailable; the app's
                // internal files directory is then used instead.
                File dir = context.getExternalFilesDir("voice");
                if (dir == null) {
                    dir = new File(context.getFilesDir(), "voice");
                }
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // The start time in milliseconds names the file, so successive recordings do not
                // overwrite each other.
                fileName = System.currentTimeMillis() + ".amr";
                filePath = new File(dir, fileName).getAbsolutePath();
                recorder = new MediaRecorder();
                // MediaRecorder needs this order: source, format, encoder and its settings, output
                // file, prepare, start; a call out of order throws into the catch below.
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                recorder.setAudioChannels(1);
                recorder.setAudioSamplingRate(8000);
                recorder.setAudioEncodingBitRate(64);
                recorder.setOutputFile(filePath);
                recorder.prepare();
                recorder.start();
                isRecording = true;
                // Timing starts only after start returns, so setup time is not counted toward the
                // duration.
                startTime = SystemClock.elapsedRealtime();
                new Thread(new VoiceLevelPollingTask(this)).start();
                return true;
            } catch (Exception e) {
                Logger.error(TAG, "startRecording", e);
                // Any half-built recorder is released, and releaseRecorder clears isRecording, so
                // the touch code will not try to stop it.
                releaseRecorder();
                return false;
            }
        }

        /**
         * @return 录音秒数，出错或不足1秒时为0（文件已删除）
         */
        int stopRecording() {
            isRecording = false;
            // Integer division truncates, e.g. 2500 ms becomes 2 seconds.
            int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
            try {
                // stop can throw when little or no audio was captured; this counts as 0 seconds,
                // so the file is deleted below.
                recorder.stop();
            } catch (Exception e) {
                Logger.error(TAG, "stopRecording", e);
                seconds = 0;
            }
            releaseRecorder();
            if (seconds <= 0) {
                new File(filePath).delete();
            }
            return seconds;
        }

        /**
         * Both callers check isRecording first, so recorder is non-null here; a failing stop is
         * only logged, and the file is deleted whatever stop does.
         */
        void discardRecording() {
            isRecording = false;
            try {
                recorder.stop();
            } catch (Exception e) {
                Logger.error(TAG, "discardRecording", e);
            }
            releaseRecorder();
            if (filePath != null) {
                new File(filePath).delete();
            }
        }

        /**
         * Clears the flag and nulls the field, so a second call does nothing.
         */
        private void releaseRecorder() {
            isRecording = false;
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
        }
    }
}
