/*
 * Click handler that closes the H5Activity it was created for.
 */
package com.bririvia.wutopon.Activity;

import android.view.View;

class H5CloseClickListener implements View.OnClickListener
{
	final H5Activity activity;
	
	H5CloseClickListener(H5Activity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
