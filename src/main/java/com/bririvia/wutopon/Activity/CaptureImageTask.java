/*
 * Launches the system camera for a BasePictureActivity. onPreExecute shows a waiting toast,
 * doInBackground runs the permission check off the main thread, and onPostExecute opens the camera
 * with its result. The photo goes to a new, uniquely named JPEG file, and its File is stored on
 * the activity as photoFile so the activity can read the image when request code 2 returns.
 */
package com.bririvia.wutopon.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.android.appcommonlib.util.ToastUtil;
import com.android.appcommonlib.util.file.FileNameUtil;
import com.android.appcommonlib.util.sdCard.SdCardUtil;
import com.bririvia.wutopon.parent.R;

import java.io.File;

class CaptureImageTask extends AsyncTask
{
	final BasePictureActivity activity;
	
	CaptureImageTask(BasePictureActivity activity)
	{
		this.activity=activity;
	}
	
	protected Boolean checkCameraPermission(String... p)
	{
		return true;
	}
	
	protected void openCamera(Boolean success)
	{
		Intent photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		String fileName = FileNameUtil.generateName()+ ".jpg";
		// Set before launching so the activity still holds the target path when the result
		// arrives; EXTRA_OUTPUT tells the camera app to write there.
		activity.photoFile = new File(SdCardUtil.getFilePath(activity,fileName));
		photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.photoFile));
		try
		{
			activity.startActivityForResult(photoIntent,2);
		} catch (ActivityNotFoundException e)
		{
			ToastUtil.showToast(activity, R.string.camera_invalid);
		}
	}
	
	@Override
	protected Object doInBackground(Object[] params)
	{
		return checkCameraPermission();
	}
	
	@Override
	protected void onPostExecute(Object res)
	{
		openCamera((Boolean) res);
	}
	
	@Override
	protected void onPreExecute()
	{
		ToastUtil.showToastText(activity, activity.getString(R.string.waitfor_image_capture));
	}
}
