/*
 * Shows the pictures of one organization category and, when editable, lets the user pick images
 * and upload them on a background thread. start passes the edit flag, existing images and type as
 * extras. onCreate reads them before initViews fills the grid and titles. uploadPictures resets
 * the lists, turns the selected URIs into pendingFiles and calls startUpload, which runs
 * UploadRunnable. The runnable calls QiniuUploader and then always messages the handler. The back
 * key goes through back(), which closes the picker overlay first and refuses to leave during an
 * upload.
 */
package com.bririvia.organization.activity.company;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.android.appcommonlib.util.ToastUtil;
import com.android.appcommonlib.util.log.Logger;
import com.bririvia.Model.OrgImageInfo;
import com.bririvia.Model.QinNiuYunToken;
import com.bririvia.wutopon.Activity.BasePictureActivity;
import com.bririvia.wutopon.dialog.DialogUtils;
import com.bririvia.wutopon.image.QiniuUploader;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.ChoisePictureLayout;
import com.bririvia.wutopon.widget.ninegridimageview.DalvomexNineImgLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Set;

public class OrgAddOrgPictureActivity extends BasePictureActivity{

    public TextView sendButton;

    DalvomexNineImgLayout nineImgLayout;

    private Dialog saveDialog;

    private InputMethodManager inputMethodManager;


    private TextView rollBookTitle;
    private TextView tipText;

    /**
     * Defaults to "1" but is replaced by the "type" extra in onCreate. That extra can be null when
     * absent, which initViews treats like the certification case.
     */
    private String type="1";




    /**
     * Read from the "hasEdit" extra. It decides whether the send button and the add-image tile
     * appear.
     */
    private boolean editable;


    /**
     * The extra keys must match the ones onCreate reads. The result comes back to the caller under
     * requestCode.
     */
    public static void start(Activity activity, int requestCode, boolean editable, ArrayList<OrgImageInfo> infos, String type) {
        Intent intent = new Intent();
        intent.putExtra("hasEdit", editable);
        intent.putExtra("orgImageInfos", infos);
        intent.putExtra("type", type);
        intent.setClass(activity, OrgAddOrgPictureActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    ChoisePictureLayout pictureChoiseLayout;

    /**
     * Replaced in onCreate by the "orgImageInfos" extra, so it can be null. initViews and
     * uploadPictures both check for that.
     */
    ArrayList<OrgImageInfo> orgImageInfos=new  ArrayList<OrgImageInfo>();

    /**
     * Set in startUpload. While it is true, no second upload thread starts and back() keeps the
     * screen open.
     */
    boolean uploading = false;
    /**
     * Shared between the UI thread and the upload thread. After an upload returns, failedFiles is
     * checked to decide which files stay pending for the next attempt.
     */
    public ArrayList<File> pendingFiles = new ArrayList<>();
    public ArrayList<File> failedFiles = new ArrayList<>();

    ArrayList<String> imageUrls=new ArrayList<>();

    private DalvomexNineImgLayout.OnAddImageListener addImageListener = new AddImageListener(this);


    /**
     * Receives message 0 after every run of UploadRunnable, whether or not files were sent, and
     * passes it to UploadHandlerCallback.
     */
    Handler handler = new Handler(new UploadHandlerCallback(this));

    class UploadRunnable implements Runnable {

        final OrgAddOrgPictureActivity activity = OrgAddOrgPictureActivity.this;

        @Override
        public void run() {
            Logger.debug("OrgAddOrgPictureActivity.java", "发送start!!!");
            // With nothing pending the upload is skipped, but the handler is still messaged below.
            if (pendingFiles != null && !pendingFiles.isEmpty()) {
                QiniuUploader.upload(mActivity, QinNiuYunToken.getInstance(mActivity).token, pendingFiles, new PictureUploadCallback(this));
                // failedFiles is read as soon as upload returns.
                boolean sendError = !failedFiles.isEmpty();
                if (sendError) {
                    // Failed files become the new pending list. For example, 3 pending with 1
                    // failed leaves only that 1 file pending, and UploadFinishRunnable is then
                    // posted to the UI thread.
                    pendingFiles.clear();
                    pendingFiles.addAll(failedFiles);
                    Logger.error("OrgAddOrgPictureActivity.java",
                            "七牛云，发送失败，将对象保存起来，下次发送!!");
                    runOnUiThread(new UploadFinishRunnable(this));
                } else {
                    // On success both lists are emptied, so the next run starts fresh.
                    if (pendingFiles != null && pendingFiles.size() > 0) pendingFiles.clear();
                    if (failedFiles != null && failedFiles.size() > 0) failedFiles.clear();
                    Logger.debug("OrgAddOrgPictureActivity.java",
                            "七牛云，发送成功!!!");
                }
            }
            handler.sendEmptyMessage(0);
        }
    }


    /**
     * Clears or recreates the image info, failed and pending lists before refilling pending from
     * the grid's current selection. A null or empty list takes the allocation branch, so all three
     * are non-null afterwards.
     */
    final void uploadPictures() {
        if(orgImageInfos!=null && orgImageInfos.size()>0){
            orgImageInfos.clear();
        }else{
            orgImageInfos=new  ArrayList<OrgImageInfo>();
        }
        if (failedFiles != null && failedFiles.size() > 0) {
            failedFiles.clear();
        } else {
            failedFiles = new ArrayList<>();
        }
        if (pendingFiles != null && pendingFiles.size() > 0) {
            pendingFiles.clear();
        } else {
            pendingFiles = new ArrayList<>();
        }
        Set<Uri> images = nineImgLayout.getSelectedImages();
        if (images != null && images.size() > 0) {
            for (Uri image : images) {
                // The File path is the URI's string form exactly as returned by the grid.
                pendingFiles.add(new File(image.toString()));
            }
            startUpload();
        } else {
            // With no selection, no thread starts and only this toast shows.
            ToastUtil.showTextToast(this, "请添加图片");
        }
    }

    /**
     * Returns whether the back key was consumed. An open picker overlay is hidden and consumed, an
     * idle screen finishes and returns false, and an ongoing upload consumes the key without
     * leaving.
     */
    final boolean back() {
        boolean b;
        if (pictureChoiseLayout != null && pictureChoiseLayout.getVisibility() == View.VISIBLE) {
            pictureChoiseLayout.setVisibility(View.GONE);
            b = true;
        } else if (!uploading) {
            finish();
            b = false;
        } else {
            b = true;
        }
         return b;
    }




    /**
     * PictureCallback is registered only when the grid view was found.
     */
    private void setupPictureLayout() {
        if (nineImgLayout != null)
            setOnImageChoiceListener(new PictureCallback(this));

    }



    /**
     * Acts only when the window's soft input mode is not SOFT_INPUT_STATE_HIDDEN and some view has
     * focus, because the focused view's window token is needed to hide the keyboard.
     */
    final void hideKeyboard() {
        if (mActivity != null && mActivity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (mActivity.getCurrentFocus() != null) {
                inputMethodManager =
                    (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(
                    mActivity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Builds the retry dialog with confirm, cancel and dismiss listeners but does not show it. It
     * is kept in saveDialog for showSaveDialog.
     */
    private void showSaveErrorDialog() {
        saveDialog = DialogUtils.createMessageDialog(
            mActivity,
            "图片保存失败",
            "是否重新保存？",
            "确认", new DialogConfirmListener(this),
            "取消", new DialogCancelListener(this)
            , new DialogDismissListener(this), false);
    }

    /**
     * Does nothing when the dialog was never built or is already visible, so repeated calls never
     * stack dialogs.
     */
    final void showSaveDialog() {
        if (saveDialog != null && !saveDialog.isShowing()) {
            saveDialog.show();
        }
    }

    /**
     * Shows progress and marks the upload as running before the thread starts, so a second call
     * made meanwhile is ignored.
     */
    final void startUpload() {
        if (!uploading) {
            showProgress();
            uploading = true;
            new Thread(new UploadRunnable()).start();
        }

    }



    /**
     * Binds the views, applies the edit flag, loads the existing image URLs and sets the titles
     * from type. It then builds the save-error dialog ahead of time and wires the send button. It
     * depends on the fields onCreate filled from the extras.
     */
    void initViews() {
        findViewById(R.id.title_left_arrow)
            .setOnClickListener(new AddPictureBackListener(this));

        sendButton = (TextView) findViewById(R.id.title_send_btn);







        tipText = (TextView) findViewById(R.id.content_tv);
        rollBookTitle = (TextView) findViewById(R.id.title_roll_book);


        pictureChoiseLayout = (ChoisePictureLayout) findViewById(R.id.take_picture_layout);


        nineImgLayout = (DalvomexNineImgLayout) findViewById(R.id.picture_dynImageLayout);
        if(editable){
            sendButton.setVisibility(View.VISIBLE);
            nineImgLayout.setOnAddImageListener(R.drawable.mine_jg_add, addImageListener);
        }else {
            sendButton.setVisibility(View.GONE);
        }
        // Copies each existing image's url in order into imageUrls, which the grid then displays.
        if (orgImageInfos != null&&orgImageInfos.size()>0) {
            for(int i=0;i<orgImageInfos.size();i++){
                imageUrls.add(orgImageInfos.get(i).url);
            }
            nineImgLayout.repleceImgstrs(imageUrls);
        }


        // "1", "2" and "3" choose the certification, environment or equipment titles. Any other
        // value, empty or null falls back to certification.
        if(!TextUtils.isEmpty(type) && type.equals("1")){
            rollBookTitle.setText(R.string.org_current_org_certification_str);
            tipText.setText(R.string.org_current_org_certification_tip_str);
        }else if(!TextUtils.isEmpty(type) && type.equals("2")){
            rollBookTitle.setText(R.string.org_current_org_environment_str);
            tipText.setText(R.string.org_current_org_environment_tip_str);
        }else if(!TextUtils.isEmpty(type) && type.equals("3")){
            rollBookTitle.setText(R.string.org_current_org_equipment_str);
            tipText.setText(R.string.org_current_org_equipment_tip_str);
        }else{
            rollBookTitle.setText(R.string.org_current_org_certification_str);
            tipText.setText(R.string.org_current_org_certification_tip_str);
        }


        setupPictureLayout();
        showSaveErrorDialog();
        sendButton.setOnClickListener(new AddPictureActionListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are read before setContentView and initViews because the views depend on
        // editable, type and orgImageInfos.
        if (getIntent() != null && getIntent().getExtras() != null) {
            editable = getIntent().getExtras().getBoolean("hasEdit");
            type = getIntent().getExtras().getString("type");
            orgImageInfos=(ArrayList<OrgImageInfo>)getIntent().getExtras().getSerializable("orgImageInfos");
        }
        setContentView(R.layout.org_commpany_add_org_picture_layout);
        initViews();
    }



    /**
     * Back presses go to back(), and its return value decides whether the key is consumed. Other
     * keys keep the default handling.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return back();
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
