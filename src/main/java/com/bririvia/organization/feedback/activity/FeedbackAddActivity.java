/*
 * Screen for composing or editing a feedback entry with text, images, a template and a recipient
 * scope. onCreate takes an optional FeedBackDetail from the intent, wires the views and fetches
 * templates. When the detail has an id, it also loads the full record, and fillData copies the
 * detail into the views. On submit, the shared detail is rebuilt from the views and handed to
 * UploadTask on a background thread. The task sends local images first, then posts the detail
 * through a request whose callback gets the result. The sending flag blocks a second upload and
 * swallows the back key while one runs.
 */
package com.bririvia.organization.feedback.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.bririvia.Model.Roster;
import com.bririvia.Model.UserBean;
import com.bririvia.organization.feedback.api.FeedBackDetailApiImpl;
import com.bririvia.organization.feedback.api.FeedBackDetailRequest;
import com.bririvia.organization.feedback.api.FeedBackTemplateRequest;
import com.bririvia.organization.feedback.model.FeedBackDetail;
import com.bririvia.organization.feedback.model.FeedBackTemplate;
import com.bririvia.wutopon.Activity.BasePictureActivity;
import com.bririvia.wutopon.dialog.DialogUtils;
import com.bririvia.wutopon.image.QiniuUploader;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.ChoisePictureLayout;
import com.bririvia.wutopon.widget.DynImageLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Set;

public class FeedbackAddActivity extends BasePictureActivity {

	ChoisePictureLayout pictureLayout;
	DynImageLayout imageLayout;
    private InputMethodManager inputMethodManager;
	private ClickHandler clickHandler;
    private Dialog resendDialog;
	private EditText contentEdit;
	private TextView whoTitleView,whoDescView;
	TextView moduleTitleView,moduleDescView;
	/**
	 * Set by upload before the worker starts; while true, upload returns at once and back() keeps
	 * the screen open.
	 */
	boolean sending = false;
	private View whoLayout,moduleLayout;
	private ArrayList<Roster> selectedRosters = new ArrayList<Roster>();
	ArrayList<FeedBackTemplate> templates = new ArrayList<>();
	private Dialog templateDialog;

	/**
	 * onCreate may replace this with null when extras exist without the "feedBackDetail" key.
	 * fillData and initViews check for that.
	 */
	FeedBackDetail detail = new FeedBackDetail();
	/**
	 * Sent as the page arguments of the template fetch: page 1 with up to 100 entries.
	 */
	private int pageNum = 1,pageSize = 100;

	public static void start(Context context, FeedBackDetail detail) {
		Intent intent = new Intent();
		if(detail!=null){
			intent.putExtra("feedBackDetail",detail);
		}

		intent.setClass(context, FeedbackAddActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Rejecting the call while sending stops a double tap from starting two uploads of the same
	 * detail. Progress is shown before the worker starts.
	 */
	void upload(final FeedBackDetail detail) {
		if (sending) {
			return;
		}
		showProgress();
		sending = true;
		new Thread(new UploadTask(detail)).start();
	}

	private void loadDetail(String feedId) {
		FeedbackAddDetailCallback callback = new FeedbackAddDetailCallback(this);
		new FeedBackDetailApiImpl().loadFeedBackDetail(feedId,callback);
	}


	/**
	 * Builds the dialog without showing it. displayTemplateDialog shows it later, and does nothing
	 * while it is still null.
	 */
	void showTemplateDialog(String[] templateNames) {
		FeedbackAddTemplateSelectListener listener = new FeedbackAddTemplateSelectListener(this);

		templateDialog = DialogUtils.createSingleChoiceDialog(mActivity,
				"反馈项目模版选择",
				templateNames,
				listener,
				null,
				true);
	}

	/**
	 * Copies the detail into the views. Image URLs replace the image strip, and a missing template
	 * name shows "无".
	 */
	final void fillData() {
		if(detail==null)
			return;
		if(!TextUtils.isEmpty(detail.content)){
			contentEdit.setText(detail.content);
		}
		if(detail.list_wt_image!=null&&detail.list_wt_image.size()>0){
			ArrayList<String> imgstrs = new ArrayList<>();
			for(int i =0;i<detail.list_wt_image.size();i++){
				imgstrs.add(detail.list_wt_image.get(i).url);
			}
			imageLayout.repleceImgstrs(imgstrs);
		}

		if(!TextUtils.isEmpty(detail.template_name)){
			moduleTitleView.setText(""+detail.template_name);
		}else{
			moduleTitleView.setText("无");
		}
		moduleDescView.setText("");
		// Only type "5" restores roster_list into selectedRosters. Any other type leaves the
		// selection empty, so a resubmit would send type "4".
		if(!TextUtils.isEmpty(detail.type)&&detail.type.equals("5")){
			selectedRosters.addAll(detail.roster_list);
			whoTitleView.setText(R.string.org_feed_back_part_str);
			whoDescView.setText(R.string.org_feed_back_part_tip_str);
		}else{
			whoTitleView.setText(R.string.org_feed_back_all_str);
			whoDescView.setText(R.string.org_feed_back_all_tip_str);
		}
	}


	/**
	 * Returns true when the back key is consumed: either the picture chooser is closed first, or
	 * an upload is running. It returns false only after finish().
	 */
	private boolean back() {
        if (pictureLayout != null && pictureLayout.getVisibility() == View.VISIBLE) {
            pictureLayout.setVisibility(View.GONE);
        } else if (!sending) {
            finish();
            return false;
        }
        return true;
    }

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are handled. Request 4105 carries the chosen rosters in the
		// "rosters" extra; null data, a missing list or an empty list resets the scope to
		// everyone.
		switch (resultCode){
			case RESULT_OK:
				switch (requestCode){
					case 4105:
						if(data!=null){
							ArrayList<Roster> rosters = (ArrayList<Roster>)data.getExtras().get("rosters");
							selectedRosters.clear();
							if(rosters!=null&&rosters.size()>0){
								selectedRosters.addAll(rosters);
								whoTitleView.setText(R.string.org_feed_back_part_str);
								whoDescView.setText(R.string.org_feed_back_part_tip_str);
							}else{
								whoTitleView.setText(R.string.org_feed_back_all_str);
								whoDescView.setText(R.string.org_feed_back_all_tip_str);
							}
						}else{
							selectedRosters.clear();
							whoTitleView.setText(R.string.org_feed_back_all_str);
							whoDescView.setText(R.string.org_feed_back_all_tip_str);
						}
						break;
					default:
						break;
				}
		}
	}

    private void setupImages() {
        if (imageLayout != null) {
            // The image choice callback is registered only when the image strip exists in the
            // layout.
            setOnImageChoiceListener(new FeedbackAddPictureCallback(this));
        }
    }

	private String getContent() {
		// Trimming turns whitespace-only text into "", which submitFeedback counts as no content.
		return contentEdit != null ? contentEdit.getText().toString().trim() : "";
    }

    final void hideKeyboard() {
        if (mActivity != null) {
            WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
            // Skips the call when the window is already set to a hidden soft input state. A
            // focused view is needed for the window token.
            if (params.softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                if (mActivity.getCurrentFocus() != null) {
                    inputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }


    private void createResendDialog() {
        // Built once in onCreate so a failed upload can show it. showResendDialog only shows it
        // when it is not already visible.
        resendDialog = DialogUtils.createMessageDialog(mActivity,
                "信息发送失败", "是否重新发送？",
                "确认", new FeedbackAddConfirmListener(this),
                "取消", new FeedbackAddCancelListener(this),
                new FeedbackAddDismissListener(this), false);
    }

    final void showResendDialog(){
        if (resendDialog != null && !resendDialog.isShowing()) {
            resendDialog.show();
        }
    }

	private void submitFeedback() {
		detail.content = getContent();
		// Each list is either cleared or replaced by a new one, so every submit starts from empty,
		// non-null lists. Nothing from an earlier attempt leaks in.
		if(detail.list_wt_image!=null&&detail.list_wt_image.size()>0){
			detail.list_wt_image.clear();
		}else{
			detail.list_wt_image = new ArrayList<>();
		}
		if(detail.errorImgList!=null&&detail.errorImgList.size()>0){
			detail.errorImgList.clear();
		}else{
			detail.errorImgList = new ArrayList<>();
		}
		if(detail.localImgList!=null&&detail.localImgList.size()>0){
			detail.localImgList.clear();
		}else{
			detail.localImgList = new ArrayList<>();
		}
		if(detail.roster_list!=null&&detail.roster_list.size()>0){
			detail.roster_list.clear();
		}else{
			detail.roster_list = new ArrayList<>();
		}
		// 选了部分人则为 "5"，否则为全部 "4"
		if(selectedRosters!=null&&selectedRosters.size()>0){
			detail.type = "5";
			detail.roster_list.addAll(selectedRosters);
		}else{
			detail.type = "4";
		}
		// institution_id is only filled when a user bean exists.
		UserBean loginBean = UserBean.getInstance(mActivity);
		if(loginBean!=null){
			detail.institution_id = loginBean.institution_id;
		}
		// Each selected Uri becomes a File built from its string form.
		Set<Uri> selectedImages = imageLayout.getSelectedImages();
		if(selectedImages!=null){
			for(Uri uri:selectedImages){
				detail.localImgList.add(new File(uri.toString()));
			}
		}
		// Blocks only when both text and images are missing. For example, text "   " with one
		// picture gives content "" and one local file, so the upload proceeds.
		if(TextUtils.isEmpty(detail.content)&&detail.localImgList.isEmpty()){
			ToastUtil.showText(mActivity,"反馈内容不能为空!");
		}else{
			upload(detail);
		}
	}

    @Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		// The detail must be read before initViews, which checks detail.id and calls fillData.
		// clickHandler must exist before initViews binds it. The resend dialog is built before any
		// upload can fail.
		super.onCreate(savedInstanceState);
		if(getIntent()!=null&&getIntent().getExtras()!=null){
			detail = (FeedBackDetail)getIntent().getExtras().get("feedBackDetail");
		}
		setContentView(R.layout.fb_add_layout);
		clickHandler = new ClickHandler();
		initViews();
		loadTemplates();
		createResendDialog();
		// The record is only fetched for an entry that already has an id.
		if(detail!=null&&detail.id!=null&&!TextUtils.isEmpty(""+detail.id)){
			loadDetail(""+detail.id);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key goes through back(); every other key gets the default handling.
		return keyCode == KeyEvent.KEYCODE_BACK ? back() : super.onKeyDown(keyCode, event);
	}

	private class ClickHandler implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.title_left_arrow:
                    back();
                    break;
                case R.id.next_btn:
                    submitFeedback();
                    break;
					case R.id.fb_add_to_who_layout:
						// Hands over the current selection; the chooser's answer returns through
						// onActivityResult.
						FeedbackChoiceAcitivy.start(FeedbackAddActivity.this,selectedRosters);
						break;
					case R.id.fb_add_module_layout:
						displayTemplateDialog();
						break;
                    default:
                        break;
				}
            }
        }

	private void displayTemplateDialog() {
		if (templateDialog != null && !templateDialog.isShowing()) {
			templateDialog.show();
		}
	}

	private DynImageLayout.OnAddImageListener addImageListener = new FeedbackAddImageAddListener(this);

	/**
	 * Without a user bean, no template request is made.
	 */
	private void loadTemplates() {
		FeedbackTemplateListCallback callback = new FeedbackTemplateListCallback(this);
		UserBean loginBean = UserBean.getInstance(this);
		if(loginBean!=null){
			new FeedBackTemplateRequest().fetch(pageNum,pageSize,loginBean.institution_id,callback);
		}
	}


	/**
	 * Runs off the main thread. It uploads local images, keeps failed ones for a retry, and
	 * otherwise sends the detail request.
	 */
	class UploadTask implements Runnable {

        final FeedbackAddActivity activity = FeedbackAddActivity.this;
        FeedBackDetail detail;

        UploadTask(FeedBackDetail f) {
            detail = f;
        }

        @Override
        public void run() {
            Logger.info("FeedbackAddActivity", "发送start!!!");
            if (detail.localImgList != null && !detail.localImgList.isEmpty()) {
				// The check below reads errorImgList straight after this call. So it relies on the
				// upload having finished, and on the listener having recorded any failures, by the
				// time the call returns.
				QiniuUploader.upload(mActivity,
						QinNiuYunToken.getInstance(mActivity).token,
						detail.localImgList,
						new FeedbackImageUploadListener(this));

                //判断发送是否成功
                boolean successed = detail.errorImgList.isEmpty();
                // For example, three images with one failure leave only that one in localImgList,
                // so a resend retries just it. The finish runnable runs on the UI thread, and the
                // detail request is not sent.
                if (!successed) {
                    detail.localImgList.clear();//保存发送失败、需要重新发送的图片
                    detail.localImgList.addAll(detail.errorImgList);
                    detail.errorImgList.clear();
                    Logger.error("FeedbackAddActivity", "七牛云，发送失败，将对象保存起来，下次发送!!");
					runOnUiThread(new FeedbackAddFinishRunnable(this));
					return;
				} else {
					if (detail.localImgList != null
							&& detail.localImgList.size() > 0) {
						detail.localImgList.clear();
					}
					if (detail.errorImgList != null
							&& detail.errorImgList.size() > 0) {
						detail.errorImgList.clear();
					}
					Logger.info("FeedbackAddActivity", "七牛云，发送成功!!!");
                }
            }
            //发送请求
			FeedbackAddSendCallback callback = new FeedbackAddSendCallback(this);
			FeedBackDetailRequest request = new FeedBackDetailRequest();
			request.add(FeedbackAddActivity.this.detail,callback);
        }
    }

	/**
	 * Must run after setContentView, since every view here comes from findViewById.
	 */
	public void initViews(){
		findViewById(R.id.title_left_arrow).setOnClickListener(clickHandler);
		findViewById(R.id.next_btn).setOnClickListener(clickHandler);
		moduleTitleView = (TextView)findViewById(R.id.fb_add_module_title_tv);
		whoTitleView = (TextView)findViewById(R.id.fb_add_to_who_title_tv);
		moduleDescView = (TextView)findViewById(R.id.fb_add_to_module_description_tv);
		whoDescView = (TextView)findViewById(R.id.fb_add_to_who_description_tv);
		pictureLayout = (ChoisePictureLayout) findViewById(R.id.take_picture_layout);
		imageLayout = (DynImageLayout) findViewById(R.id.send_layout_dynImageLayout);
		contentEdit = (EditText) findViewById(R.id.send_layout_messageET);
		// 设置图片的相关事件
		imageLayout.setOnAddImageListener(addImageListener);
		setupImages();
		// Text length filtering goes through FeedbackAddLengthFilter with a limit value of 1000.
		contentEdit.setFilters(new InputFilter[]{new FeedbackAddLengthFilter(this, 1000)});
		whoLayout = findViewById(R.id.fb_add_to_who_layout);
		moduleLayout = findViewById(R.id.fb_add_module_layout);
		// An entry that already has an id keeps its recipients and template, because these rows
		// get no click handler.
		if(detail==null||detail.id==null){
			whoLayout.setOnClickListener(clickHandler);
			moduleLayout.setOnClickListener(clickHandler);
		}
		// Runs last so all the views it fills have been found.
		fillData();
	}
}
