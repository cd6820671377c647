/*
 * Binds roster types into rows showing an icon, a name and a count. Each row gets a
 * RosterTypeClickListener that opens the details screen for that type. The types field is
 * package-visible so that the listener can look up the clicked entry.
 */
package com.bririvia.organization.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririvia.Model.TypeInfo;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.recyclerView.BaseRecyclerAdapter;
import com.bririvia.wutopon.widget.recyclerView.ViewHolder;

import java.util.List;

public class RosterTypeAdapter extends BaseRecyclerAdapter {
    private LayoutInflater inflater;
    /**
     * Package-private so that RosterTypeClickListener can read the entry at the clicked position.
     */
    List<TypeInfo> types;
    private Context context;



    public RosterTypeAdapter(Context context, List<TypeInfo> types, View mHeaderView, View mFootView) {
        super(mHeaderView,mFootView);
        this.context=context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.types = types;
    }

    @Override
    protected int getCount() {
        return types == null ? 0 : types.size();
    }

    @Override
    protected void getView(ViewHolder holder, int position) {
        RosterTypeHolder rosterTypeHolder=( RosterTypeHolder )holder;
        TypeInfo typeInfo = types.get(position);
        rosterTypeHolder.name.setText(typeInfo == null ? "" : typeInfo.name);
        // A count of 0 or a null typeInfo shows nothing; a count of 5 shows "5".
        String name = typeInfo == null || typeInfo.type_num == 0 ? "" : typeInfo.type_num + "";
        rosterTypeHolder.num.setText(name);
        // The tag holds the adapter position of the row.
        rosterTypeHolder.itemView.setTag(position);
        // A null typeInfo shows the default icon.
        ImageLoaderUtil.displayImage3(context, typeInfo==null ? "" : typeInfo.type_img, rosterTypeHolder.icon, R.drawable.org_yy_icon_wt ,R.drawable.org_yy_icon_wt );
        // Only the position is stored; the TypeInfo is looked up again when the row is clicked.
        rosterTypeHolder.itemView.setOnClickListener(new RosterTypeClickListener(this,position));
    }

    @Override
    protected ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with attachToRoot false, as RecyclerView requires.
        final View rosterItem = inflater.inflate(R.layout.org_roster_type_item, parent, false);
        RosterTypeHolder holder = new RosterTypeHolder(rosterItem);
        return  holder;
    }

    /**
     * Caches the name, count and icon views for binding.
     */
    private static class RosterTypeHolder extends ViewHolder {

        private TextView name;
        private TextView num;
        private ImageView icon;
        public RosterTypeHolder(View itemView) {
            super(itemView);
            name = ((TextView) itemView.findViewById(R.id.roster_type_item_name_tv));
            num= (TextView) itemView.findViewById(R.id.roster_type_item_num_tv);
            icon=(ImageView)itemView.findViewById(R.id.org_roster_tag_details_item_iv);
        }
    }
}
