/*
 * Dialog handler that closes its dialog and then asks the recorder activity to send the video,
 * passing null.
 */
package com.bririvia.wutopon.Activity;

import android.content.DialogInterface;

class RecorderSendAgainListener implements DialogInterface.OnClickListener
{
	final RecorderVideoActivity activity;
	
	RecorderSendAgainListener(RecorderVideoActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		activity.sendVideo(null);
	}
}
