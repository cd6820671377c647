/*
 * Dialog button handler that finishes the video recorder activity whichever button is clicked,
 * leaving any recorded file in place.
 */
package com.bririvia.wutopon.Activity;

import android.content.DialogInterface;

class RecorderCancelListener implements DialogInterface.OnClickListener
{
	final RecorderVideoActivity activity;
	
	RecorderCancelListener(RecorderVideoActivity activity)
	{
		this.activity=activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.finish();
	}
}
