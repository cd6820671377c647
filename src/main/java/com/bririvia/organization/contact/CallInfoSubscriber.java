/*
 * Receives the result of the call created by AppViewHolder.sendQuickFeedback: a returned CallInfo
 * is marked with call_status true and opens OrgRollStartActivity, while an error shows a failure
 * toast. The activity comes from the holder's enclosing adapter.
 */
package com.bririvia.organization.contact;

import com.android.appcommonlib.util.ToastUtil;
import com.bririvia.Model.CallInfo;
import com.bririvia.organization.activity.roll.OrgRollStartActivity;
import com.bririvia.wutopon.parent.R;

import rx.Subscriber;

class CallInfoSubscriber extends Subscriber
{
	final AppFragment.AppAdapter.AppViewHolder holder;

	CallInfoSubscriber(AppFragment.AppAdapter.AppViewHolder appViewHolder)
	{
		this.holder = appViewHolder;
	}

	@Override
	public void onCompleted()
	{
	}

	@Override
	public void onError(Throwable e)
	{
		ToastUtil.showRes(holder.adapter.activity, R.string.roll_add_fail_str);
	}

	@Override
	public void onNext(Object o)
	{
		// Every emitted value must be a CallInfo; any other type throws ClassCastException here.
		handleCallInfo((CallInfo) o);
	}

	public void handleCallInfo(CallInfo info)
	{
		// A null value is ignored and no screen is opened.
		if (info != null)
		{
			info.call_status = true;
			OrgRollStartActivity.start(holder.adapter.activity, info);
		}
	}
}
