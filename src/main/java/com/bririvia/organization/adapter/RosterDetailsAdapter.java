/*
 * Binds rosters as grid cells showing an avatar and a name. getSpanSizeLookup supplies a lookup
 * built at construction, in which every cell takes one span. Null entries render as an empty name
 * with the default avatar.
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

import java.util.List;

public class RosterDetailsAdapter extends BaseRecyclerAdapter {
    private LayoutInflater inflater;
    private Context context;

    private List<Roster> rosters;

    public RosterDetailsAdapter(Context context, List<Roster> rosters, View mHeaderView, View mFootView) {
        super(mHeaderView,mFootView);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context=context;
        this.rosters = rosters;
    }

    /**
     * Field initializers run before the constructor body, so the lookup exists as soon as the
     * adapter does.
     */
    private GridLayoutManager.SpanSizeLookup spanSizeLookup=new RosterDetailsSpanSizeLookup(this);


    /**
     * Returns the same lookup on each call, for use with a GridLayoutManager.
     */
    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup(){
        return spanSizeLookup;
    }

    @Override
    protected int getCount() {

        // A null list counts as empty.
        return this.rosters == null ? 0 : this.rosters.size();
    }

    @Override
    protected void getView(ViewHolder holder, int position) {
        // Holders of any other type are left unbound.
        if (holder==null||!(holder instanceof RosterDetailsHolder))return;
        RosterDetailsHolder itemHolder=(RosterDetailsHolder)holder;
        // When the position lies past the list, the cell's text and image are left unchanged, but
        // the tag is still set below.
        if(position < this.rosters.size()) {
            Roster roster = this.rosters.get(position);
            // A null roster gives an empty name and the default avatar.
            itemHolder.name.setText(roster == null ? "" : roster.user_name);
            ImageLoaderUtil.displayImage3(context, roster==null ? "" : roster.user_img, itemHolder.avatar, R.drawable.default_avatar ,R.drawable.default_avatar );

        }
        // The tag holds the adapter position of the cell.
        itemHolder.itemView.setTag(position);

    }

    @Override
    protected ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with attachToRoot false, as RecyclerView requires.
        View rosterItem = this.inflater.inflate(R.layout.org_roster_type_details_item, parent, false);
        RosterDetailsHolder holder=new RosterDetailsHolder(rosterItem);
        return holder;
    }

    /**
     * Caches the avatar and name views for binding.
     */
    public static  class RosterDetailsHolder extends ViewHolder{
        private ImageView avatar;
        private TextView name;


        public RosterDetailsHolder(View itemView) {
            super(itemView);
            avatar = (ImageView)itemView.findViewById(R.id.org_roster_type_details_item_iv);
            name = (TextView)itemView.findViewById(R.id.org_roster_type_details_item_tv);
        }
    }

}
