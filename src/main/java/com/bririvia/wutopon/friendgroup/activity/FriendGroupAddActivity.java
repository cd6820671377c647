/*
 * Lets the user write a post with text and picked images and send it. buildAndSend collects the
 * trimmed text and the selected image URIs into a new MsgSendEntity and, if either is present,
 * sendMessage starts a background thread running SendRunnable. SendRunnable passes local images to
 * QiniuUploader, then sends the exposed fields as JSON through FriendGroupAddApiImpl. While
 * isSending is set, further sends are ignored and the back key keeps the screen open. The retry
 * dialog is built once in onCreate and shown through showDialog.
 */
package com.bririvia.wutopon.friendgroup.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.bririvia.Model.QinNiuYunToken;
import com.bririvia.friendgroup.remote.FriendGroupAddApiImpl;
import com.bririvia.wutopon.Activity.BasePictureActivity;
import com.bririvia.wutopon.image.QiniuUploader;
import com.bririvia.wutopon.dialog.DialogUtils;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.ChoisePictureLayout;
import com.bririvia.wutopon.widget.DynImageLayout;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Set;

public class FriendGroupAddActivity extends BasePictureActivity {

	// 图片选择视图
	ChoisePictureLayout picturePicker;
	// 图片视图
	DynImageLayout imageLayout;

	private View titleLeftArrow, sendButton;
	private EditText messageEdit;

	private AddClickListener clickListener;
	private InputMethodManager inputMethodManager;
	private DynImageLayout.OnAddImageListener addImageListener = new AddImageListener(this);

	// 新增消息请求参数
	MsgSendEntity msgEntity;
	/**
	 * While true, sendMessage ignores new sends and back() does not finish the activity.
	 */
	boolean isSending = false;

	public static class MsgSendEntity implements Serializable {

		// file是不适合传递的对象
		@Expose
		public String content;// 文字内容
		@Expose
		public ArrayList<ImgUrl> image_url;// 图片
		@Expose
		public String lat= "";
		@Expose
		public String lng= "";
		@Expose
		public String address= "";

		/**
		 * After a failed upload round, SendRunnable moves errorImgList into localImgList, so the
		 * next attempt uploads only those files.
		 */
		public ArrayList<File> errorImgList;
		public ArrayList<File> localImgList;

		@Override
		public String toString() {

			GsonBuilder gsonb = new GsonBuilder()
					.excludeFieldsWithoutExposeAnnotation();
			Gson gson = gsonb.create();
			return gson.toJson(this);
		}
	}

	public static class ImgUrl implements Serializable {
		@Expose
		public String url;

		ImgUrl(String url) {
			super();
			this.url = url;
		}

		@Override
		public boolean equals(Object o) {
			return o != null && o.hashCode() == hashCode();
		}

		@Override
		public int hashCode() {
			return TextUtils.isEmpty(url) ? 0 : url.hashCode();
		}
	}

	private void initView() {
		setContentView(R.layout.friend_group_send_layout);

		picturePicker = (ChoisePictureLayout) findViewById(R.id.take_picture_layout);
		imageLayout = (DynImageLayout) findViewById(R.id.send_layout_dynImageLayout);

		titleLeftArrow = findViewById(R.id.title_left_arrow);
		sendButton = findViewById(R.id.title_send_btn);
		messageEdit = (EditText) findViewById(R.id.send_layout_messageET);

		imageLayout.setOnAddImageListener(addImageListener);

		initImages();

		titleLeftArrow.setOnClickListener(clickListener);
		sendButton.setOnClickListener(clickListener);

		// 限制输入文字长度
		messageEdit.setFilters(new InputFilter[] { new LengthLimitFilter(this,
				1000) });
	}

	private class AddClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.title_left_arrow: {
				back();
				break;
			}
			case R.id.title_send_btn: {
				buildAndSend();
				break;
			}
			default:
				break;
			}
		}
	}

	/**
	 * Runs on the worker thread started by sendMessage, so the UI work after a failed upload is
	 * posted with runOnUiThread.
	 */
	class SendRunnable implements Runnable {
		final FriendGroupAddActivity activity = FriendGroupAddActivity.this;

		MsgSendEntity entity;

		SendRunnable(MsgSendEntity entity) {
			super();
			this.entity = entity;
		}

		@Override
		public void run() {
			Logger.debug("FriendGroupAddActivity.java", "发送start!!!");
			// 先传七牛云
			if (entity.localImgList != null && !entity.localImgList.isEmpty()) {
				String token = QinNiuYunToken.getInstance(mActivity).token;
				UploadCallback callback = new UploadCallback(this);
				QiniuUploader.upload(mActivity, token, entity.localImgList,callback);
				// 是否有上传失败的图片
				boolean b = !entity.errorImgList.isEmpty();
				if (!b) {
					Logger.debug("FriendGroupAddActivity.java", "七牛云，发送成功!!!");
				} else {
					// 上传七牛云出现问题.
					entity.localImgList.clear();
					entity.localImgList.addAll(entity.errorImgList);
					entity.errorImgList.clear();
					Logger.error("FriendGroupAddActivity.java",
							"七牛云，发送失败，将对象保存起来，下次发送!!");
					runOnUiThread(new ReloadRunnable(this));
					// Returns without calling the post API, so nothing is posted on this attempt.
					return;
				}
			}
			// 再发送给后台
			SendMessageSubscriber subscriber =new SendMessageSubscriber(this);
			FriendGroupAddApiImpl api = new FriendGroupAddApiImpl();
			// The post is sent only after every upload has succeeded.
			api.addFriendGroup(entity.toString(), subscriber);
		}
	}

	/**
	 * isSending is set before the thread starts, so a second tap during the send is ignored.
	 */
	void sendMessage(MsgSendEntity entity) {
		if (!isSending) {
			showProgress();
			isSending = true;
			new Thread(new SendRunnable(entity)).start();
		}
	}

	/**
	 * Picture choices are delivered to BasePictureCallback, which is registered only when the
	 * image layout was found.
	 */
	private void initImages()
	{
		if (imageLayout != null) {
			BasePictureCallback pictureCallback = new BasePictureCallback(this);
			setOnImageChoiceListener(pictureCallback);
		}
	}

	// 返回处理
	private boolean back() {
		// Returns true, consuming the key, when it closed the picture picker or when a send is in
		// progress; otherwise it finishes and returns false.
		boolean rs = true;
		if (picturePicker != null
				&& picturePicker.getVisibility() == View.VISIBLE) {
			picturePicker.setVisibility(View.GONE);
		} else if (!isSending) {
			finish();
			rs = false;
		}
		return rs;
	}

	private String getContent() {
		return messageEdit != null ? messageEdit.getText().toString().trim()
				: "";
	}

	/**
	 * Hides the keyboard only when the window's soft input mode is not SOFT_INPUT_STATE_HIDDEN and
	 * some view has focus, because the window token comes from the focused view.
	 */
	final void hideSoftKeyboard() {
		if (mActivity == null) {
			return;
		}
		if (mActivity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (mActivity.getCurrentFocus() != null) {
				inputMethodManager = (InputMethodManager) mActivity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMethodManager.hideSoftInputFromWindow(mActivity
						.getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	/**
	 * Built once in onCreate and reused by showDialog.
	 */
	private Dialog retryDialog;

	private void showRetryDialog() {
		retryDialog = DialogUtils.createMessageDialog(mActivity, "信息发送失败",
				"是否重新发送？", "确认", new ConfirmClickListener(this), "取消",
				new CancelClickListener(this), new DialogDismissListener(this), false);
	}

	final void showDialog() {
		// Skips the show when the dialog is already on screen or was never built.
		if (retryDialog != null && !retryDialog.isShowing())
			retryDialog.show();
	}

	/**
	 * Builds a fresh entity on every tap, with all three lists non-null so SendRunnable can test
	 * them without null checks.
	 */
	private void buildAndSend() {
		msgEntity = null;
		msgEntity = new MsgSendEntity();
		msgEntity.content = getContent();
		msgEntity.image_url = new ArrayList<ImgUrl>();
		msgEntity.errorImgList = new ArrayList<File>();
		msgEntity.localImgList = new ArrayList<File>();
		Set<Uri> selectedImg = imageLayout.getSelectedImages();
		if (selectedImg != null) {
			for (Uri uri : selectedImg) {
				File file = new File(uri.toString());
				msgEntity.localImgList.add(file);
			}
		}
		// 判断消息是否为空
		if (TextUtils.isEmpty(msgEntity.content) && msgEntity.localImgList.isEmpty()) {
			ToastUtil.showWarning(mActivity, "消息不能为空!");
			msgEntity = null;
		} else {
			sendMessage(msgEntity);
		}
	}

	final void closeActivity() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		clickListener = new AddClickListener();
		// clickListener must exist before initView, which attaches it to both title buttons; the
		// retry dialog is built after the views.
		initView();
		showRetryDialog();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return keyCode == KeyEvent.KEYCODE_BACK ? back() : super.onKeyDown(
				keyCode, event);
	}

	/**
	 * Started for result, so whatever result this screen sets reaches the caller's
	 * onActivityResult.
	 */
	public static void start6(Activity activity, int requestCode) {
		Intent intent = new Intent();
		intent.setClass(activity, FriendGroupAddActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}

}
