/*
 * Dialog handler that discards the recording: it deletes the file at the activity's videoPath, if
 * there is one, then closes the recorder.
 */
package com.bririvia.wutopon.Activity;

import android.content.DialogInterface;

import java.io.File;

class RecorderDeleteDialogListener implements DialogInterface.OnClickListener
{
	final RecorderVideoActivity activity;
	
	RecorderDeleteDialogListener(RecorderVideoActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		if (activity.videoPath != null)
		{
			File file = new File(activity.videoPath);
			if (file.exists())
			{
				// The delete result is ignored; the activity finishes even if deletion fails.
				file.delete();
			}
		}
		activity.finish();
	}
}
