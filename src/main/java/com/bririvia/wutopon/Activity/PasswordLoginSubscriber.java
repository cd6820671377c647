/*
 * Handles the password-login response for LoginActivity. On failure it hides progress and toasts
 * the error's message, or a default string. On success it stores the account and password, hides
 * progress, notifies SessionManager, opens MainActivity and finishes the login screen.
 */
package com.bririvia.wutopon.Activity;

import android.text.TextUtils;

import com.android.appcommonlib.util.ToastUtil;
import com.android.appcommonlib.util.log.Logger;
import com.bririvia.wutopon.BaseInfo;
import com.bririvia.wutopon.parent.R;

import rx.Subscriber;

class PasswordLoginSubscriber extends Subscriber<Object>
{
	final String account;
	final String password;
	final LoginActivity activity;
	
	PasswordLoginSubscriber(LoginActivity activity,String account,String password)
	{
		this.activity=activity;
		this.account=account;
		this.password=password;
	}
	
	@Override
	public void onCompleted()
	{
	}
	
	@Override
	public void onError(Throwable e)
	{
		activity.hideProgress();
		Logger.log("登录失败了");
		// A null throwable, or one without a message, falls back to the login_fail_tip_str
		// resource.
		if(e!=null&&!TextUtils.isEmpty(e.getMessage()))
		{
			ToastUtil.showToastText(activity, e.getMessage());
		}
		else
		{
			ToastUtil.showToast(activity, R.string.login_fail_tip_str);
		}
	}
	
	@Override
	public void onNext(Object message)
	{
		//登录用的帐号和密码进行了额外的保存
		BaseInfo.setLoginAccount(activity, account);
		BaseInfo.setLoginPasswrod(activity, password);
		activity.hideProgress();
		SessionManager.getInstance().onLoginSuccess(activity);
		MainActivity.start(activity,false);
		activity.finish();
	}
}
