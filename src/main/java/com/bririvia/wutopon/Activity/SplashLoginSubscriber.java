/*
 * Receives the splash screen's automatic login attempt. On success it saves the credentials,
 * starts the post-login loads and opens the main screen; on failure it opens the login screen.
 * Either way the splash screen finishes with a fade transition.
 */
package com.bririvia.wutopon.Activity;

import android.content.Intent;

import com.bririvia.wutopon.BaseInfo;
import com.bririvia.wutopon.parent.R;

import rx.Subscriber;

class SplashLoginSubscriber extends Subscriber<Object>
{
	final String account;
	final String password;
	final SplashActivity activity;
	
	SplashLoginSubscriber(SplashActivity activity,String account,String password)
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
		// 如果自动登录失败，那么跳转到登录界面
		Intent intent = new Intent(activity,LoginActivity.class);
		activity.startActivity(intent);
		activity.finish();
		activity.overridePendingTransition(R.anim.im_fade_in, R.anim.im_fade_out);
	}
	
	@Override
	public void onNext(Object result)
	{
		// The result value itself is not read; its delivery alone means success.
		BaseInfo.setLoginAccount(activity, account);
		BaseInfo.setLoginPasswrod(activity, password);
		
		SessionManager.getInstance().onLoginSuccess(activity);
		Intent intent = new Intent(activity,MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
		activity.overridePendingTransition(R.anim.im_fade_in, R.anim.im_fade_out);
	}
}
