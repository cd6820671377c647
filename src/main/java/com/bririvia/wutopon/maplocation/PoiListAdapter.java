/*
 * Feeds the POI ListView from a list of PoiInfo and reuses rows through a ViewHolder kept in each
 * view's tag. getView marks row 0, the entry that ConfirmClickListener posts, with an added icon
 * and a fixed name colour. It undoes both when a reused row is shown at another position. A null
 * list gives a count of zero.
 */
package com.bririvia.wutopon.maplocation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.bririvia.wutopon.parent.R;

import java.util.List;

public class PoiListAdapter extends BaseAdapter {
    private Context context;
    private List<PoiInfo> poiList;
    private LinearLayout itemLayout;

    PoiListAdapter(Context context, List<PoiInfo> pois) {
        this.context = context;
        this.poiList = pois;
    }

    public PoiInfo getPoi(int position) {
        // An out-of-range position throws from List.get.
        return poiList == null ? null : poiList.get(position);
    }

    @Override
    public int getCount() {
        return poiList == null ? 0 : poiList.size();
    }

    @Override
    public Object getItem(int position) {
        return getPoi(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        ViewHolder vh;
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.map_location_pois_item, null);
            vh = new ViewHolder(contentView);
            contentView.setTag(vh);
        } else {
            vh = (ViewHolder) contentView.getTag();
        }
        itemLayout = (LinearLayout) contentView.findViewById(R.id.locationpois_linearlayout);

        // The first entry gets a marker icon and a highlighted name
        if (position == 0 && itemLayout.getChildCount() < 2) {
            ImageView imageView = new ImageView(context);
            // LayoutParams sizes are raw pixels, so the icon is 32 by 32 pixels at any screen
            // density.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(32,32);
            imageView.setLayoutParams(params);
            imageView.setBackgroundColor(0);
            imageView.setImageResource(R.mipmap.baidumap_ico_poi_on);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            itemLayout.addView(imageView, 0, params);
        } else if (position != 0 && itemLayout.getChildCount() >= 2) {
            itemLayout.removeViewAt(0);
        }
        if (position == 0) {
            vh.nameView.setTextColor(Color.parseColor("#FF5722"));
        } else {
            // Puts back the colours saved when the holder was made, so a reused row 0 loses its
            // highlight.
            vh.nameView.setTextColor(vh.defaultNameColors);
        }

        PoiInfo poi = poiList.get(position);

        // A null entry shows empty text instead of throwing.
        vh.nameView.setText(poi == null ? "" : poi.name);
        vh.addressView.setText(poi == null ? "" : poi.address);

        return contentView;
    }

    class ViewHolder {
        TextView nameView;
        TextView addressView;
        ColorStateList defaultNameColors;

        ViewHolder (View view) {
            nameView = (TextView) view.findViewById(R.id.locationpois_name);
            // Read when the row is first inflated, before any highlight is set, so these are the
            // layout's own colours.
            defaultNameColors = nameView.getTextColors();
            addressView = (TextView) view.findViewById(R.id.locationpois_address);
        }
    }
}
