/*
 * Media scanner callback for the recorder. Once connected, it scans the recorded video. When
 * scanning ends, it disconnects, dismisses the progress dialog, returns the resulting content URI
 * and finishes.
 */
package com.bririvia.wutopon.Activity;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.easemob.util.EMLog;

class RecorderMediaScannerClient implements MediaScannerConnection.MediaScannerConnectionClient
{
	final RecorderVideoActivity activity;
	
	RecorderMediaScannerClient(RecorderVideoActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onMediaScannerConnected()
	{
		activity.mediaScanner.scanFile(activity.videoPath, "video/*");
	}
	
	@Override
	public void onScanCompleted(String path, Uri uri)
	{
		EMLog.a("RecorderVideoActivity", "scanner completed");
		activity.mediaScanner.disconnect();
		activity.progressDialog.dismiss();
		// The uri extra is added to the activity's own intent, which then becomes the result.
		activity.setResult(Activity.RESULT_OK, activity.getIntent().putExtra("uri", uri));
		activity.finish();
	}
}
