/*
 * Builds one stretched ImageView per banner page, then fills it by handing the page's string to
 * ImageLoaderUtil.displayImage3. The same grey drawable is passed for both of that call's drawable
 * arguments.
 */
package com.bririvia.wutopon.widget.ConvenientBanner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.android.appcommonlib.util.log.Logger;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.parent.R;

public class NetworkImageHolderView implements com.bigkoo.convenientbanner.b.b<String> {

    private static final String TAG = "NetworkImageHolderView";
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
        Logger.debug(TAG, "-- createView() --");
        // The view is kept in a field so that UpdateUI can fill it, so createView must run before
        // UpdateUI or imageView is still null.
        imageView = new ImageView(context);
        // FIT_XY scales the image to fill the view exactly and does not keep its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, final int position, String data) {
        ImageLoaderUtil.displayImage3(context, data, imageView, R.drawable.gray_image, R.drawable.gray_image);
    }
}
