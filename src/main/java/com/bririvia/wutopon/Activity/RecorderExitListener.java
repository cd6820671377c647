/*
 * Dialog button handler that finishes the recorder activity, whichever button was pressed.
 */
package com.bririvia.wutopon.Activity;

import android.content.DialogInterface;

class RecorderExitListener implements DialogInterface.OnClickListener
{
	final RecorderVideoActivity activity;
	
	RecorderExitListener(RecorderVideoActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.finish();
	}
}
