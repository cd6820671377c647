/*
 * Handles the gallery dialog's title and save buttons, which all act on the page the pager
 * currently shows. Delete reports the Uri to the dialog's delete listener before dropping it from
 * mImageUris. It then closes the dialog when nothing is left, or refreshes the adapter and page
 * number. Save finds a local file for the image and copies it into the public Pictures directory.
 */
package com.bririvia.wutopon.widget;

import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.bririvia.wutopon.parent.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * 图片浏览的按钮：返回关闭；删除当前图片；保存当前图片到相册目录
 */
class GalleryDialogButtonListener implements View.OnClickListener {
    final GalleryDialog dialog;

    GalleryDialogButtonListener(GalleryDialog dialog) {
        this.dialog = dialog;
    }

    private Uri currentUri() {
        int index = dialog.mViewPager.getCurrentItem();
        // The index is range-checked, so an empty list yields null and both delete and save return
        // without acting.
        return index >= 0 && index < dialog.mImageUris.size() ? dialog.mImageUris.get(index) : null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_layout_left_button) {
            dialog.dismiss();
        } else if (id == R.id.title_layout_right_promptTV) {
            Uri uri = currentUri();
            if (uri == null) {
                return;
            }
            if (dialog.mDeleteListener != null) {
                dialog.mDeleteListener.onDeleteImage(uri);
            }
            dialog.mImageUris.remove(uri);
            if (dialog.mImageUris.isEmpty()) {
                dialog.dismiss();
            } else {
                dialog.mAdapter.notifyDataSetChanged();
                dialog.showPageNumber();
            }
        } else if (id == R.id.gallery_dialog_save) {
            Uri uri = currentUri();
            if (uri == null) {
                return;
            }
            String from;
            String scheme = uri.getScheme();
            // http and https images are read from the image loader's disk cache, which holds them
            // only once they have been downloaded; other Uris use their path directly.
            if (scheme != null && scheme.startsWith("http")) {
                File cached = ImageLoader.getInstance().getDiskCache().get(uri.toString());
                from = cached != null ? cached.getAbsolutePath() : null;
            } else {
                from = uri.getPath();
            }
            if (from == null || !new File(from).exists()) {
                Toast.makeText(dialog.getContext(), "图片还没有加载完成", Toast.LENGTH_SHORT).show();
                return;
            }
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            String name = new File(from).getName();
            // A file name with no extension gets .jpg appended, e.g. "abc" becomes "abc.jpg".
            if (!name.contains(".")) {
                name = name + ".jpg";
            }
            String to = new File(dir, name).getAbsolutePath();
            // Only a copy result of 0 announces the new file to the media library.
            if (dialog.CopySdcardFile(from, to) == 0) {
                GalleryDialog.notifyImageLibraryUpdate(dialog.getContext(), to);
            }
        }
    }
}
