/*
 * Binds a list of tags, one row per tag, showing each tag's name and description. Each row view
 * carries its position as a view tag and gets a TagClickListener built with only the adapter.
 */
package com.bririvia.organization.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririvia.Model.Tags;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.recyclerView.BaseRecyclerAdapter;
import com.bririvia.wutopon.widget.recyclerView.ViewHolder;

import java.util.List;

public class TagAdapter extends BaseRecyclerAdapter {
    private LayoutInflater inflater;
    /**
     * Package-visible tag list; when it is null the adapter reports no data rows.
     */
    List<Tags> tags;

    public TagAdapter(Context context, List<Tags> allList, View headView, View footView) {
        super(headView, footView);

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.tags = allList;
    }

    @Override
    protected int getCount() {
        return tags == null ? 0 : tags.size();
    }

    @Override
    protected void getView(ViewHolder holder, int position) {
        if (holder == null || !(holder instanceof TagViewHolder)) {
            return;
        }
        TagViewHolder tagViewHolder = (TagViewHolder) holder;
        Tags tag = tags.get(position);
        tagViewHolder.nameText.setText(tag.tag_name);
        tagViewHolder.describeText.setText(tag.tag_describe);
        // The listener receives only the adapter, so the row index travels on the view as an
        // autoboxed Integer tag, reset on every bind.
        tagViewHolder.itemView.setTag(position);
        tagViewHolder.itemView.setOnClickListener(new TagClickListener(this));
    }

    @Override
    protected ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.org_roster_tag_item, parent, false);
        return new TagViewHolder(view);
    }

    /**
     * Caches the name and description views of one tag row.
     */
    private static class TagViewHolder extends ViewHolder {
        private TextView nameText;
        private TextView describeText;

        public TagViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.roster_tag_item_name_tv);
            describeText = (TextView) view.findViewById(R.id.roster_tag_item_num_tv);
        }
    }
}
