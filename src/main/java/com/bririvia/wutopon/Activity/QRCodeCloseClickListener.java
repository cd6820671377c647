/*
 * Click handler that closes the QRCodeActivity it was created for.
 */
package com.bririvia.wutopon.Activity;

import android.view.View;

class QRCodeCloseClickListener implements View.OnClickListener
{
	final QRCodeActivity activity;
	
	QRCodeCloseClickListener(QRCodeActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
