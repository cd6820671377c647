/*
 * Supplies the cells of a video-picking grid from a list of VideoEntity, plus one extra leading
 * cell that offers recording. Position 0 is reserved for that cell, so getCount and getItem shift
 * every list index by one. Thumbnails load through the shared ImageResizer. The cell height is
 * held in itemHeight until setItemHeight replaces the layout params and asks the grid to redraw.
 */
package com.bririvia.wutopon.easemob.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririvia.wutopon.easemob.Model.VideoEntity;
import com.bririvia.wutopon.easemob.Utils.util.ImageResizer;
import com.bririvia.wutopon.parent.R;

import java.util.List;
import java.util.Locale;

/**
 * Cells of the video picker: position 0 is the record cell, the others a video's thumbnail with
 * its length. Cells are square once setItemHeight has been given the column width.
 */
class ImageGridAdapter extends BaseAdapter {
    private final Context context;
    private final List<VideoEntity> videos;
    private final ImageResizer imageResizer;
    /**
     * Zero until setItemHeight is called; until then the params built in the constructor fill the
     * parent.
     */
    private int itemHeight = 0;
    private AbsListView.LayoutParams imageViewLayoutParams;

    ImageGridAdapter(Context context, List<VideoEntity> videos, ImageResizer imageResizer) {
        this.context = context;
        this.videos = videos;
        this.imageResizer = imageResizer;
        imageViewLayoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public int getCount() {
        // One more than the list for the record cell, so an empty list still gives a grid of one
        // cell.
        return videos.size() + 1;
    }

    @Override
    public VideoEntity getItem(int position) {
        // Returns null for the record cell, so callers must handle position 0 before using the
        // item; position 3, for example, maps to videos.get(2).
        return position == 0 ? null : videos.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.im_choose_griditem, parent, false);
        }
        // A recycled cell may carry an older height, so it gets the current params only when its
        // height differs from itemHeight; cells that already match are left alone.
        if (convertView.getLayoutParams() == null || convertView.getLayoutParams().height != itemHeight) {
            convertView.setLayoutParams(imageViewLayoutParams);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView);
        TextView titleView = (TextView) convertView.findViewById(R.id.chatting_length_iv);
        // The record cell shows a fixed icon and label instead of a thumbnail and duration.
        if (position == 0) {
            imageView.setTag(null);
            imageView.setImageResource(R.drawable.im_actionbar_camera_icon);
            titleView.setText(R.string.im_record_video);
        } else {
            VideoEntity video = getItem(position);
            imageResizer.loadImage(video.filePath, imageView);
            // duration is in milliseconds: 125400 gives 125 seconds, which the minute and
            // zero-padded second format shows as 2:05.
            int seconds = video.duration / 1000;
            titleView.setText(String.format(Locale.CHINA, "%d:%02d", seconds / 60, seconds % 60));
        }
        return convertView;
    }

    /**
     * Makes every cell this tall (the grid's column width), then redraws.
     */
    public void setItemHeight(int height) {
        // An unchanged height needs no new params and no redraw.
        if (height == itemHeight) {
            return;
        }
        itemHeight = height;
        // A new params object with the new height makes the height check in getView replace the
        // params of every cell still at the old height.
        imageViewLayoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
        notifyDataSetChanged();
    }
}
