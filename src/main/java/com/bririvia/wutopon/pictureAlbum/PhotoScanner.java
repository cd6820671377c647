/*
 * Queries the media store for all images, newest modified first, and groups their file paths into
 * one PhotoModel per parent folder name in first-seen order. Call scanImages, then getPhotoModels.
 * Groups accumulate in the instance, so a second scan would add the same paths again.
 */
package com.bririvia.wutopon.pictureAlbum;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Log;

import java.util.ArrayList;

/**
 * 图片扫描
 */
public class PhotoScanner {

    private ArrayList<PhotoModel> photoModels = new ArrayList<>();

    private ContentResolver resolver;


    public PhotoScanner(ContentResolver contentResolver) {
        this.resolver = contentResolver;
    }

    /**
     * 创建PhotoModel
     */
    private PhotoModel createPhotoModel(String introduce, String path) {
        ArrayList<String> mList = new ArrayList<>();
        mList.add(path);
        PhotoModel model = new PhotoModel(introduce, mList);
        return model;
    }

    /**
     * Groups by the bare folder name, so different directories with the same last name share one
     * group, e.g. "/sdcard/DCIM/Camera/a.jpg" and "/storage/x/Camera/b.jpg" both go to "Camera".
     */
    private void addImagePath(String path) {
        String folderName = extractFolderName(path);
        if (photoModels.size() == 0) {
            PhotoModel model = createPhotoModel(folderName, path);
            photoModels.add(model);
        } else {
            boolean flag = false;
            for (int i = 0; i < photoModels.size(); i++) {
                if (photoModels.get(i).getRootPath().equals(folderName)) {
                    flag = true;
                    photoModels.get(i).getList().add(path);
                }
            }
            if (!flag) {
                PhotoModel model = createPhotoModel(folderName, path);
                photoModels.add(model);
            }
        }

    }

    /**
     * Returns the second-to-last path segment: "/sdcard/DCIM/a.jpg" splits to ["", "sdcard",
     * "DCIM", "a.jpg"], len is 3, index 2 gives "DCIM". With no slash, or when the split is too
     * short (e.g. "/" gives an empty array and index -2 throws), the result stays "".
     */
    private String extractFolderName(String path) {
        String folderName = "";
        try {
            if (path.contains("/")) {
                int len = path.split("/").length - 1;
                folderName = path.split("/")[len - 1];
            }
        } catch (Exception e) {

        }
        return folderName;
    }

    /**
     * Returns true once every row is grouped; any exception, such as a null cursor or a missing
     * data column, gives false. The cursor is closed in every case.
     */
    public boolean scanImages() {
        Cursor cursor = null;
        try {
            // 查询所有图片按修改时间排列
            cursor = resolver
                    .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null,
                            MediaStore.Images.Media.DATE_MODIFIED + " desc");
            int count = cursor.getCount();
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                addImagePath(path);
                Log.i("path", path);
            }
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

    }

    public ArrayList<PhotoModel> getPhotoModels() {
        return photoModels;
    }
}
