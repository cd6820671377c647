/*
 * Handles the response to AppViewHolder.createFeedback: on success it opens
 * FeedbackAppraiseActivity for the new feedback; on failure it logs and shows the server message
 * as a toast, or a fixed fallback text.
 */
package com.bririvia.organization.contact;

import android.text.TextUtils;

import com.android.appcommonlib.util.ToastUtil;
import com.android.appcommonlib.util.log.Logger;
import com.utils.callback.RequestCallback;
import com.bririvia.organization.feedback.activity.FeedbackAppraiseActivity;
import com.bririvia.organization.feedback.model.FeedBackDetail;

class FeedbackDetailCallback implements RequestCallback<FeedBackDetail>
{
	final AppFragment.AppAdapter.AppViewHolder holder;

	FeedbackDetailCallback(AppFragment.AppAdapter.AppViewHolder appViewHolder)
	{
		this.holder = appViewHolder;
	}

	@Override
	public void onStart()
	{
	}

	@Override
	public void onSuccess(FeedBackDetail obj)
	{
		// The template id is copied from the adapter's current detail and not from the response;
		// if createFeedback ran again before this response, it holds the newer request's id.
		obj.template_id = holder.adapter.detail.template_id;
		// Only the new id and the template id are passed on to the appraise screen.
		FeedBackDetail feedBackDetail = new FeedBackDetail();
		feedBackDetail.id = obj.id;
		feedBackDetail.template_id = obj.template_id;
		FeedbackAppraiseActivity.start(holder.adapter.activity, feedBackDetail, true);
	}

	@Override
	public void onFailure(String error)
	{
		Logger.log("AppFragment.java", "SendMsgRunnable");
		// A null or empty error string is replaced by the built-in text.
		ToastUtil.show(holder.adapter.activity, TextUtils.isEmpty(error) ? "创建快速反馈失败" : error);
	}

	@Override
	public void onFinish()
	{
	}
}
