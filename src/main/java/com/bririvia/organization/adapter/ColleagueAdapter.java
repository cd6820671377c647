/*
 * Shows one of two lists from a shared ColleagueData, depending on listType: colleagues when it is
 * 1, and otherwise parents grouped under grade headers. Name search goes through ColleagueFilter.
 * The adapter shows its own copies of both lists. An AdapterDataObserver registered on itself
 * recopies them from ColleagueData after each change notification, but not while a search is
 * active. ColleagueFilter reads ColleagueData and writes its matches into the shown copies,
 * setting the filtered flag so that the recopy is held off. setListType only switches the field,
 * so a notify must follow before the other list appears.
 */
package com.bririvia.organization.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.appcommonlib.util.StringUtil;
import com.bririvia.Model.UserInfo;
import com.bririvia.Model.YearBean;
import com.bririvia.wutopon.WTPApplication;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.recyclerView.BaseRecyclerAdapter;
import com.bririvia.wutopon.widget.recyclerView.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ColleagueAdapter extends BaseRecyclerAdapter {
    // 1: colleagues tab, otherwise parents tab
    private int listType=1;
    /**
     * True while a search text is set; while set, refreshData leaves the shown lists
     * alone so a data-change event does not undo the filter.
     */
    private boolean filtered=false;
    private LayoutInflater inflater;
    /**
     * The source lists. colleagues and parents below are copies of them, so filtering only ever
     * clears and refills the copies.
     */
    private ColleagueData data;
    private ColleagueFilter filter;
    private List<UserInfo>colleagues;
    private List<UserInfo>parents;
    Activity activity;
    private  ColleagueDataObserver observer ;
    public ColleagueAdapter(Activity activity, ColleagueData data, View mHeaderView,View mFootView) {
        super(mHeaderView,mFootView);
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.data = data;
        colleagues=new ArrayList<>();
        parents=new ArrayList<>();
        // The copies are taken once here; later changes to data show only after a change
        // notification runs refreshData.
        colleagues.addAll(this.data.getColleagues());
        parents.addAll(this.data.getParents());
        this.activity=activity;
        observer=new  ColleagueDataObserver(this);
        // Registering on itself means every notify call on this adapter also recopies the lists
        // through refreshData.
        registerAdapterDataObserver(observer);
    }

    /**
     * Recopies both lists from data, but only when no search text is set; while filtered is set,
     * the filter's results stay in place.
     */
    private void refreshData() {
        if (!filtered&&data!=null){
            colleagues.clear();
            parents.clear();
            colleagues.addAll(this.data.getColleagues());
            parents.addAll(this.data.getParents());
            filtered=false;
        }
    }

    /**
     * The filter is built with the listType in force at that moment, and rebuilt when a later
     * setListType has changed the tab, so it always filters the shown list.
     */
    public Filter getFilter() {
        if (filter == null || filter.mode != listType) {
            filter = new ColleagueFilter(listType,data);
        }
        return filter;
    }

    /**
     * Nothing is notified here. Any value other than 1 selects the parents list, and getFilter
     * rebuilds its filter on the next call.
     */
    public void setListType(int type){
        this.listType=type;
    }


    @Override
    protected int getCount() {
        // The count belongs only to the list the current tab shows.
        int data=0;
        if (listType==1){
            if (colleagues!=null)data=colleagues.size();

        }else{
            if (parents!=null)data=parents.size();
        }
       return  data;
    }

    @Override
    protected void getView(ViewHolder holder, int position) {
        // Holders of any other type are left unbound.
        if (holder==null||!(holder instanceof ColleagueHolder))return;
        ColleagueHolder colleagueHolder = ((ColleagueHolder)holder);
        UserInfo item ;
        if (listType==1){
            // An empty list leaves the holder unbound.
            if (colleagues==null||colleagues.size()==0)return;
            item=colleagues.get(position);
            // Colleague rows never show a grade header.
            colleagueHolder.divider.setVisibility(View.GONE);
            ImageLoaderUtil.displayImage3(WTPApplication.getContext(), item==null ? "" : item.user_img, colleagueHolder.avatar, R.drawable.default_avatar ,R.drawable.default_avatar );
            colleagueHolder.name.setText(item.user_name);
            // Cleared because both tabs share one row layout, and a recycled parent row may still
            // show a child name.
            colleagueHolder.parentName.setText("");
            // The tag carries the UserInfo itself, not the position.
            holder.itemView.setTag(item);

         holder.itemView.setOnClickListener(new UserInfoClickListener(this,item));
        }else {
            if (parents==null||parents.size()==0)return;
            item=parents.get(position);
            // Example: with parent years 2015, 2015, 2016, position 0 has no predecessor and shows
            // the 2015 grade header. Position 1 matches its predecessor and hides it, and position
            // 2 differs and shows the 2016 header. A null or empty year counts as "", so
            // consecutive parents without a year share one header.
            UserInfo preInfo=null;
            if (position>0){
                preInfo=parents.get(position-1);
            }
            String preYear="";
            String currentYear="";
            if (preInfo!=null&&!TextUtils.isEmpty(preInfo.year)){
                preYear=preInfo.year;
            }
            if (item!=null&&!TextUtils.isEmpty(item.year)){
                currentYear=item.year;
            }
            // the grade header is shown only on the first item of each year
           if (preInfo!=null&&preYear.equals(currentYear)){
               colleagueHolder.divider.setVisibility(View.GONE);
               colleagueHolder.divider.setText("");
            }else{
               colleagueHolder.divider.setVisibility(View.VISIBLE);
               colleagueHolder.divider.setText(YearBean.getInstance().getYearToGrade(item.year));
            }
            // A null item blanks the name, child line and tag, so a recycled row keeps no earlier
            // user.
            if (item!=null) {
                ImageLoaderUtil.displayImage3(WTPApplication.getContext(), item==null ? "" : item.user_img, colleagueHolder.avatar, R.drawable.default_avatar ,R.drawable.default_avatar );
                colleagueHolder.name.setText(item.user_name);
                // The second line reads child_name, a hyphen, then parent_type.
                colleagueHolder.parentName.setText(item.child_name+"-"+item.parent_type);
                holder.itemView.setTag(item);
            }else{
                ImageLoaderUtil.displayImage3(WTPApplication.getContext(), "", colleagueHolder.avatar, R.drawable.default_avatar ,R.drawable.default_avatar );
                colleagueHolder.name.setText("");
                colleagueHolder.parentName.setText("");
                holder.itemView.setTag(null);
            }

         holder.itemView.setOnClickListener(new ParentUserInfoClickListener(this,item));
        }

    }

    @Override
    protected ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // One layout serves both tabs; getView sets or clears the divider and the parent line per
        // tab.
        final View view = inflater.inflate(R.layout.org_tab_colleague_parents_item, parent, false);
        return  new ColleagueHolder(view);
    }
    /**
     * Every kind of change notification, whole-set or ranged, leads to the same full recopy. No
     * positions are used.
     */
    private static class ColleagueDataObserver  extends RecyclerView.AdapterDataObserver{
       ColleagueAdapter adapter;
        public ColleagueDataObserver(ColleagueAdapter adapter){
            this.adapter=adapter;
        }
        @Override
        public void onChanged() {
            if (adapter!=null){
                adapter.refreshData();
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (adapter!=null){
                adapter.refreshData();
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (adapter!=null){
                adapter.refreshData();
            }
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (adapter!=null){
                adapter.refreshData();
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (adapter!=null){
                adapter.refreshData();
            }
        }
    }


    /**
     * Holds the two master lists that both the adapter and the filter read. The getters return the
     * live lists, so additions made through them are what later recopies and searches see.
     */
    public static class ColleagueData {
        private List<UserInfo> colleagues;
        private List<UserInfo> parents;
        public ColleagueData() {
            colleagues = new ArrayList<>();
            parents = new ArrayList<>();
        }
        /**
         * An out-of-range position returns null instead of throwing.
         */
        public UserInfo getColleague(int position) {
            return position>=0&&position<colleagues.size()?colleagues.get(position):null;
        }

        public List<UserInfo> getColleagues() {
            return colleagues;
        }
        public UserInfo getParent(int position) {
            return position>=0&&position<parents.size()?parents.get(position):null;
        }

        public List<UserInfo> getParents() {
            return parents;
        }
    }

    /**
     * The divider is the grade header text on the parents tab and is hidden on the colleagues tab.
     */
    private static class ColleagueHolder extends ViewHolder {
        private TextView divider;
        private ImageView avatar;
        private TextView name;
        private TextView parentName;
        public ColleagueHolder(View itemView) {
            super(itemView);
            divider= ((TextView) itemView.findViewById(R.id.org_tab_colleague_parents_item_divider_tv));
            avatar = ((ImageView) itemView.findViewById(R.id.org_tab_colleague_parents_item_item_iv));
            name = ((TextView) itemView.findViewById(R.id.org_tab_colleague_parents_item_name_tv));
            parentName = ((TextView) itemView.findViewById(R.id.org_tab_colleague_parents_item_parents_tv));

        }
    }

    /**
     * An inner class, so that publishResults can write the adapter's shown lists and its filtered
     * flag.
     */
    private class ColleagueFilter extends Filter {
        private ColleagueData source;
        /**
         * The listType in force when this filter was built; getFilter compares it to decide
         * whether to rebuild.
         */
        private int mode;

        ColleagueFilter(int mode,ColleagueData source) {
            this.mode=mode;
            this.source=source;

        }
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults filterResults = new FilterResults();
            // An empty or null prefix yields the whole source list for this mode, which restores
            // the unfiltered view.
            if (prefix == null || prefix.length() == 0) {
               if (mode==1){
                   filterResults.values = source.getColleagues();
                   filterResults.count = source.getColleagues().size();
               }else {
                   filterResults.values = source.getParents();
                   filterResults.count = source.getParents().size();
               }
            } else {
                // Android's Filter calls performFiltering off the UI thread, so only new lists are
                // built here; the shown lists are changed in publishResults.
                String prefixString = prefix.toString();

                if(mode==1) {
                    int count = source.getColleagues().size();
                    final ArrayList<UserInfo> newValues = new ArrayList<>();
                    for (int i = 0; i < count; i++) {
                        UserInfo item = source.getColleague(i);
                        String name = item.user_name;
                        // Names that StringUtil.isNotEmpty rejects are skipped, so unnamed
                        // colleagues never match.
                        if (!StringUtil.isNotEmpty(name)) continue;
                        // The match is a case-sensitive substring test: "an" matches "Zhang" but
                        // not "AN".
                        if (name.contains(prefixString)) {
                            newValues.add(item);
                        }

                    }

                    // A new list is returned, so the source list is never altered by the search.
                    filterResults.values = newValues;
                    filterResults.count = newValues.size();
                } else{
                    int count = source.getParents().size();
                    final ArrayList<UserInfo> newValues = new ArrayList<>();
                    for (int i = 0; i < count; i++) {
                        UserInfo userInfo=source.getParent(i);
                        String name = userInfo.user_name;
                        if (!StringUtil.isNotEmpty(name)) continue;
                        if (name.contains(prefixString)) {
                            newValues.add(userInfo);
                        }else if (StringUtil.isNotEmpty(name)){
                            String[] split = name.split("");
                            for (String s : split) {
                                if (s.startsWith(prefixString)){
                                    newValues.add(userInfo);
                                    break;
                                }
                            }

                        }

                    }


                    filterResults.values = newValues;
                    filterResults.count = newValues.size();
                }
            }

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence prefix, FilterResults results) {
            // Runs on the UI thread. It replaces the shown list for this filter's mode and marks
            // the adapter as filtered while a search text is set, so refreshData stops resyncing
            // until the search is cleared.
            if (mode==1) {
                colleagues.clear();
                if (results!=null&&results.values!=null) {
                    // values is always a List of UserInfo, as performFiltering builds it; only the
                    // list for this mode is replaced, and the other tab's list is left as it was.
                    colleagues.addAll((List<UserInfo>) results.values);
                }
            }else{
                parents.clear();
                if (results!=null&&results.values!=null) {
                    parents.addAll((List<UserInfo>) results.values);
                }
            }
            // Example: typing "Li" sets filtered to true and freezes the list. Clearing the text
            // to "" copies the full source back and sets it to false, so the notify below recopies
            // again.
            filtered=prefix != null && prefix.length() > 0;
            // This notify goes through the observer; refreshData returns early while filtered is
            // set.
            notifyDataSetChanged();
        }
    }
}
