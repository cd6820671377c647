/*
 * Shows a list of image addresses as recycler rows, each holding a single ImageView, between
 * optional header and footer views handled by the base adapter. getViewHolder inflates the item
 * layout with the inflater obtained in the constructor. getView then loads the image at the row's
 * position into that view, with a gray drawable as placeholder.
 */
package com.bririvia.wutopon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.recyclerView.BaseRecyclerAdapter;
import com.bririvia.wutopon.widget.recyclerView.ViewHolder;

import java.util.List;

public class PhotoAdapter extends BaseRecyclerAdapter
{
    private Context             context;
    private LayoutInflater      inflater;
    private List<String>        images;

    public PhotoAdapter(Context context, List<String> images, View headView, View footView)
    {
        super(headView, footView);
        this.context = context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.images = images;
    }

    @Override
    protected int getCount()
    {
        return images != null ? images.size() : 0;
    }

    @Override
    protected void getView(ViewHolder holder, int position)
    {
        // The list is indexed here without a null or bounds check, so a bind must only receive
        // positions below getCount.
        if (holder != null && holder instanceof PhotoViewHolder)
        {
            PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
            // The loader gets the row view's own context rather than the context stored by the
            // constructor.
            ImageLoaderUtil.displayImage3(photoViewHolder.itemView.getContext(), images.get(position),
                    photoViewHolder.photo, R.drawable.gray_image, R.drawable.gray_image);
        }
    }

    @Override
    protected ViewHolder getViewHolder(ViewGroup parent, int position)
    {
        View view = inflater.inflate(R.layout.school_detail_item, parent, false);
        return new PhotoViewHolder(view);
    }

    public static class PhotoViewHolder extends ViewHolder
    {
        private ImageView photo;

        public PhotoViewHolder(View view)
        {
            super(view);
            photo = view.findViewById(R.id.school_detail_item_contentIV);
        }
    }
}
