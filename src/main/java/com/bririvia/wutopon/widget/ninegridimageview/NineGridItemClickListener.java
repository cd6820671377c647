/*
 * Sends a tap on one grid cell to the view's adapter, with the cell index fixed when the listener
 * was made and the view's data list read at tap time.
 */
package com.bririvia.wutopon.widget.ninegridimageview;

import android.view.View;

class NineGridItemClickListener implements View.OnClickListener {
    final NineGridImageView view;
    final int position;

    NineGridItemClickListener(NineGridImageView view, int position) {
        this.view = view;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.view.mAdapter.onItemImageClick(this.view.getContext(), position, this.view.mImgDataList);
    }
}
