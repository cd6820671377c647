/*
 * Web chrome client for H5Activity that hides the activity's progress indicator once loading
 * reports 100 percent.
 */
package com.bririvia.wutopon.Activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class H5ChromeClient extends WebChromeClient
{
	final H5Activity activity;
	
	H5ChromeClient(H5Activity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress)
	{
		super.onProgressChanged(view, newProgress);
		// Intermediate values leave the indicator showing.
		if (newProgress == 100)
		{
			activity.hideProgress();
		} 
	}
}
