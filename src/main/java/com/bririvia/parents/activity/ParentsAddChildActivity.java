/*
 * Lists the rosters matched to the logged-in user and lets the user pick one child to apply for.
 * loadRosters sends a request keyed by the user id and hands the result to RosterListSubscriber.
 * RosterAdapter draws one row per entry of the shared rosters list. A tap sends the row position,
 * as text, through RowActionListener to confirmApply, which opens a confirm dialog. Its confirm
 * button passes the same view and position on to addChildListener, so a position is only
 * meaningful while rosters keeps the order it had when the row was drawn.
 */
package com.bririvia.parents.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririvia.Model.Roster;
import com.bririvia.Model.UserInfo;
import com.bririvia.b.roster.ChildRosterListRepository;
import com.bririvia.callback.ViewActionCallback;
import com.bririvia.wutopon.Activity.BaseActivity;
import com.bririvia.wutopon.dialog.DialogUtils;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.recyclerView.BaseRecyclerAdapter;
import com.bririvia.wutopon.widget.recyclerView.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 查找孩子：列出机构学生档案中家长手机号与当前用户一致的孩子，点选后申请关注。
 */
public class ParentsAddChildActivity extends BaseActivity {

    /**
     * Shared with the adapter and filled in place by RosterListSubscriber.
     */
    List<Roster> rosters = new ArrayList<Roster>();
    /**
     * Has no list of its own: it reads the rosters field of this activity directly.
     */
    RosterAdapter adapter;
    /**
     * Created in onCreate; ApplyConfirmListener reads it only when the confirm button is pressed,
     * not when the dialog is built.
     */
    private ViewActionCallback addChildListener;

    /**
     * Passes no extras, because the activity works out what to load from UserInfo.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ParentsAddChildActivity.class);
        context.startActivity(intent);
    }

    private void initViews() {
        setContentView(R.layout.parents_add_child_layout);
        findViewById(R.id.title_left_arrow).setOnClickListener(new TitleClickListener());
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.parents_add_child_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Row taps go through RowActionListener into confirmApply.
        adapter = new RosterAdapter(new RowActionListener());
        recyclerView.setAdapter(adapter);
    }

    private void loadRosters() {
        UserInfo info = UserInfo.getInstance(this);
        // Without a logged-in user there is no phone number to match, so nothing is requested.
        if (info == null || info.user_id == null) {
            return;
        }
        showProgress();
        // The user id becomes a string by concatenation, e.g. 42 gives "42". The progress
        // indicator is shown before the request starts.
        new ChildRosterListRepository().load("" + info.user_id, new RosterListSubscriber(this));
    }

    /**
     * Asks before applying; the confirm button hands the row on to AddChildClickListener.
     */
    final void confirmApply(View view, String data) {
        // data is the row position that RowClickListener wrote as text, e.g. "3" reads
        // rosters.get(3). Text that is not a number throws NumberFormatException, and a position
        // at or beyond the list size throws IndexOutOfBoundsException.
        Roster roster = rosters.get(Integer.valueOf(data));
        DialogUtils.createMessageDialog(this, "关注孩子", "确认申请关注" + roster.user_name + "吗?",
                "确认", new ApplyConfirmListener(view, data),
                "取消", new CancelClickListener(this),
                null, true).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before initViews and loadRosters, so it exists before any row can be tapped.
        addChildListener = new AddChildClickListener(this);
        initViews();
        loadRosters();
    }

    private class TitleClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }

    private class RowActionListener implements ViewActionCallback {
        @Override
        public void onViewAction(View view, String data) {
            confirmApply(view, data);
        }
    }

    private class ApplyConfirmListener implements DialogInterface.OnClickListener {
        private final View view;
        private final String data;

        ApplyConfirmListener(View view, String data) {
            this.view = view;
            this.data = data;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Forwards exactly the view and position string that confirmApply received.
            addChildListener.onViewAction(view, data);
        }
    }

    /**
     * One row per roster: avatar, name, sex and institution; a tap reports the row index as text.
     */
    class RosterAdapter extends BaseRecyclerAdapter {
        private final ViewActionCallback callback;

        RosterAdapter(ViewActionCallback callback) {
            super(null, null);
            this.callback = callback;
        }

        @Override
        protected int getCount() {
            // Reads the shared list's size on every call, so filling rosters in place and
            // notifying the adapter shows the new rows.
            return rosters.size();
        }

        @Override
        protected void getView(ViewHolder holder, int position) {
            Roster roster = rosters.get(position);
            ImageLoaderUtil.displayImage3(mActivity, roster.user_img, holder.obtainView(R.id.avatar_iv, ImageView.class),
                    R.drawable.default_avatar, R.drawable.default_avatar);
            holder.obtainView(R.id.child_name_tv, TextView.class).setText(roster.user_name);
            holder.obtainView(R.id.child_sex_tv, TextView.class).setText(roster.getSexName());
            // Prefers the name in institutionResponse and uses cm_institution_name only when
            // institutionResponse is null.
            holder.obtainView(R.id.child_org_tv, TextView.class).setText(roster.institutionResponse != null
                    ? roster.institutionResponse.org_name : roster.cm_institution_name);
            // A new listener is set on each bind and captures the position at that moment, so a
            // rebound row reports its new position.
            holder.itemView.setOnClickListener(new RowClickListener(callback, position));
        }

        @Override
        protected ViewHolder getViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.parents_add_child_item, parent, false));
        }
    }

    /**
     * Static, so it holds only the callback and the position, with no link to the adapter.
     */
    private static class RowClickListener implements View.OnClickListener {
        private final ViewActionCallback callback;
        private final int position;

        RowClickListener(ViewActionCallback callback, int position) {
            this.callback = callback;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Sends the position as decimal text, e.g. 2 becomes "2", which confirmApply turns
            // back into an index with Integer.valueOf.
            callback.onViewAction(v, "" + position);
        }
    }
}
