/*
 * Handles the response to setting a password. Any delivered result toasts the server message or a
 * success text, saves the new password locally and moves to the main screen. Errors only toast, so
 * the user stays on the page.
 */
package com.bririvia.wutopon.Activity;

import android.text.TextUtils;

import com.android.appcommonlib.util.ToastUtil;
import com.bririvia.wutopon.BaseInfo;
import com.bririvia.wutopon.parent.R;

import rx.Subscriber;

class SetPasswordSubscriber extends Subscriber
{
	final String password;
	final SettingPasswordActivity activity;
	
	SetPasswordSubscriber(SettingPasswordActivity activity,String password)
	{
		this.activity=activity;
		this.password=password;
	}
	
	public void handleSetPasswordResult(String result)
	{
		if (!TextUtils.isEmpty(result))
		{
			ToastUtil.showToastText(activity, result);
		} 
		else
		{
			//成功
			ToastUtil.showToast(activity, R.string.setting_password_suc_str);
		}
		// Saved only after the server delivers a result, so a failed request never changes the
		// stored password.
		BaseInfo.setLoginPasswrod(activity, password);
		activity.goToMain();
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
			// 失败
			ToastUtil.showToastText(activity, e.getMessage());
		}
		else
		{
			ToastUtil.showToast(activity, R.string.setting_password_fail_str);
		}
	}
	
	@Override
	public void onNext(Object t)
	{
		String result=(String) t;
		handleSetPasswordResult(result);
	}
}
