/*
 * When the gallery dialog deletes an image, removes the first layout model whose Uri is the very
 * same object and sends the remaining list back to the layout.
 */
package com.bririvia.wutopon.widget.ninegridimageview;

import android.net.Uri;

import com.bririvia.wutopon.widget.GalleryDialog;

import java.util.ArrayList;

class ImageDeleteListener implements GalleryDialog.OnDeleteListener {
    final DalvomexNineImgLayout layout;

    ImageDeleteListener(DalvomexNineImgLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onDeleteImage(Uri imgUri) {
        ArrayList<DalvomexNineImgModel> tmp = new ArrayList<>();
        tmp.addAll(layout.mDalvomexNineImgModelList);
        for (DalvomexNineImgModel model : tmp) {
            if (model.getUri() == imgUri) {
                tmp.remove(model);
                // setImagesData puts the add button back at the end of the shorter list.
                layout.setImagesData(tmp);
                // The break stops the loop right after the removal, so iteration never goes on
                // over the changed list.
                break;
            }
        }
    }
}
