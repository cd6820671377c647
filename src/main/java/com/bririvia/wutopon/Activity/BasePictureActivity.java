/*
 * Base for screens that take a photo or pick local images and pass the resulting file paths to an
 * OnImageChoiceListener. selectLocalImage and captureImage2 both require a listener and a passing
 * storage check, then start PickLocalImageTask or CaptureImageTask. onActivityResult treats
 * request code 1 as a gallery result, either a single URI or a list of paths, and request code 2
 * as a camera result read from photoFile. Whatever starts the camera must set photoFile before the
 * result arrives, otherwise the result is ignored.
 */
package com.bririvia.wutopon.Activity;

import android.content.Intent;
import android.net.Uri;

import com.android.appcommonlib.util.PictureUtil;
import com.android.appcommonlib.util.ToastUtil;
import com.android.appcommonlib.util.log.Logger;
import com.android.appcommonlib.util.sdCard.SdCardUtil;
import com.bririvia.wutopon.util.UriUtil;
import com.bririvia.wutopon.parent.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Set;

/**
 * 拍摄照片和选取本地照片基类
 *
 */
public class BasePictureActivity extends BaseActivity {

    /**
     * Must be set through setOnImageChoiceListener before either start method is called; both
     * return false while it is null.
     */
    OnImageChoiceListener listener;
    /**
     * Camera output file read in request code 2, then replaced by the file
     * PictureUtil.processPhoto returns.
     */
    File photoFile;

    public interface OnImageChoiceListener {

        /**
         * 单张图片选取成功后回调
         *
         * @param path 返回选择或拍摄的照片
         */
        public void onImageSelected(String path);

        /**
         * 多张图片选取成功后回调
         */
        public void onImagesSelected(ArrayList<String> paths);

        /**
         * @return 返回已选图片
         */
        public Set<Uri> getSelectedUris();
    }

    public void setOnImageChoiceListener(OnImageChoiceListener listener) {
        this.listener = listener;
    }

    /**
     * 选取本地照片
     */
    public boolean selectLocalImage() {
        Logger.debug("BasePictureActivity.java", ">>>>>>>> getLocalImage() <<<<<<<<");
        if (listener != null) {
            // If the storage check reports too little space, a toast is shown and no task is
            // started.
            boolean isOutOfMemory = SdCardUtil.isSpaceNotEnough(BasePictureActivity.this, 2, 0, true);
            if (isOutOfMemory) {
                ToastUtil.showMessage(BasePictureActivity.this, "内存卡存储空间不足");
                return false;
            } else {
                PickLocalImageTask pickLocalImageTask = new PickLocalImageTask(BasePictureActivity.this);
                pickLocalImageTask.execute();
            }
        } else {
            Logger.warn("BasePictureActivity.java", "please call OnImageChoiceListener");
            return false;
        }
        // true only means the pick task was started, not that an image was chosen.
        return true;
    }

    /**
     * 拍摄照片
     */
    public boolean captureImage2() {
        Logger.debug("BasePictureActivity.java", ">>>>>>>> captureImage() <<<<<<<<");
        if (listener != null) {
            // Unlike selectLocalImage, low space gives no toast here; the caller only gets false.
            boolean isOutOfMemory = SdCardUtil.isSpaceNotEnough(BasePictureActivity.this, 2, 0, true);
            if (isOutOfMemory) {
                return false;
            } else {
                CaptureImageTask captureImageTask = new CaptureImageTask(BasePictureActivity.this);
                captureImageTask.execute();
            }
        } else {
            Logger.warn("BasePictureActivity.java", "please call setDynImageLayout");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:// 选择照片
                if (data != null) {
                    if (data.getData() != null) {
                        // 选中单张图片
                        Uri uri = data.getData();
                        String path = uri.getPath();
                        if (path.endsWith(".jpg")
                                || path.endsWith(".jpeg")
                                || path.endsWith(".png")
                                || path.endsWith(".bmp")
                                || path.endsWith(".gif")
                                || path.startsWith("/external/images")) {
                            // UriUtil turns the content URI into a file path before the listener
                            // receives it.
                            String photoPath = UriUtil.getRealPath(BasePictureActivity.this, uri);
                            if (listener != null) {
                                listener.onImageSelected(photoPath);
                            }
                        } else {
                            ToastUtil.show(BasePictureActivity.this,R.string.im_choose_pic);
                        }
                    } else if (data.getExtras() != null) {
                        // 选择多张图片
                        ArrayList<String> selectedImgs = data.getExtras().getStringArrayList("image_urls");
                        // A missing "image_urls" extra or a missing listener is ignored without
                        // feedback.
                        if (selectedImgs != null && listener != null) {
                            listener.onImagesSelected(selectedImgs);
                        }
                    }
                }
                break;
            case 2:// 拍照
                // Nothing is reported when there is no target file or nothing was written to it.
                if (photoFile == null) {
                    break;
                } else if (!photoFile.exists()) {
                    break;
                }
                long length = photoFile.length();
                // A file of zero length is deleted and not reported.
                if (length <= 0) {
                    photoFile.delete();
                    break;
                }
                // The listener is called here without a null check, so it must still be set when
                // the camera result arrives.
                photoFile = PictureUtil.processPhoto(BasePictureActivity.this, photoFile);
                listener.onImageSelected(photoFile.getAbsolutePath());
                break;
        }
    }
}
