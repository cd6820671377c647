/*
 * Feeds a grid RecyclerView, between head and foot views passed to BaseRecyclerAdapter, with a
 * cell count of roster members plus TagChange entries. Cells at roster positions show the member's
 * avatar and name. setSpanCount records the grid's column count and returns the span lookup to
 * install on the GridLayoutManager.
 */
package com.bririvia.organization.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririvia.Model.Roster;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.recyclerView.BaseRecyclerAdapter;
import com.bririvia.wutopon.widget.recyclerView.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RosterTagAdapter extends BaseRecyclerAdapter {

    private List<Roster> rosters;

    /**
     * Starts as an empty list; its entries are counted after the roster entries.
     */
    private List<TagChange> changes;

    private Context context;

    private LayoutInflater inflater;

    /**
     * One column until setSpanCount is called.
     */
    int spanCount = 1;

    /**
     * Built once, so every setSpanCount call returns this same instance.
     */
    private GridLayoutManager.SpanSizeLookup spanSizeLookup = new FooterSpanSizeLookup(this);

    public RosterTagAdapter(Context context, List<Roster> rosters, View headView, View footView) {
        super(headView, footView);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.changes = new ArrayList<>();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.rosters = rosters;
    }

    /**
     * Call with the GridLayoutManager's column count and install the returned lookup with
     * setSpanSizeLookup.
     */
    public GridLayoutManager.SpanSizeLookup setSpanCount(int spanCount) {
        this.spanCount = spanCount;
        return spanSizeLookup;
    }

    @Override
    protected int getCount() {

        // For example, 5 rosters and 2 changes give 7; a null list counts as 0.
        int cnt = 0;

        if (rosters != null) {
            cnt += rosters.size();
        }

        if (changes != null) {
            cnt += changes.size();
        }

        return cnt;
    }

    @Override
    protected void getView(ViewHolder holder, int position) {

        // Only TagItemHolder cells are bound; any other holder is skipped.
        if (holder == null || !(holder instanceof TagItemHolder)) {
            return;
        }
        TagItemHolder tph = (TagItemHolder) holder;
        // Stores the position as the view tag so a click handler can read it back, the way
        // TagClickListener reads Integer tags.
        tph.itemView.setTag(position);

        // Positions past the roster entries return here with only the tag set.
        if (rosters == null || position >= rosters.size()) {
            return;
        }

        Roster roster = rosters.get(position);
        // A null entry shows an empty name and loads an empty image URL, which leaves the default
        // avatar in place.
        tph.label.setText(roster == null ? "" : roster.user_name);

        int rso = rosters.size();
        if (rso > position) {
            String user_img = roster == null ? "" : roster.user_img;
            ImageLoaderUtil.displayImage3(context, user_img, tph.icon, R.drawable.default_avatar, R.drawable.default_avatar);
            tph.label.setVisibility(View.VISIBLE);

        } else if (changes != null) {

            //标记了添加/删除的成员。
            TagChange tc = changes.get(position - rso);
            // A type of 1 shows the add icon; any other value shows the remove icon.
            tph.icon.setImageResource(tc.type == 1 ? R.drawable.org_yy_add_bg : R.drawable.org_yy_sub_bg);
            tph.label.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    protected ViewHolder getViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View itemView = inflater.inflate(R.layout.org_roster_tag_details_item, parent, false);
        TagItemHolder holder = new TagItemHolder(itemView);
        return holder;
    }

    public static class TagChange {

        /**
         * 添加成员，1。
         * 其他值为删除成员。
         */
        public int type;

    }

    public static class TagItemHolder extends ViewHolder {

        private ImageView icon;

        private TextView label;

        public TagItemHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.org_roster_tag_details_item_iv);
            label = (TextView) itemView.findViewById(R.id.org_roster_tag_details_item_tv);
        }
    }

}
