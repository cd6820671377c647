/*
 * Turns a picked Uri into a file path: file and scheme-less Uris give their path directly, and
 * anything else is looked up through the content resolver.
 */
package com.bririvia.wutopon.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * File paths behind picked content.
 */
public class UriUtil {

    /**
     * The file path of uri: the path of a file: uri, or the MediaStore DATA column of a content:
     * uri; null when it has none.
     */
    public static String getRealPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        String path = null;
        // Only the DATA column is requested; a null cursor, an empty result or a missing column
        // leaves the path null.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (index > -1) {
                    path = cursor.getString(index);
                }
            }
            // Closed after the first row is read, whether or not a path was found.
            cursor.close();
        }
        return path;
    }
}
