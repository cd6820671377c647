/*
 * Connects the nine-grid view to the layout's models. Type 0 entries show a drawable resource and
 * act as the add button. Type 1 entries load their Uri through ImageLoaderUtil and open the
 * gallery dialog when tapped. Taps are routed back into the layout's add listener, or into its
 * gallery dialog along with the layout's selected images and delete listener.
 */
package com.bririvia.wutopon.widget.ninegridimageview;

import android.content.Context;
import android.widget.ImageView;

import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.parent.R;

import java.util.List;

class DalvomexNineImgAdapter extends INineGridImageViewAdapter<DalvomexNineImgModel> {

    final DalvomexNineImgLayout layout;

    DalvomexNineImgAdapter(DalvomexNineImgLayout layout) {
        this.layout = layout;
    }

    protected void loadImage(Context context, ImageView imageView, DalvomexNineImgModel data) {
        // A null model or view is skipped without drawing anything.
        if (data == null || imageView == null) {
            return;
        }
        if (data.getType() == 0) {
            imageView.setImageResource(data.getResId());
        } else if (data.getType() == 1) {
            // 不带 scheme 的路径按本地文件加载
            String url = data.getUri().toString();
            if (!url.contains("://")) {
                url = "file://" + url;
            }
            ImageLoaderUtil.displayImage3(context, url, imageView, R.drawable.default_avatar, R.drawable.default_avatar);
        }
    }

    @Override
    protected void onDisplayImage(Context context, ImageView imageView, DalvomexNineImgModel dalvomexNineImgModel) {
        loadImage(context, imageView, dalvomexNineImgModel);
    }

    @Override
    protected void onItemImageClick(Context context, int index, List<DalvomexNineImgModel> list) {
        // index is the fixed slot of the tapped cell, and list is the grid's currently shown,
        // possibly trimmed, data.
        DalvomexNineImgModel imgModel = list.get(index);
        if (imgModel.getType() == 0) {
            // The listener stays null until setOnAddImageListener runs, and until then a tap on
            // the add button does nothing.
            if (null != layout.mOnAddImageListener) {
                layout.mOnAddImageListener.OnRequestAdd();
            }
        } else if (imgModel.getType() == 1) {
            if (null != layout.mGalleryDialog) {
                // The gallery gets the tapped Uri plus every type 1 Uri in the layout, in grid
                // order, so it can page through them.
                layout.mGalleryDialog.showGallery(imgModel.getUri(), layout.getSelectedImages(), layout.mDeleteListener);
            }
        }

    }
}
