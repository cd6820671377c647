/*
 * Reports the result of requesting a password-reset SMS code as a toast. A non-empty server string
 * is shown verbatim, while an empty or null string counts as success and shows the standard tip.
 * Errors show their own message, or a generic failure text when there is none.
 */
package com.bririvia.wutopon.Activity;

import com.android.appcommonlib.util.ToastUtil;
import com.bririvia.wutopon.parent.R;

import rx.Subscriber;

class ForgetPasswordSmsSubscriber extends Subscriber
{
	final ForgetPasswordActivity activity;
	
	ForgetPasswordSmsSubscriber(ForgetPasswordActivity activity)
	{
		this.activity=activity;
	}
	
	public void handleSmsResult(String result)
	{
		if (result != null && !result.equals(""))
		{
			ToastUtil.showToastText(activity, result);
		} else
		{
			ToastUtil.showToast(activity,R.string.register_get_sms_suc_tip_str);
		}
	}
	
	@Override
	public void onCompleted()
	{
	}
	
	@Override
	public void onError(Throwable e)
	{
		if (e!=null&&e.getMessage()!=null&&!e.getMessage().equals(""))
		{
			ToastUtil.showToastText(activity, e.getMessage());
		}
		else
		{
			ToastUtil.showToast(activity,R.string.register_get_sms_fail_tip_str);
		}
	}
	
	@Override
	public void onNext(Object t)
	{
		// Items must be Strings; anything else throws ClassCastException.
		String result=(String) t;
		handleSmsResult(result);
	}
}
