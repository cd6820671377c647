/*
 * Grid adapter for the leave screen. Positions 0 to n-1 show the rosters, followed by an add
 * button row and a remove button row. Outside edit mode, a roster click opens the edit screen, add
 * opens the choice screen and remove switches edit mode on. In edit mode, each roster shows a
 * delete badge and a click hands it to the activity's leaveRoster, while both buttons are hidden.
 * The listeners in this package read the package-visible fields activity and editMode, and they
 * write editMode.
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
import com.bririvia.organization.activity.roster.OrgRosterLeaveActivity;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.recyclerView.BaseRecyclerAdapter;
import com.bririvia.wutopon.widget.recyclerView.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LeaveAdapter extends BaseRecyclerAdapter {
    private LayoutInflater inflater;
    private List<Roster> rosters;
    OrgRosterLeaveActivity activity;
    private List<LeaveItem> extraItems;
    /**
     * Column count the footer spans, read by LeaveSpanSizeLookup on every call; it stays 1 until
     * setSpanCount is called.
     */
    int spanCount = 1;
    boolean editMode = false;

    /**
     * One lookup instance serves the adapter's whole lifetime; it holds this adapter and reads
     * spanCount live.
     */
    private GridLayoutManager.SpanSizeLookup spanSizeLookup = new LeaveSpanSizeLookup(this);

    public LeaveAdapter(OrgRosterLeaveActivity activity, List<Roster> rosters, View headView, View footView) {
        super(headView, footView);

        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Trailing add (type 1) and remove (type 2) buttons after the rosters
        extraItems = new ArrayList<>();
        extraItems.add(new LeaveItem(1));
        extraItems.add(new LeaveItem(2));
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activity = activity;
        this.rosters = rosters;
    }

    /**
     * Stores the column count the footer should span and returns the shared lookup. Because the
     * lookup reads spanCount on each call, changing the count later needs no new lookup.
     */
    public GridLayoutManager.SpanSizeLookup setSpanCount(int count) {
        spanCount = count;
        return spanSizeLookup;
    }

    /**
     * Rebinds every row, so roster rows swap between edit and delete listeners and the badge and
     * button visibility follow the new mode. In the shown code, editMode goes back to false only
     * through this method.
     */
    public void setEditMode(boolean mode) {
        editMode = mode;
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Roster count plus the two button rows: with 3 rosters it returns 5, and with a null list it
     * still returns 2.
     */
    @Override
    protected int getCount() {
        return (rosters != null ? rosters.size() : 0)
                + (extraItems != null ? extraItems.size() : 0);
    }

    @Override
    protected void getView(ViewHolder holder, int position) {
        if (holder == null || !(holder instanceof LeaveViewHolder)) {
            return;
        }
        LeaveViewHolder leaveViewHolder = (LeaveViewHolder) holder;
        leaveViewHolder.itemView.setTag(Integer.valueOf(position));
        if (rosters == null) {
            return;
        }
        int rSize = rosters.size();
        // Positions below the roster count are roster rows, and the rest index extraItems from
        // zero. For example, with 3 rosters, position 3 is the add button and position 4 the
        // remove button.
        if (rSize > position) {
            Roster roster = rosters.get(position);
            leaveViewHolder.nameText.setText(roster.user_name);
            ImageLoaderUtil.displayImage3(activity, roster.user_img, leaveViewHolder.iconView, R.drawable.default_avatar, R.drawable.default_avatar);
            leaveViewHolder.nameText.setVisibility(View.VISIBLE);
            // Name and row visibility are reset here because a recycled holder may come from a
            // button row that hid them.
            leaveViewHolder.itemView.setVisibility(View.VISIBLE);
            if (editMode) {
                leaveViewHolder.deleteButton.setVisibility(View.VISIBLE);
                // A new listener is made on every bind and captures the roster object rather than
                // its position.
                leaveViewHolder.itemView.setOnClickListener(new LeaveDeleteListener(this, roster));
            } else {
                leaveViewHolder.deleteButton.setVisibility(View.INVISIBLE);
                leaveViewHolder.itemView.setOnClickListener(new LeaveEditListener(this, roster));
            }
        } else {
            if (extraItems != null) {
                int type = extraItems.get(position - rSize).type;
                // Any type other than 1 is treated as the remove button.
                boolean isAdd = type == 1 ? true : false;
                leaveViewHolder.iconView.setImageResource(isAdd ? R.drawable.org_yy_add_bg : R.drawable.org_yy_sub_bg);
                leaveViewHolder.nameText.setVisibility(View.INVISIBLE);
                leaveViewHolder.deleteButton.setVisibility(View.INVISIBLE);
                if (editMode) {
                    // INVISIBLE rather than GONE keeps the grid cell's space while the buttons are
                    // hidden in edit mode.
                    leaveViewHolder.itemView.setVisibility(View.INVISIBLE);
                } else {
                    // The remove button is hidden when there are no rosters to remove; the add
                    // button stays visible.
                    if (isAdd == false && rSize == 0) {
                        leaveViewHolder.itemView.setVisibility(View.INVISIBLE);
                    } else {
                        leaveViewHolder.itemView.setVisibility(View.VISIBLE);
                    }
                }
                // The listener is set in both modes and carries only whether this row is the add
                // or the remove button.
                leaveViewHolder.itemView.setOnClickListener(new LeaveAddListener(this, isAdd));
            }
        }
    }

    @Override
    protected ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.org_roster_leave_item, parent, false);
        return new LeaveViewHolder(view);
    }

    /**
     * Holds the avatar, name and delete badge views of one cell; the badge is shown only on roster
     * rows in edit mode.
     */
    public static class LeaveViewHolder extends ViewHolder {
        private ImageView iconView;
        private TextView nameText;
        private View deleteButton;

        public LeaveViewHolder(View view) {
            super(view);
            iconView = (ImageView) view.findViewById(R.id.org_roster_leave_item_iv);
            nameText = (TextView) view.findViewById(R.id.org_roster_leave_item_tv);
            deleteButton = (View) view.findViewById(R.id.org_roster_leave_item_delete_btn);
        }
    }

    /**
     * Marks a trailing button row: type 1 is add and type 2 is remove, the only two values the
     * adapter's constructor creates.
     */
    public static class LeaveItem {
        public LeaveItem(int type) {
            this.type = type;
        }
        public int type = 0;
    }
}
