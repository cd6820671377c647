/*
 * Records a short MP4 clip from the device camera into the VideoView surface and then offers to
 * send it. When the surface is created, the camera is opened and the preview started, and a
 * preview size and frame rate are chosen from what the camera supports. A start tap builds a
 * MediaRecorder around the unlocked camera using those values and starts it. A stop tap, the
 * 30-second limit, a recorder error or onPause then release both the recorder and the camera. The
 * camera, mediaRecorder and videoPath fields are shared by all these paths, so each release nulls
 * its field and later steps reopen whatever is null. A bright-screen wake lock is held from
 * onCreate/onResume until onPause/onDestroy.
 */
package com.bririvia.wutopon.Activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import com.android.appcommonlib.util.device.DeviceUtil;
import com.android.appcommonlib.util.sdCard.SdCardUtil;
import com.easemob.util.EMLog;
import com.easemob.util.m;
import com.bririvia.wutopon.parent.R;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RecorderVideoActivity extends BaseActivity implements
        MediaRecorder.OnErrorListener, MediaRecorder.OnInfoListener, SurfaceHolder.Callback, View.OnClickListener {
    /**
     * Null after onPause or onDestroy release it; onResume creates and acquires a new one in that
     * case.
     */
    private PowerManager.WakeLock wakeLock;//保持屏幕常亮
    private MediaRecorder mediaRecorder;
    /**
     * Holder of videoView's surface; reassigned by openCamera and surfaceChanged, and used both as
     * the camera preview target and as the recorder's preview display.
     */
    private SurfaceHolder surfaceHolder;
    private VideoView videoView;
    private ImageView startButton;
    private ImageView stopButton;
    private Button switchButton;
    /**
     * Output file of the most recently prepared recording; empty until prepareRecorder runs, and
     * sendVideo does nothing while it is empty.
     */
    String videoPath = "";
    /**
     * Defaults used until setupPreviewSize finds supported sizes; the final pair is also passed to
     * MediaRecorder.setVideoSize.
     */
    private int previewWidth = 480;
    private int previewHeight = 480;
    /**
     * Index passed to Camera.open, toggled between 0 and 1 by switchCamera; 1 also selects the
     * 270-degree orientation hint when recording.
     */
    private int cameraId = 0;// 0是后置摄像头
    private Camera camera;
    Camera.Parameters cameraParameters = null;
    /**
     * -1 means no rate was chosen, and the recorder is then left at its default frame rate.
     */
    int frameRate = -1;
    private Chronometer chronometer;
    /**
     * Created lazily by sendVideo and reused on later sends.
     */
    MediaScannerConnection mediaScanner = null;
    ProgressDialog progressDialog = null;

    /**
     * Registers this activity as the surface callback, so the camera is first opened in
     * surfaceCreated. The push-buffers type is the legacy surface type that older platform
     * versions need for camera preview.
     */
    private void initViews() {
        switchButton = (Button) findViewById(R.id.switch_btn);
        switchButton.setOnClickListener(this);
        switchButton.setVisibility(View.VISIBLE);
        videoView = (VideoView) findViewById(R.id.mVideoView);
        startButton = (ImageView) findViewById(R.id.recorder_start);
        stopButton = (ImageView) findViewById(R.id.recorder_stop);
        startButton.setOnClickListener(this);
        stopButton.setOnClickListener(this);
        surfaceHolder = videoView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        chronometer = (Chronometer) findViewById(R.id.chronometer);
    }

    @SuppressLint("NewApi")
    private boolean openCamera() {
        try {
            if (cameraId == 0) {
                camera = Camera.open(0);
            } else {
                camera = Camera.open(1);
            }
            camera.getParameters();// 获取参数
            camera.lock();// 锁定摄像头
            surfaceHolder = videoView.getHolder();
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            // Rotates only the on-screen preview for portrait; the recorded file gets its rotation
            // from the orientation hint in prepareRecorder.
            camera.setDisplayOrientation(90);
        } catch (RuntimeException e) {
            EMLog.b("video", "init Camera fail " + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Only reads the camera's parameters and never sets them, so the chosen size and rate feed
     * just the recorder. Frame rate: 15 if it is supported, else the lowest supported rate; for
     * example [30, 24, 20] sorts to [20, 24, 30] and gives 20. Without a camera the activity
     * finishes.
     */
    private void setupPreviewSize() {
        if (camera == null) {
            finish();
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<Integer> rateList = parameters.getSupportedPreviewFrameRates();
        if (rateList != null && rateList.size() > 0) {
            Collections.sort(rateList);
            boolean hasFps = false;
            for (int i = 0; i < rateList.size(); i++) {
                if (rateList.get(i) == 15) {
                    hasFps = true;
                }
            }
            if (hasFps == true) {
                frameRate = 15;
            } else {
                frameRate = rateList.get(0);
            }
        }
        List<Camera.Size> sizeList = DeviceUtil.getSupportedPreviewSizes2(camera);
        // With no supported sizes, previewWidth and previewHeight keep their current values.
        if (sizeList == null || sizeList.size() <= 0) {
            return;
        }
        // Sorted by height, then width. If 640x480 is missing, the middle entry is used; five
        // sizes give index 5 / 2 = 2, the third smallest.
        Collections.sort(sizeList, new SizeComparator());
        boolean hasSize = false;
        for (int i = 0; i < sizeList.size(); i++) {
            Camera.Size size = sizeList.get(i);
            if (size != null && size.width == 640 && size.height == 480) {
                previewWidth = size.width;
                previewHeight = size.height;
                hasSize = true;
                break;
            }
        }
        if (hasSize == false) {
            int index = sizeList.size() / 2;
            if (index >= sizeList.size()) {
                index = sizeList.size() - 1;
            }
            Camera.Size size = sizeList.get(index);
            previewWidth = size.width;
            previewHeight = size.height;
        }
    }

    @SuppressLint("NewApi")
    private boolean prepareRecorder() {
        boolean bResult = true;
        if (!SdCardUtil.hasSdCard(mActivity)) {
            showNoSdCardDialog();
            return false;
        }
        if (camera == null) {
            boolean bInit = openCamera();
            if (!bInit) {
                showCameraErrorDialog();
                return false;
            }
        }
        videoView.setVisibility(View.VISIBLE);
        // The preview is stopped and the camera unlocked before setCamera so the recorder can take
        // the camera over; the failure branch below locks it again and restarts the preview.
        camera.stopPreview();
        mediaRecorder = new MediaRecorder();
        camera.unlock();
        mediaRecorder.setCamera(camera);
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        // Front camera (id 1) output is tagged 270 degrees and the back camera 90 degrees,
        // matching the 90-degree portrait preview.
        if (cameraId == 1) {
            mediaRecorder.setOrientationHint(270);
        } else {
            mediaRecorder.setOrientationHint(90);
        }
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setVideoSize(previewWidth,previewHeight);
        // 384 * 1024 = 393216 bits per second.
        mediaRecorder.setVideoEncodingBitRate(384 * 1024);
        if (frameRate != -1) {
            mediaRecorder.setVideoFrameRate(frameRate);
        }
        String dirPath = m.a().e();
        // The file name is the current time in milliseconds plus .mp4, so each prepare writes a
        // new file instead of overwriting the last one.
        videoPath = dirPath + "/" + System.currentTimeMillis() + ".mp4";
        mediaRecorder.setOutputFile(videoPath);
        // After 30000 ms the recorder reports MEDIA_RECORDER_INFO_MAX_DURATION_REACHED to onInfo,
        // which stops the recording.
        mediaRecorder.setMaxDuration(30000);
        mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
        try {
            mediaRecorder.prepare();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            bResult = false;
        } catch (IOException e) {
            e.printStackTrace();
            bResult = false;
        }
        // On failure the half-built recorder is dropped, and the camera is handed back to this
        // process so the preview keeps running behind the error dialog.
        if (!bResult) {
            releaseRecorder();
            camera.lock();
            camera.startPreview();
            showCameraErrorDialog();
        }
        return bResult;
    }

    /**
     * Nulling the field makes startRecording prepare a fresh recorder next time; a second call
     * does nothing.
     */
    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    private void showCameraErrorDialog() {
        // The dialog cannot be cancelled, so it only closes through the OK button and
        // RecorderCancelListener.
        new AlertDialog.Builder(this).setTitle(R.string.im_prompt).setMessage(R.string.im_Open_the_equipment_failure).setPositiveButton(R.string.ok, new RecorderCancelListener(this)).setCancelable(false).show();
    }

    private void showNoSdCardDialog() {
        // The dialog cannot be cancelled; it only closes through OK and RecorderExitListener.
        new AlertDialog.Builder(this).setTitle(R.string.im_prompt).setMessage("No sd card!").setPositiveButton(R.string.ok, new RecorderExitListener(this)).setCancelable(false).show();
    }

    /**
     * Reuses an already prepared recorder, or prepares one. The listeners are attached just before
     * start so info and error events reach onInfo and onError. Returns false when preparation
     * failed, with the dialog already shown.
     */
    public boolean startRecording() {
        if (mediaRecorder == null) {
            boolean bInit = prepareRecorder();
            if (!bInit) {
                return false;
            }
        }
        mediaRecorder.setOnInfoListener(this);
        mediaRecorder.setOnErrorListener(this);
        mediaRecorder.start();
        return true;
    }

    /**
     * Listeners are removed first so stopping does not call back into onInfo/onError. stop()
     * throws a RuntimeException when nothing was recorded; that is logged and the recorder is
     * still released. The camera is released too, so the next recording reopens it.
     */
    public void stopRecording() {
        if (mediaRecorder != null) {
            mediaRecorder.setOnErrorListener(null);
            mediaRecorder.setOnInfoListener(null);
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                EMLog.b("video", "stopRecording error:" + e.getMessage());
            }
        }
        releaseRecorder();
        if (camera != null) {
            camera.stopPreview();
            releaseCamera();
        }
    }

    public void back(View view) {
        // onBackPressed calls this with a null view. The recorder and camera are released without
        // calling stop before the activity finishes.
        releaseRecorder();
        releaseCamera();
        finish();
    }

    protected void releaseCamera() {
        // Any exception from stopPreview or release is swallowed; camera is set to null only when
        // release returns normally.
        try {
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        } catch (Exception e) {

        }

    }

    @SuppressLint("NewApi")
    public void switchCamera() {
        if (camera == null) {
            return;
        }
        if (Camera.getNumberOfCameras() < 2) {
            // can show a toast here that phone has only one camera.
            return;
        }
        switchButton.setEnabled(false);
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        switch (cameraId) {
            case 1:
                // 切到到后置
                camera = Camera.open(0);
                cameraId = 0;
                break;
            case 0:
                // 切到到前置
                camera = Camera.open(1);
                cameraId = 1;
                break;
        }
        try {
            if (camera != null) {
                camera.lock();
                camera.setDisplayOrientation(90);
                // Preview goes straight to videoView's holder. setupPreviewSize is not run again,
                // so the size and rate chosen for the previous camera are kept.
                camera.setPreviewDisplay(videoView.getHolder());
                camera.startPreview();
            }
        } catch (IOException ex) {
            // If attaching the preview fails, the new camera is released and camera stays null;
            // the next surfaceCreated or prepareRecorder then reopens the camera selected by
            // cameraId.
            camera.release();
            camera = null;
        }
        switchButton.setEnabled(true);
    }


    @Override
    public void onBackPressed() {
        back(null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.switch_btn:
                switchCamera();
                break;
            case R.id.recorder_start:
                // Only a successful start changes the UI: switch and start are hidden, stop is
                // shown, and the chronometer counts from now.
                boolean bStartResult = startRecording();
                if (bStartResult) {
                    Toast.makeText(this, R.string.im_The_video_to_start, Toast.LENGTH_SHORT).show();
                    switchButton.setVisibility(View.INVISIBLE);
                    startButton.setVisibility(View.INVISIBLE);
                    startButton.setEnabled(false);
                    stopButton.setVisibility(View.VISIBLE);
                    chronometer.setBase(SystemClock.elapsedRealtime());
                    chronometer.start();
                }
                break;
            case R.id.recorder_stop:
                // Stop is disabled before stopRecording, so a second tap cannot reach stop again
                // while the teardown runs.
                stopButton.setEnabled(false);
                stopRecording();
                switchButton.setVisibility(View.VISIBLE);
                chronometer.stop();
                startButton.setVisibility(View.VISIBLE);
                stopButton.setVisibility(View.INVISIBLE);
                // The prompt cannot be cancelled; OK goes to RecorderSendConfirmListener and
                // Cancel to RecorderDeleteDialogListener.
                new AlertDialog.Builder(this).setMessage(R.string.im_Whether_to_send).setPositiveButton(R.string.ok, new RecorderSendConfirmListener(this)).setNegativeButton(R.string.cancel, new RecorderDeleteDialogListener(this)).setCancelable(false).show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features and flags are set before the content view is attached;
        // requestWindowFeature throws if it is called after content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        super.onCreate(savedInstanceState);
        getTitleView().setVisibility(View.GONE);
        setContentView(R.layout.im_recorder_activity);
        // 保持CPU唤醒，屏幕常亮
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // SCREEN_BRIGHT_WAKE_LOCK keeps the screen on and bright for as long as it is held;
        // onPause and onDestroy release it.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "RecordActivity");
        wakeLock.acquire();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseRecorder();
        releaseCamera();
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    @Override
    public void onError(MediaRecorder mediaRecorder, int what, int extra) {
        EMLog.b("video", "recording onError:");
        stopRecording();
        Toast.makeText(this, "Recording error has occurred. Stopping the recording", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onInfo(MediaRecorder mediaRecorder, int what, int extra) {
        EMLog.d("video", "onInfo");
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            EMLog.d("video", "max duration reached");
            stopRecording();
            switchButton.setVisibility(View.VISIBLE);
            chronometer.stop();
            startButton.setVisibility(View.VISIBLE);
            stopButton.setVisibility(View.INVISIBLE);
            startButton.setEnabled(true);
            stopButton.setEnabled(true);
            chronometer.stop();
            if (videoPath == null)
                return;
            String prompt = getResources().getString(R.string.im_Whether_to_send);
            // OK goes to RecorderSendAgainListener; Cancel has no listener and only closes the
            // dialog.
            new AlertDialog.Builder(this).setMessage(prompt).setPositiveButton(R.string.ok, new RecorderSendAgainListener(this)).setNegativeButton(R.string.cancel, null).setCancelable(false).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen always ends capture: any recording is stopped and the recorder and
        // camera are released.
        stopRecording();
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (wakeLock == null) {
            // 保持CPU唤醒，屏幕常亮
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "RecordActivity");
            wakeLock.acquire();
        }
        // If the surface survived the pause, surfaceCreated is not called again by the system, so
        // it is called here to reopen the camera and restart the preview.
        if (camera == null && surfaceHolder != null && surfaceHolder.getSurface().isValid()) {
            surfaceCreated(surfaceHolder);
        }
    }

    /**
     * Shows a progress dialog that cannot be cancelled and connects the media scanner;
     * RecorderMediaScannerClient receives the scanner's callbacks. An empty videoPath means no
     * recording was ever prepared, so nothing happens.
     */
    public void sendVideo(View view) {
        if (TextUtils.isEmpty(videoPath)) {
            EMLog.b("Recorder", "recorder fail please try again!");
            return;
        }
        if (mediaScanner == null) {
            mediaScanner = new MediaScannerConnection(this, new RecorderMediaScannerClient(this));
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("processing...");
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
        mediaScanner.connect();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k) {
        // Only stores the holder; preview and recorder settings are not changed on resize.
        surfaceHolder = surfaceholder;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceholder) {
        if (camera == null) {
            boolean bInit = openCamera();
            if (!bInit) {
                showCameraErrorDialog();
                return;
            }
        }
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
            setupPreviewSize();
        } catch (Exception e) {
            EMLog.b("video", "start preview fail " + e.getMessage());
            showCameraErrorDialog();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceholder) {
        EMLog.d("video", "surfaceDestroyed");
    }

    /**
     * Raw Comparator that orders Camera.Size by height, then by width, smallest first; 640x480
     * sorts before 800x480, and both sort before 320x720.
     */
    public static class SizeComparator implements Comparator {
        public int compareSizes(Camera.Size lhs, Camera.Size rhs) {
            return lhs.height != rhs.height ? lhs.height - rhs.height : lhs.width - rhs.width;
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareSizes((Camera.Size) o1, (Camera.Size) o2);
        }

    }
}
