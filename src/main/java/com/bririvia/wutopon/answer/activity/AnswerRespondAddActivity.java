/*
 * Composes an answer from typed text, picked images and one recorded voice clip, and sends it for
 * the question whose elite_id arrived in the Intent. submitAnswer rebuilds the reused answer
 * object from the current inputs and calls uploadAnswer. That starts UploadRunnable on a new
 * thread, which uploads local images, then local voice files, through QiniuUploader and only then
 * submits with AnswerAddRequester. The sending flag blocks a second send and the back key while
 * this runs. After a failed upload, the lists keep only the failed files, and the UI thread is
 * told through ImageUploadFailureRunnable or RespondResetTask.
 */
package com.bririvia.wutopon.answer.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.android.appcommonlib.util.ToastUtil;
import com.android.appcommonlib.util.log.Logger;
import com.bririvia.Model.QinNiuYunToken;
import com.bririvia.Model.UserInfo;
import com.bririvia.wutopon.Activity.BasePictureActivity;
import com.bririvia.wutopon.answer.model.AnswerAnswerInfo;
import com.bririvia.wutopon.answer.service.AnswerAddRequester;
import com.bririvia.wutopon.answer.widget.MusicPlayProgressBar;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.image.QiniuUploader;
import com.bririvia.wutopon.player.AudioPlayer;
import com.bririvia.wutopon.dialog.DialogUtils;
import com.bririvia.wutopon.widget.ChoisePictureLayout;
import com.bririvia.wutopon.widget.DynImageLayout;
import com.bririvia.wutopon.widget.SpeakRecordButton;

import java.io.File;
import java.util.ArrayList;
import java.util.Set;

/**
 * @Description: 答案回复界面
 */
public class AnswerRespondAddActivity extends BasePictureActivity {
    private InputMethodManager inputMethodManager;
    private RespondAddClickListener clickListener;
    private EditText messageEdit;
    ChoisePictureLayout picturePicker;
    DynImageLayout imageLayout;
    private SpeakRecordButton recordButton;
    private MusicPlayProgressBar voiceProgressBar;
    private Dialog resendDialog;
    /**
     * True from uploadAnswer until a failure runnable clears it; while set, uploadAnswer ignores
     * calls and back() keeps the screen open.
     */
    boolean sending = false;
    /**
     * One answer object is reused for every send; submitAnswer clears or creates its lists each
     * time.
     */
    AnswerAnswerInfo answer = new AnswerAnswerInfo();
    private String eliteId = "";
    /**
     * Set by showVoice; submitAnswer attaches it as the only voice file when it is not empty.
     */
    private String voicePath = "";
    /**
     * These listeners are built during field setup, before onCreate, and are attached in
     * initViews.
     */
    private DynImageLayout.OnAddImageListener addImageListener = new RespondAddImageListener(this);
    private SpeakRecordButton.OnSpekRecordListener recordListener = new RespondVoiceRecordListener(this);

    private void initViews() {
        setContentView(R.layout.answer_respond_add_layout);
        findViewById(R.id.title_left_arrow).setOnClickListener(clickListener);
        findViewById(R.id.title_send_btn).setOnClickListener(clickListener);

        messageEdit = (EditText) findViewById(R.id.send_layout_messageET);
        picturePicker = (ChoisePictureLayout) findViewById(R.id.take_picture_layout);
        imageLayout = (DynImageLayout) findViewById(R.id.send_layout_dynImageLayout);

        setInputFilters(messageEdit);
        imageLayout.setOnAddImageListener(addImageListener);
        setImageCallback();

        recordButton = (SpeakRecordButton) findViewById(R.id.answer_add_speakrecordbtn);
        recordButton.setOnSpekRecordListener(recordListener);
        voiceProgressBar = (MusicPlayProgressBar) findViewById(R.id.music_play_progress_bar);
        voiceProgressBar.setVisibility(View.GONE);
        createResendDialog();
    }

    public static void launch(Activity activity, String eliteId) {
        Intent intent = new Intent();
        intent.putExtra("elite_id", eliteId);
        intent.setClass(activity, AnswerRespondAddActivity.class);
        // The caller receives this screen's result under request code 4115.
        activity.startActivityForResult(intent, 4115);
    }

    /**
     * Replaces any filters on the field with a single RespondLengthFilter built with this activity
     * and 1000.
     */
    private void setInputFilters(EditText editText) {
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new RespondLengthFilter(this, 1000);
        editText.setFilters(filters);
    }

    /**
     * Package-level route to the private uploadAnswer for same-package classes that hold this
     * activity.
     */
    static void uploadAnswerFrom(AnswerRespondAddActivity activity, AnswerAnswerInfo info) {
        activity.uploadAnswer(info);
    }

    private void uploadAnswer(AnswerAnswerInfo info) {
        if (sending) {
            // 正在发送
            return;
        }
        // The flag is set on the UI thread before the worker starts, so a second tap during the
        // upload returns early.
        showProgress();
        sending = true;
        new Thread(new UploadRunnable(info)).start();
    }

    class UploadRunnable implements Runnable {
        /**
         * Both fields point to the enclosing activity; ImageUploadFailureRunnable reaches the
         * activity through this one.
         */
        final AnswerRespondAddActivity activity = AnswerRespondAddActivity.this;
        final AnswerRespondAddActivity outer = activity;
        AnswerAnswerInfo answer;

        UploadRunnable(AnswerAnswerInfo answer) {
            this.answer = answer;
        }

        @Override
        public void run() {
            Logger.info("AnswerRespondAddActivity.java", "发送start!!!");
            boolean haveError = false;
            if (answer.localImgList != null && !answer.localImgList.isEmpty()) {
                QiniuUploader.upload(mActivity, QinNiuYunToken.getInstance(mActivity).token, answer.localImgList, new RespondUploadCallback(this));
                // Failures are read from errorImgList as soon as upload returns, so this check
                // depends on the upload callback having filled that list by then.
                haveError = !answer.errorImgList.isEmpty();
                if (!haveError) {
                    if (answer.localImgList != null && answer.localImgList.size() > 0) {
                        answer.localImgList.clear();
                    }
                    if (answer.errorImgList != null && answer.errorImgList.size() > 0) {
                        answer.errorImgList.clear();
                    }
                    Logger.info("AnswerRespondAddActivity.java", "七牛云，发送成功!!!");
                } else {
                    // Only the failed files are kept as local, so a later upload of this same
                    // answer retries just those. Example: 3 images with 1 failure leave 1 file in
                    // localImgList and an empty errorImgList.
                    answer.localImgList.clear();
                    answer.localImgList.addAll(answer.errorImgList);
                    answer.errorImgList.clear();
                    Logger.error("AnswerRespondAddActivity.java", "七牛云，发送失败，将对象保存起来，下次发送!!");
                    // The worker stops here, so neither the voice upload nor the submit runs after
                    // an image failure.
                    runOnUiThread(new ImageUploadFailureRunnable(this));
                    return;
                }
            }

            // 录音文件上传

            if (answer.localVoiceList != null && !answer.localVoiceList.isEmpty()) {
                QiniuUploader.upload(mActivity, QinNiuYunToken.getInstance(mActivity).token, answer.localVoiceList, new RespondVoiceUploadCallback(this));
                // haveError is overwritten here; an image failure has already returned before
                // voice uploading runs.
                haveError = !answer.errorVoiceList.isEmpty();
                if (!haveError) {
                    if (answer.localVoiceList != null && answer.localVoiceList.size() > 0) {
                        answer.localVoiceList.clear();
                    }
                    if (answer.errorVoiceList != null && answer.errorVoiceList.size() > 0) {
                        answer.errorVoiceList.clear();
                    }
                    Logger.info("AnswerRespondAddActivity.java", "七牛云，发送成功!!!");
                } else {
                    answer.localVoiceList.clear();
                    answer.localVoiceList.addAll(answer.errorVoiceList);
                    answer.errorVoiceList.clear();
                    Logger.error("AnswerRespondAddActivity.java", "七牛云，发送失败，将对象保存起来，下次发送!!");
                    // A voice failure is reported through RespondResetTask, not through the
                    // image-failure runnable.
                    runOnUiThread(new RespondResetTask(this));
                    return;
                }
            }

            // Reached only when each list that had files uploaded with no errors, or when there
            // was nothing to upload.
            RespondSubmitCallback callback = new RespondSubmitCallback(this);
            AnswerAddRequester requester = new AnswerAddRequester();
            // The answer is submitted only after every upload has succeeded.
            requester.addAnswer(answer, callback);
        }
    }


    /**
     * 显示录制的语音
     */
    final void showVoice(String path, final String id, String time, boolean isLocal) {
        // Does nothing before initViews has found the bar, and then voicePath is not recorded
        // either.
        if (voiceProgressBar != null) {
            voicePath = path;
            voiceProgressBar.setVisibility(View.VISIBLE);
            voiceProgressBar.play(path, id, time, isLocal);
        }
    }

    /**
     * 获取输入框内的内容
     */
    private String getInputText() {
        // Text is trimmed, so input of only whitespace counts as empty in submitAnswer.
        if (messageEdit != null) {
            return messageEdit.getText().toString().trim();
        }
        return "";
    }


    private boolean back() {
        // There are three outcomes. A visible picture picker is closed and the key is consumed;
        // during a send the key is consumed and the screen stays; otherwise the activity finishes
        // and false is returned.
        if (picturePicker != null && picturePicker.getVisibility() == View.VISIBLE) {
            picturePicker.setVisibility(View.GONE);
        } else {
            if (sending) {
                return true;
            }
            finish();
            return false;
        }
        return true;
    }

    private void setImageCallback() {
        if (imageLayout != null) {
            setOnImageChoiceListener(new RespondPictureCallback(this));
        }
    }

    /**
     * 隐藏键盘
     */
    final void hideKeyboard() {
        // Skips the call when the window's soft input mode is SOFT_INPUT_STATE_HIDDEN or when no
        // view has focus, since there is then no window token to hide from.
        if (mActivity != null && mActivity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (mActivity.getCurrentFocus() != null) {
                inputMethodManager = (InputMethodManager) mActivity.getSystemService(
                        INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private void createResendDialog() {
        // Built once in initViews; the confirm, cancel and dismiss actions live in the listener
        // classes, each given this activity.
        resendDialog = DialogUtils.createMessageDialog(mActivity,
                "答案发送失败", "是否重新发送？",
                "确认", new RespondDialogConfirmListener(this),
                "取消", new RespondDialogCancelListener(this),
                new RespondDialogDismissListener(this),
                false);
    }

    final void showResendDialog() {
        // The isShowing check keeps a second failure from stacking another show call on an open
        // dialog.
        if (resendDialog != null && !resendDialog.isShowing()) {
            resendDialog.show();
        }
    }


    /**
     * 发送答案
     */
    private void submitAnswer() {
        answer.reply_content = getInputText();
        answer.elite_id = eliteId;
        UserInfo user = UserInfo.getInstance(this);
        // user_id is stored as its string form whenever a user instance exists.
        if (user != null && !TextUtils.isEmpty("" + user.user_id)) {
            answer.user_id = "" + user.user_id;
        }
        // Each list is emptied if it has items, or made new otherwise, so after this block none of
        // them is null and no entries remain from an earlier send.
        if (answer.image_list != null && answer.image_list.size() > 0) {
            answer.image_list.clear();
        } else {
            answer.image_list = new ArrayList<>();
        }
        if (answer.errorImgList != null && answer.errorImgList.size() > 0) {
            answer.errorImgList.clear();
        } else {
            answer.errorImgList = new ArrayList<>();
        }

        if (answer.localImgList != null && answer.localImgList.size() > 0) {
            answer.localImgList.clear();
        } else {
            answer.localImgList = new ArrayList<>();
        }
        Set<Uri> imageUris = imageLayout.getSelectedImages();
        if (imageUris != null) {
            for (Uri uri : imageUris) {
                // Each selected Uri is turned into a File from its string form.
                answer.localImgList.add(new File(uri.toString()));
            }
        }

        if (answer.voice_list != null && answer.voice_list.size() > 0) {
            answer.voice_list.clear();
        } else {
            answer.voice_list = new ArrayList<>();
        }
        if (answer.errorVoiceList != null && answer.errorVoiceList.size() > 0) {
            answer.errorVoiceList.clear();
        } else {
            answer.errorVoiceList = new ArrayList<>();
        }

        if (answer.localVoiceList != null && answer.localVoiceList.size() > 0) {
            answer.localVoiceList.clear();
        } else {
            answer.localVoiceList = new ArrayList<>();
        }

        if (!TextUtils.isEmpty(voicePath)) {
            answer.localVoiceList.add(new File(voicePath));
        }

        // An answer with no text, no images and no voice is refused with a toast, and nothing is
        // uploaded.
        if (TextUtils.isEmpty(answer.reply_content) && answer.localImgList.isEmpty() && answer.localVoiceList.isEmpty()) {
            ToastUtil.show(mActivity, "请输入回答内容!");
        } else {
            uploadAnswer(answer);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            // Read before initViews; submitAnswer copies it into the answer on every send.
            eliteId = getIntent().getExtras().getString("elite_id");
        }
        clickListener = new RespondAddClickListener();
        initViews();
    }

    @Override
    protected void onDestroy() {
        AudioPlayer.getInstance(mActivity).release();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // back() returns true to consume the key while the picker is open or a send is
            // running.
            return back();
        }
        return super.onKeyDown(keyCode, event);
    }

    private class RespondAddClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.title_left_arrow:
                    back();
                    break;
                case R.id.title_send_btn:
                    submitAnswer();
                    break;
            }
        }
    }
}
