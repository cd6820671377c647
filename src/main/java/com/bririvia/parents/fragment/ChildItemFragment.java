/*
 * Shows one child's card, with recent roll-call entries and the child's institution with one of
 * its friend groups. newInstance stores the activity and roster before any view exists. bindRoster
 * fills the two holders only after onCreateView has built them, so onViewCreated calls it again to
 * apply the stored roster. Filling the institution part also starts a friend-group request;
 * FriendGroupSubscriber later puts the first returned group into friendGroupHolder. One
 * ChildItemClickListener, created in onCreate, serves both "more" buttons and chooses its action
 * by the clicked view id.
 */
package com.bririvia.parents.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.appcommonlib.util.StringUtil;
import com.bririvia.Model.CallInfo;
import com.bririvia.Model.Roster;
import com.bririvia.friendgroup.remote.FriendGroupListApiImpl;
import com.bririvia.parents.activity.ParentsRollDetailsActivity;
import com.bririvia.wutopon.friendgroup.adapter.FriendGroupAdapter;
import com.bririvia.wutopon.friendgroup.activity.FriendGroupActivity;
import com.bririvia.wutopon.friendgroup.model.FriendGroupEntity;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.recyclerView.ViewHolder;

import java.util.List;

public class ChildItemFragment extends Fragment {

    /**
     * Package-visible so FriendGroupSubscriber can pass it as the context. It is set by
     * newInstance, or taken from getActivity in onCreateView when the fragment was created without
     * newInstance.
     */
    Activity activity;
    private Roster roster;
    private ChildItemClickListener clickListener;
    private RollHolder rollHolder;
    /**
     * Package-visible because FriendGroupSubscriber writes into it. It stays null until
     * onCreateView runs with a non-null activity.
     */
    FriendGroupHolder friendGroupHolder;

    /**
     * On a new fragment both holders are still null, so bindRoster here only stores the roster;
     * the views are filled later from onViewCreated.
     */
    public static final ChildItemFragment newInstance(Activity activity, Roster roster) {
        ChildItemFragment fragment = new ChildItemFragment();
        fragment.setActivity(activity);

        fragment.bindRoster(roster);

        return fragment;
    }

    private void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * The results are delivered to a FriendGroupSubscriber tied to this fragment rather than
     * returned here.
     */
    private void loadFriendGroups(String orgId) {
        FriendGroupSubscriber subscriber = new FriendGroupSubscriber(this);
        FriendGroupListApiImpl api = new FriendGroupListApiImpl();
        api.getFriendGroupList(1, 1, orgId, subscriber);
    }

    /**
     * Before onCreateView, only the roster is stored. After that, a null roster or a missing
     * institution gives empty texts, the default avatar and an empty roll list. Each call with
     * views present also starts a new friend-group request.
     */
    public void bindRoster(Roster roster) {
        this.roster = roster;
        if (rollHolder != null) {
            // A null roster passes a null list, which clears the roll rows and adds no header.
            rollHolder.bindRolls(roster == null ? null : roster.callTask);
        }
        if (friendGroupHolder != null) {
            ImageLoaderUtil.displayImage3(activity, roster != null && roster.institutionResponse != null ? roster.institutionResponse.org_img : "", friendGroupHolder.avatar, R.drawable.default_avatar, R.drawable.default_avatar);

            friendGroupHolder.orgName.setText(roster != null && roster.institutionResponse != null ? roster.institutionResponse.org_name : "");
            friendGroupHolder.teacherName.setText(roster != null && roster.institutionResponse != null && roster.institutionResponse.user != null ? roster.institutionResponse.user.user_name : "");

            // Joins the four location fields in this order with no separator; any null field
            // becomes an empty string.
            friendGroupHolder.orgAddress.setText(roster != null && roster.institutionResponse != null ? (StringUtil.nullToEmpty(roster.institutionResponse.sheng_name) + StringUtil.nullToEmpty(roster.institutionResponse.city_name) + StringUtil.nullToEmpty(roster.institutionResponse.xian_name) + StringUtil.nullToEmpty(roster.institutionResponse.org_adress)) : "");
            // With no roster or institution, an empty org id is sent and the request is still
            // made.
            loadFriendGroups(roster != null && roster.institutionResponse != null && !TextUtils.isEmpty("" + roster.institutionResponse.org_id) ? String.valueOf(roster.institutionResponse.org_id) : "");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clickListener = new ChildItemClickListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root takes no layout params from container.
        View view = inflater.inflate(R.layout.parents_tab_child_item_layout_new, null);

        // A fragment recreated by the system skips newInstance, so the host activity is fetched
        // here instead.
        if (activity == null) {
            activity = getActivity();
        }
        // Without an activity both holders stay null, and bindRoster then only stores the roster.
        if (activity != null) {
            rollHolder = new RollHolder(view, activity);
            friendGroupHolder = new FriendGroupHolder(view, activity);

            // clickListener is not null here because onCreate runs before onCreateView.
            rollHolder.moreButton.setOnClickListener(clickListener);
            friendGroupHolder.moreButton.setOnClickListener(clickListener);
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindRoster(roster);
    }

    /**
     * Holds the institution header views and the container for the single friend-group row.
     */
    static class FriendGroupHolder extends ViewHolder {

        private LayoutInflater inflater;
        private ImageView avatar;
        private TextView orgName;
        private TextView teacherName;
        private TextView orgAddress;
        private View moreButton;
        private LinearLayout friendGroupLayout;

        private Context context;

        public FriendGroupHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            avatar = (ImageView) itemView.findViewById(R.id.avatar_iv);
            orgName = (TextView) itemView.findViewById(R.id.org_name_tv);
            teacherName = (TextView) itemView.findViewById(R.id.org_teather_tv);
            orgAddress = (TextView) itemView.findViewById(R.id.org_address_tv);
            moreButton = itemView.findViewById(R.id.org_more_btn);
            friendGroupLayout = (LinearLayout) itemView.findViewById(R.id.friend_group_layout);
        }

        /**
         * Shows only the entry at position 0 of list, so the list must not be empty;
         * FriendGroupSubscriber checks this. The row is made read-only by hiding the leading view,
         * disabling and hiding both side buttons and removing the end divider.
         */
        final void bindFriendGroups(Context context, List<FriendGroupEntity> list) {
            friendGroupLayout.removeAllViews();
            FriendGroupAdapter adapter = new FriendGroupAdapter(context, list, null, null, null);
            // With attachToRoot true, inflate returns friendGroupLayout itself rather than the new
            // row. The item holder therefore looks up its views inside the layout, which after
            // removeAllViews holds only this row.
            View itemView = inflater.inflate(R.layout.friend_group_item, friendGroupLayout, true);
            FriendGroupAdapter.FriendGroupItemHolder itemHolder = new FriendGroupAdapter.FriendGroupItemHolder(itemView, null);
            adapter.getView(itemHolder, 0);
            itemHolder.leadingView.setVisibility(View.GONE);
            itemHolder.leftButton.setEnabled(false);
            itemHolder.rightButton.setEnabled(false);
            itemHolder.leftButton.setVisibility(View.INVISIBLE);
            itemHolder.rightButton.setVisibility(View.INVISIBLE);

            itemHolder.itemView.findViewById(R.id.item_end_divider).setVisibility(View.GONE);
        }
    }

    /**
     * Holds the roll-call container and its "more" button.
     */
    private static class RollHolder extends ViewHolder {

        private LayoutInflater inflater;
        private View moreButton;
        private LinearLayout rollLayout;

        private Context context;

        public RollHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            moreButton = itemView.findViewById(R.id.roll_more_btn);
            rollLayout = (LinearLayout) itemView.findViewById(R.id.child_roll_time_frameLayout);
        }

        /**
         * A null info returns the layout as inflated, which bindRolls uses as the header row. Real
         * entries get hint-sized, hint-coloured text.
         */
        private View createRollItemView(CallInfo info) {
            View view = this.inflater.inflate(R.layout.parents_tab_child_item_roll_time_item_new, null);
            if (info != null) {
                TextView rollDateTV = (TextView) view.findViewById(R.id.child_item_rolls_date_tv);
                TextView rollTimeTV = (TextView) view.findViewById(R.id.child_item_rolls_time_tv);
                TextView rollTV = (TextView) view.findViewById(R.id.child_item_rolls_roll_tv);

                rollDateTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_hint_01));
                rollTimeTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_hint_01));
                rollTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_hint_01));

                rollDateTV.setTextColor(context.getResources().getColor(R.color.text_hint));
                rollTimeTV.setTextColor(context.getResources().getColor(R.color.text_hint));
                rollTV.setTextColor(context.getResources().getColor(R.color.text_hint));

                // Splits call_time by position. For a 19-character "yyyy-MM-dd HH:mm:ss", the date
                // is the first 10 characters and the time is characters 10 to 15, " HH:mm" with a
                // leading space. Lengths 11 to 18 put everything after index 10 into the time.
                // Empty values, or values of 10 characters or fewer, go entirely into the date and
                // leave the time blank.
                if (!TextUtils.isEmpty(info.call_time) && info.call_time.length() > 10) {
                    rollDateTV.setText(info.call_time.substring(0, 10));
                    if (!TextUtils.isEmpty(info.call_time) && info.call_time.length() > 18) {
                        rollTimeTV.setText(info.call_time.substring(10, 16));
                    } else {
                        rollTimeTV.setText(info.call_time.substring(10));
                    }
                } else {
                    rollDateTV.setText(info.call_time);
                    rollTimeTV.setText("");
                }
                rollTV.setText(info.call_name);
            }

            return view;
        }

        /**
         * Rebuilds the rows from scratch. A null list leaves the container empty. Otherwise it
         * adds a header row and then at most the first five entries: 8 entries give 6 children,
         * and an empty list gives only the header.
         */
        private void bindRolls(List<CallInfo> list) {
            if (rollLayout != null) {
                rollLayout.removeAllViews();

                if (list != null) {
                    rollLayout.addView(createRollItemView(null));

                    int itemCount = list.size() > 5 ? 5 : list.size();
                    for (int i = 0; i < itemCount; i++) {
                        CallInfo callTask = list.get(i);
                        rollLayout.addView(createRollItemView(callTask));
                    }
                }
            }
        }
    }

    /**
     * Reads the roster at click time, so a later bindRoster changes what the buttons open.
     */
    private class ChildItemClickListener implements View.OnClickListener {

        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.org_more_btn:
                    // Only a positive org id opens the friend-group screen; otherwise the click
                    // does nothing.
                    if (roster != null && roster.institutionResponse != null && roster.institutionResponse.org_id > 0) {
                        FriendGroupActivity.startWithOrgId(view.getContext(), String.valueOf(roster.institutionResponse.org_id));
                    }
                    break;
                case R.id.roll_more_btn:
                    if (roster != null) {
                        ParentsRollDetailsActivity.start(view.getContext(), roster);
                    }
                    break;
            }
        }
    }
}
