/*
 * Collects a question for the answer square: free text up to 1000 characters, picked images, and
 * one grade and one type chosen from tag groups. onCreate builds the views and loads the elite
 * types through CommonRepository. Submitting validates the input, then UploadTask uploads the
 * images on a worker thread and SubmitTask posts the question on the UI thread. A failed upload
 * keeps only the failed files and returns to the UI thread so the user can retry. isSending guards
 * the whole path against a second submit and against the back key.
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
import android.widget.TextView;

import com.android.appcommonlib.util.ToastUtil;
import com.android.appcommonlib.util.log.Logger;
import com.bririvia.Model.QinNiuYunToken;
import com.bririvia.net.common.CommonRepository;
import com.bririvia.organization.widget.MyTagGroup;
import com.bririvia.organization.widget.TagGroup;
import com.bririvia.wutopon.Activity.BasePictureActivity;
import com.bririvia.wutopon.answer.model.AnswerAddSquareInfo;
import com.bririvia.wutopon.answer.service.SquareAddRequester;
import com.bririvia.wutopon.dialog.DialogUtils;
import com.bririvia.wutopon.image.QiniuUploader;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.ChoisePictureLayout;
import com.bririvia.wutopon.widget.DynImageLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * @Description: 提问界面（问答广场）：文字、图片、年级和类型；图片先上传，再提交问题。
 */
public class AnswerRequestAddActivity extends BasePictureActivity {
    /**
     * Display name to type id, filled by EliteTypeSubscriber from the shared CommonInfo lists.
     */
    static Map<String, String> gradeMap = new HashMap<String, String>();
    /**
     * The same mapping as gradeMap, but for types. Both maps are static, so they outlive this
     * screen, and looking up an unknown name yields null.
     */
    static Map<String, String> courseMap = new HashMap<String, String>();

    private InputMethodManager inputMethodManager;
    private RequestAddClickListener clickListener;
    private EditText messageEdit;
    ChoisePictureLayout picturePicker;
    DynImageLayout imageLayout;
    private MyTagGroup gradeTagGroup;
    private MyTagGroup courseTagGroup;
    private TextView gradeView;
    private TextView courseView;
    /**
     * Empty until a tag is tapped; submitQuestion refuses to send while either name is empty.
     */
    private String gradeName = "";
    private String courseName = "";
    private Dialog retryDialog;
    /**
     * True from sendAnswer until the request ends or fails; blocks a second submit and the back
     * key during sending.
     */
    boolean isSending = false;
    /**
     * One instance is reused for every attempt; submitQuestion replaces its three lists each time.
     */
    AnswerAddSquareInfo answerInfo = new AnswerAddSquareInfo();
    private DynImageLayout.OnAddImageListener addImageListener = new RequestAddImageListener(this);

    private void initViews() {
        setContentView(R.layout.answer_request_add_layout);
        findViewById(R.id.title_left_arrow).setOnClickListener(clickListener);
        findViewById(R.id.title_send_btn).setOnClickListener(clickListener);

        messageEdit = (EditText) findViewById(R.id.send_layout_messageET);
        picturePicker = (ChoisePictureLayout) findViewById(R.id.take_picture_layout);
        imageLayout = (DynImageLayout) findViewById(R.id.send_layout_dynImageLayout);
        gradeTagGroup = (MyTagGroup) findViewById(R.id.answer_add_grade_tags);
        courseTagGroup = (MyTagGroup) findViewById(R.id.answer_add_course_tags);
        gradeView = (TextView) findViewById(R.id.answer_add_grade_tv);
        courseView = (TextView) findViewById(R.id.answer_add_course_tv);
        // true marks the grade group and false the type group; the flag decides which name and
        // label a tap updates.
        gradeTagGroup.setOnTagClickListener(new TagChoiceListener(true));
        courseTagGroup.setOnTagClickListener(new TagChoiceListener(false));

        setInputFilters(messageEdit);
        imageLayout.setOnAddImageListener(addImageListener);
        setOnImageChoiceListener(new RequestPictureCallback(this));
        // Built once here and shown later only through showRetryDialog.
        createRetryDialog();
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, AnswerRequestAddActivity.class);
        activity.startActivity(intent);
    }

    private void loadEliteTypes() {
        showProgress();
        new CommonRepository().load(new EliteTypeSubscriber(this), true);
    }

    /**
     * Static entry to the private gradeTagGroup for other classes in this package. It dereferences
     * the view, so it must run after initViews.
     */
    static void setGradeTagsFrom(AnswerRequestAddActivity activity, ArrayList<String> grades) {
        activity.gradeTagGroup.setTags(grades);
    }

    final void setCourseTags(ArrayList<String> courses) {
        courseTagGroup.setTags(courses);
    }

    private void setInputFilters(EditText editText) {
        InputFilter[] filters = new InputFilter[1];
        // Input is capped at 1000 characters.
        filters[0] = new RequestLengthFilter(this, 1000);
        // setFilters replaces any filters declared in the layout with this single one.
        editText.setFilters(filters);
    }

    /**
     * Lets classes in this package start a send through the private sendAnswer, so the isSending
     * guard still applies.
     */
    static void sendAnswerFrom(AnswerRequestAddActivity activity, AnswerAddSquareInfo info) {
        activity.sendAnswer(info);
    }

    private void sendAnswer(AnswerAddSquareInfo info) {
        // Drops repeated taps while a send is running.
        if (isSending) {
            return;
        }
        showProgress();
        // Set on the UI thread before the worker starts, so a tap in between still sees it.
        isSending = true;
        // Uploads run on a plain thread; UI changes from it must go through runOnUiThread.
        new Thread(new UploadTask(info)).start();
    }

    class UploadTask implements Runnable {
        final AnswerRequestAddActivity outer = AnswerRequestAddActivity.this;
        /**
         * When started from submitQuestion this is the same object as answerInfo, so list changes
         * made here are visible to the activity afterwards.
         */
        AnswerAddSquareInfo info;

        UploadTask(AnswerAddSquareInfo info) {
            this.info = info;
        }

        @Override
        public void run() {
            Logger.info("AnswerRequestAddActivity.java", "发送start!!!");
            if (info.localImgList != null && !info.localImgList.isEmpty()) {
                // errorImgList is checked as soon as this call returns, so any failed uploads must
                // already be recorded there by then.
                QiniuUploader.upload(mActivity, QinNiuYunToken.getInstance(mActivity).token, info.localImgList, new RequestUploadCallback(this));
                if (!info.errorImgList.isEmpty()) {
                    // Only the failed files are kept, so a retry uploads just those; the question
                    // is not sent until every image is up.
                    info.localImgList.clear();
                    info.localImgList.addAll(info.errorImgList);
                    info.errorImgList.clear();
                    Logger.error("AnswerRequestAddActivity.java", "七牛云，发送失败，将对象保存起来，下次发送!!");
                    // Returns before SubmitTask, so nothing is posted to the server on this
                    // attempt.
                    runOnUiThread(new RequestResetTask(this));
                    return;
                }
                // Emptied after success, so a later send of the same info does not upload these
                // files again.
                info.localImgList.clear();
                Logger.info("AnswerRequestAddActivity.java", "七牛云，发送成功!!!");
            }
            // Also reached when there are no images; the upload step is then skipped.
            runOnUiThread(new SubmitTask(this));
        }
    }

    /**
     * Sends the question once its images are uploaded; posted to the UI thread.
     */
    private static class SubmitTask implements Runnable {
        /**
         * Its info is what gets sent, and the task itself is handed on to RequestSubmitCallback.
         */
        private final UploadTask draft;

        SubmitTask(UploadTask draft) {
            this.draft = draft;
        }

        @Override
        public void run() {
            // Runs on the UI thread through runOnUiThread; the server's reply goes to a
            // RequestSubmitCallback built on the same task.
            new SquareAddRequester().addSquareAnswer(draft.info, new RequestSubmitCallback(draft));
        }
    }

    /**
     * 获取输入框内的内容
     */
    private String getInputText() {
        if (messageEdit != null) {
            // Trimmed, so text made only of spaces counts as empty in submitQuestion's check.
            return messageEdit.getText().toString().trim();
        }
        return "";
    }

    /**
     * Returns whether the back key is consumed: true when the picker was open or a send is
     * running, and false after finish is called.
     */
    private boolean back() {
        // Back first closes an open picture picker and consumes the key.
        if (picturePicker != null && picturePicker.getVisibility() == View.VISIBLE) {
            picturePicker.setVisibility(View.GONE);
        } else {
            if (isSending) {
                return true;
            }
            finish();
            return false;
        }
        return true;
    }

    /**
     * 隐藏键盘
     */
    final void hideKeyboard() {
        // Acts only when the window is not set to keep the keyboard hidden and some view has
        // focus; the window token comes from that focused view.
        if (mActivity != null && mActivity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (mActivity.getCurrentFocus() != null) {
                inputMethodManager = (InputMethodManager) mActivity.getSystemService(
                        INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private void createRetryDialog() {
        // The confirm, cancel and dismiss actions each get their own listener bound to this
        // activity.
        retryDialog = DialogUtils.createMessageDialog(mActivity,
                "问题发送失败", "是否重新发送？",
                "确认", new RequestDialogConfirmListener(this),
                "取消", new RequestDialogCancelListener(this),
                new RequestDialogDismissListener(this),
                false);
    }

    final void showRetryDialog() {
        // Skips a second show while the dialog is already on screen.
        if (retryDialog != null && !retryDialog.isShowing()) {
            retryDialog.show();
        }
    }

    /**
     * 发送问题
     */
    private void submitQuestion() {
        // Checked here too, so a tap during sending does not rebuild answerInfo while UploadTask
        // is still using its lists.
        if (isSending) {
            return;
        }
        answerInfo.content = getInputText();
        // type carries the chosen elite type's id (question or topic); the list shows its name back
        // as type_name.
        answerInfo.type = courseMap.get(courseName);
        // Null when no grade was chosen or when the name is missing from gradeMap; an empty
        // gradeName is rejected below.
        answerInfo.grade = gradeMap.get(gradeName);
        // Fresh lists on every attempt, so images and errors from an earlier try are dropped.
        answerInfo.image_url = new ArrayList<>();
        answerInfo.errorImgList = new ArrayList<>();
        answerInfo.localImgList = new ArrayList<>();
        Set<Uri> imageUris = imageLayout.getSelectedImages();
        if (imageUris != null) {
            for (Uri uri : imageUris) {
                answerInfo.localImgList.add(new File(uri.toString()));
            }
        }
        // Text or at least one image is enough for the content; grade and type are both required
        // and checked in that order, so only the first missing item is reported. For example, text
        // with neither grade nor type shows only the grade prompt.
        if (TextUtils.isEmpty(answerInfo.content) && answerInfo.localImgList.isEmpty()) {
            ToastUtil.show(mActivity, "请输入问题内容!");
        } else if (TextUtils.isEmpty(gradeName)) {
            ToastUtil.show(mActivity, "请选择年级!");
        } else if (TextUtils.isEmpty(courseName)) {
            ToastUtil.show(mActivity, "请选择类型!");
        } else {
            sendAnswer(answerInfo);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before initViews, which hands it to the title buttons.
        clickListener = new RequestAddClickListener();
        initViews();
        // Runs after initViews, so the views exist before loading starts.
        loadEliteTypes();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the back key goes through back(), and its return value decides whether the key
            // is consumed.
            return back();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A tapped grade or course tag becomes the choice shown beside its group.
     */
    private class TagChoiceListener implements TagGroup.OnTagClickListener {
        private final boolean grade;

        TagChoiceListener(boolean grade) {
            this.grade = grade;
        }

        @Override
        public void onTagClick(String tag) {
            // Only the raw tag text is stored; submitQuestion maps it to an id through gradeMap or
            // courseMap.
            if (grade) {
                gradeName = tag;
                gradeView.setText("年级：" + tag);
            } else {
                courseName = tag;
                courseView.setText("类型：" + tag);
            }
        }
    }

    private class RequestAddClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.title_left_arrow:
                    // The title arrow goes through back() as well, so it also closes the picker
                    // first and does nothing while a send is running.
                    back();
                    break;
                case R.id.title_send_btn:
                    submitQuestion();
                    break;
            }
        }
    }
}
