/*
 * Screen that publishes an existing feedback entry. start() passes the id as the "feedId" extra,
 * and onCreate reads it back before binding the back arrow and publish button to one shared
 * listener. submit sends the publish request with a callback, or shows an error toast when there
 * is no id.
 */
package com.bririvia.organization.feedback.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.appcommonlib.util.ToastUtil;
import com.bririvia.organization.feedback.api.FeedBackPublishRequest;
import com.bririvia.wutopon.Activity.BaseActivity;
import com.bririvia.wutopon.parent.R;

public class FeedBackPublicActivity extends BaseActivity {

	/**
	 * Stays empty when the screen is opened without extras, which makes submit show the error
	 * toast.
	 */
	public String feedId = "";
	private void bindViews() {
		findViewById(R.id.title_left_arrow).setOnClickListener(clickListener);
		findViewById(R.id.org_feedback_public_btn).setOnClickListener(clickListener);
	}

	/**
	 * A field initializer, so it already exists when onCreate calls bindViews.
	 */
	View.OnClickListener clickListener = new PublicActivityClickListener(this);



	public static void start(Context context,String feedId) {
		Intent intent = new Intent(context,FeedBackPublicActivity.class);
		intent.putExtra("feedId",feedId);
		context.startActivity(intent);
	}

	/**
	 * 发布反馈
	 */
	final void submit(){
		if(!TextUtils.isEmpty(feedId)){
			FeedbackPublicCallback callback = new FeedbackPublicCallback(this);
			new FeedBackPublishRequest().publish(feedId,callback);
		}else{
			ToastUtil.show(mActivity,R.string.org_feed_back_public_error_str);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(getIntent()!=null&&getIntent().getExtras()!=null){
			// getString gives null if the key is absent; TextUtils.isEmpty in submit treats null
			// as empty.
			feedId = getIntent().getExtras().getString("feedId");
		}
		setContentView(R.layout.fb_public_layout);
		bindViews();
	}
}
