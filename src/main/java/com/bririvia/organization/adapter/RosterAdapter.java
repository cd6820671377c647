/*
 * Searchable list adapter for the roster screen. Each row shows a roster's name, the getTgZtName
 * text, grade, avatar and an optional divider with a count. Displayed rows live in shownRosters,
 * which the adapter's own data observer refills from the source list on every change notification
 * unless a non-empty search result is shown; RosterFilter replaces them with name matches. A row
 * click opens the roster through OrgRosterAddActivity.startEdit with request code 4098. After
 * unregisterObserver, notifications no longer refresh the displayed rows.
 */
package com.bririvia.organization.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvia.Model.Roster;
import com.bririvia.Model.RosterCountList;
import com.bririvia.Model.YearBean;
import com.bririvia.organization.activity.roster.OrgRosterActivity;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.recyclerView.BaseRecyclerAdapter;
import com.bririvia.wutopon.widget.recyclerView.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RosterAdapter extends BaseRecyclerAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Changes only in publishResults: it is forced true during that method's notify, then left
     * true for a non-empty query and false for an empty one.
     */
    private boolean filterActive = false;
    private RosterFilter filter;
    private List<Roster> rosters;
    /**
     * Starts empty and is filled only by refreshShown or publishResults, so the list shows no rows
     * until the first notify after construction.
     */
    private List<Roster> shownRosters;
    private RosterDataObserver dataObserver;
    /**
     * Package-visible so RosterClickListener can start the edit screen from it.
     */
    OrgRosterActivity activity;
    int offset = 0;

    int selectedPosition = -1;

    public RosterAdapter(OrgRosterActivity activity, List<Roster> rosters, View headView, View footView) {
        super(headView, footView);

        this.context = activity;
        this.activity = activity;
        shownRosters = new ArrayList<>();

        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.rosters = rosters;
        dataObserver = new RosterDataObserver(this);
        // Registering on itself makes every notify call refresh shownRosters before rows are
        // rebound.
        registerAdapterDataObserver(dataObserver);
    }

    // Mirrors the source list unless filtered results are being shown
    private void refreshShown() {
        // While a non-empty filter result is shown, source changes do not reach shownRosters;
        // publishing the result of an empty query clears filterActive.
        if (filterActive || rosters == null) {
            return;
        }
        shownRosters.clear();
        shownRosters.addAll(rosters);
        filterActive = false;
    }

    /**
     * Detaches the self-observer and ignores any exception, such as the IllegalStateException
     * RecyclerView's observable throws for an observer that is not registered, so a second call
     * does not throw. Afterwards notify calls no longer copy the source into shownRosters, and
     * only filter results change it.
     */
    public void unregisterObserver() {
        if (dataObserver != null) {
            try {
                unregisterAdapterDataObserver(dataObserver);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Created lazily once, capturing the rosters reference of that moment. Because rosters is
     * assigned only in the constructor, the filter and the adapter read the same list.
     */
    public Filter getFilter() {
        if (filter == null) {
            filter = new RosterFilter(rosters);
        }
        return filter;
    }

    @Override
    protected int getCount() {
        return shownRosters == null ? 0 : shownRosters.size();
    }

    @Override
    protected void getView(final ViewHolder holder, int position) {
        if (holder == null || !(holder instanceof RosterViewHolder)) {
            return;
        }

        RosterViewHolder rosterViewHolder = (RosterViewHolder) holder;
        Roster roster = shownRosters.get(position);
        // The divider layout and count show only when hasShow is set. Otherwise the layout is GONE
        // and both texts are cleared, so recycled rows carry no stale header.
        if (roster.hasShow) {
            rosterViewHolder.dividerLayout.setVisibility(View.VISIBLE);
            rosterViewHolder.dividerText.setText(YearBean.getInstance().getYearToGrade(roster.year));
            rosterViewHolder.countText.setText(roster.count + "人");
        } else {
            rosterViewHolder.dividerLayout.setVisibility(View.GONE);
            rosterViewHolder.dividerText.setText("");
            rosterViewHolder.countText.setText("");
        }
        // Name and the getTgZtName text are set together and cleared together.
        if (roster != null) {
            rosterViewHolder.nameText.setText(roster.user_name);
            rosterViewHolder.typeText.setText(roster.getTgZtName());
        } else {
            rosterViewHolder.nameText.setText("");
            rosterViewHolder.typeText.setText("");
        }
        // When grade is empty the text is cleared, so a recycled row never keeps the class label
        // of an earlier roster.
        if (roster != null && !TextUtils.isEmpty(roster.grade)) {
            rosterViewHolder.classText.setText(roster.grade);
        } else {
            rosterViewHolder.classText.setText("");
        }
        // An empty or missing image URL is passed to the loader as an empty string, with the
        // default avatar as both drawable arguments.
        if (roster != null && !TextUtils.isEmpty(roster.user_img)) {
            ImageLoaderUtil.displayImage3(context, roster.user_img, rosterViewHolder.avatar, R.drawable.default_avatar, R.drawable.default_avatar);
        } else {
            ImageLoaderUtil.displayImage3(context, "", rosterViewHolder.avatar, R.drawable.default_avatar, R.drawable.default_avatar);
        }

        // A new listener on every bind captures the roster object rather than its position.
        rosterViewHolder.itemView.setOnClickListener(new RosterClickListener(this, roster));
    }

    @Override
    protected ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.org_roster_item, parent, false);
        return new RosterViewHolder(view);
    }

    /**
     * Caches the seven views of one row, looked up once when the holder is created.
     */
    private static class RosterViewHolder extends ViewHolder {
        private ImageView avatar;
        private TextView dividerText;
        private TextView nameText;
        private TextView typeText;
        private TextView classText;
        private LinearLayout dividerLayout;
        private TextView countText;

        public RosterViewHolder(View view) {
            super(view);
            classText = (TextView) view.findViewById(R.id.org_roster_class_tv);
            dividerText = (TextView) view.findViewById(R.id.org_roster_divider_tv);
            avatar = (ImageView) view.findViewById(R.id.org_roster_avatar_iv);
            nameText = (TextView) view.findViewById(R.id.org_roster_name_tv);
            typeText = (TextView) view.findViewById(R.id.org_roster_type_tv);
            dividerLayout = (LinearLayout) view.findViewById(R.id.org_roster_devide_layout_id);
            countText = (TextView) view.findViewById(R.id.org_roster_count_id);
        }
    }

    /**
     * Substring search on user_name over the list captured at creation; performFiltering runs on
     * the Filter's worker thread and publishResults on the main thread.
     */
    private class RosterFilter extends Filter {
        private List<Roster> rosters;

        RosterFilter(List<Roster> rosters) {
            this.rosters = rosters;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // A null or empty query returns the whole source list passed through
            // RosterCountList.getRosterList, with count equal to the source size.
            if (constraint == null || constraint.length() == 0) {
                filterResults.values = new RosterCountList().getRosterList(rosters);
                filterResults.count = rosters.size();
                return filterResults;
            }

            String text = constraint.toString();
            int N = rosters.size();
            List<Roster> result = new ArrayList<>();
            for (int i = 0; i < N; i++) {
                Roster roster = rosters.get(i);
                if (roster != null && !TextUtils.isEmpty(roster.user_name)) {
                    // Case-sensitive match: for the query "Li", "Li Ming" and "Ali" match but "li"
                    // does not. Null entries and empty names are skipped.
                    if (roster.user_name.contains(text)) {
                        result.add(roster);
                    }
                }
            }
            filterResults.values = new RosterCountList().getRosterList(result);
            filterResults.count = result.size();
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            shownRosters.clear();
            shownRosters.addAll((List<Roster>) results.values);
            // Forced true so the notify's refreshShown returns early and keeps the result just
            // copied in; the flag is set from the query only afterwards.
            filterActive = true;
            notifyDataSetChanged();
            filterActive = !TextUtils.isEmpty(constraint);
        }
    }

    /**
     * Sends every whole-set or ranged change notification to refreshShown, ignoring positions and
     * counts, so each notification recopies the full source list.
     */
    private static class RosterDataObserver extends RecyclerView.AdapterDataObserver {
        RosterAdapter adapter;

        RosterDataObserver(RosterAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onChanged() {
            if (adapter != null) {
                adapter.refreshShown();
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (adapter != null) {
                adapter.refreshShown();
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (adapter != null) {
                adapter.refreshShown();
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (adapter != null) {
                adapter.refreshShown();
            }
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (adapter != null) {
                adapter.refreshShown();
            }
        }
    }

}
