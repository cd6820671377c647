/*
 * Opens an image picker for a BasePictureActivity, using the same AsyncTask order as camera
 * capture: a waiting toast, a background permission check, then openAlbum on the main thread. When
 * the activity's listener reports already-selected URIs, the in-app album is opened with them;
 * otherwise the system gallery picker is used. Both paths use request code 1.
 */
package com.bririvia.wutopon.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.android.appcommonlib.util.ToastUtil;
import com.android.appcommonlib.util.log.Logger;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.pictureAlbum.PhotoAlbumActivity;

import java.util.ArrayList;
import java.util.Set;

class PickLocalImageTask extends AsyncTask
{
	final BasePictureActivity activity;
	
	PickLocalImageTask(BasePictureActivity activity)
	{
		this.activity=activity;
	}
	
	protected Boolean checkAlbumPermission(String... p)
	{
		return true;
	}
	
	protected void openAlbum(Boolean success)
	{
		try
		{
			Set<Uri> existUris = activity.listener.getSelectedUris();
			// A null set selects the system picker; an empty set still opens the album, with an
			// empty list.
			if (null != existUris)
			{
				Intent intent = new Intent(activity, PhotoAlbumActivity.class);
				ArrayList<String> arrayList = new ArrayList<String>();
				for (Uri uri : existUris)
				{
					// URIs are passed as strings in an ArrayList extra.
					arrayList.add(uri.toString());
				}
				intent.putStringArrayListExtra("exist_image_urls", arrayList);
				activity.startActivityForResult(intent, 1);
			} 
			else
			{
				Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				activity.startActivityForResult(intent, 1);
			}
		} catch (Exception e)
		{
			// Any failure, including a null listener, is logged and reported by toast instead of
			// crashing.
			Logger.logException("BasePictureActivity.java", "getLocalImage()", e);
			ToastUtil.showToast(activity, R.string.get_local_image_error);
		}
	}
	
	@Override
	protected Object doInBackground(Object[] params)
	{
		return checkAlbumPermission();
	}
	
	@Override
	protected void onPostExecute(Object res)
	{
		openAlbum((Boolean) res);
	}
	
	@Override
	protected void onPreExecute()
	{
		ToastUtil.showToastText(activity, activity.getString(R.string.waitfor_image_local));
	}
}
