/*
 * Runnable that leaves the splash screen for the login screen with a fade transition, removing the
 * splash screen from the back stack.
 */
package com.bririvia.wutopon.Activity;

import android.content.Intent;

import com.bririvia.wutopon.parent.R;

class SplashJumpRunnable implements Runnable
{
	final SplashActivity activity;
	
	SplashJumpRunnable(SplashActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void run()
	{
		Intent intent = new Intent(activity,LoginActivity.class);
		activity.startActivity(intent);
		activity.finish();
		// Called right after startActivity and finish so the fade replaces the default transition.
		activity.overridePendingTransition(R.anim.im_fade_in, R.anim.im_fade_out);
	}
}
