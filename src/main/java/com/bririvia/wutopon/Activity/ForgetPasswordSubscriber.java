/*
 * Handles the reset-password response. onNext toasts the server message or a success text, then
 * returns the account and new password to the calling activity and closes it. onError only toasts,
 * which leaves the screen open for another try.
 */
package com.bririvia.wutopon.Activity;

import android.app.Activity;
import android.content.Intent;

import com.android.appcommonlib.util.ToastUtil;
import com.bririvia.wutopon.parent.R;

import rx.Subscriber;

class ForgetPasswordSubscriber extends Subscriber
{
	final String account;
	final String password;
	final ForgetPasswordActivity activity;
	
	ForgetPasswordSubscriber(ForgetPasswordActivity activity,String account,String password)
	{
		this.activity=activity;
		this.account=account;
		this.password=password;
	}
	
	/**
	 * Any delivered result, even a non-empty server message, is treated as completion.
	 */
	public void handleForgetResult(String result)
	{
		if (result != null && !result.equals(""))
		{
			ToastUtil.showToastText(activity, result);
		} else
		{
			ToastUtil.showToast(activity, R.string.forget_password_suc_str);
		}
		
		Intent intent = new Intent();
		intent.putExtra("account", account);
		intent.putExtra("password", password);
		// Extras named "account" and "password" go back to whichever activity started this one for
		// a result.
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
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
			ToastUtil.showToast(activity,R.string.forget_password_fail_str);
		}
	}
	
	@Override
	public void onNext(Object t)
	{
		String result=(String) t;
		handleForgetResult(result);
	}
}
