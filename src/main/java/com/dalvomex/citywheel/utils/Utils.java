/*
 * Two small helpers: one reads a whole asset file into a UTF-8 string, the other reads the screen
 * height in pixels from an activity's default display.
 */
package com.dalvomex.citywheel.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class Utils {

	/**
	 * 读取assets下的文本文件（UTF-8），读不到时返回null
	 */
	public static String readAssert(Context context, String fileName) {
		InputStream in = null;
		try {
			in = context.getAssets().open(fileName);
			// All bytes are gathered before decoding, so multi-byte characters split across 4 KB
			// chunks still decode correctly.
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return out.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (in != null) {
				try {
					// A failure to close is ignored, so it cannot replace the returned text or
					// null.
					in.close();
				} catch (Exception e) {
				}
			}
		}
	}

	public static int getScreenHeight(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.heightPixels;
	}
}
