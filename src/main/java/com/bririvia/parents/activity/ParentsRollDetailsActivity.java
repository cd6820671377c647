/*
 * Shows the roll-call history of one roster, which is passed whole as an intent extra. No request
 * is made: onCreate reads the roster and initViews builds the screen once from it. The title uses
 * the roster's user_name. An empty view replaces the list when there is no roster or no callTask
 * entries. Otherwise a header row is added, then one row per CallInfo, with call_time split into a
 * date and a time.
 */
package com.bririvia.parents.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvia.Model.CallInfo;
import com.bririvia.Model.Roster;
import com.bririvia.wutopon.Activity.BaseActivity;
import com.bririvia.wutopon.parent.R;

/**
 * 点名记录：一个孩子的全部点名（日期、时间、点名名称）。
 */
public class ParentsRollDetailsActivity extends BaseActivity {

    /**
     * Null when the intent carries no "roster" extra; initViews handles that case by showing the
     * empty view.
     */
    private Roster roster;

    public static void start(Context context, Roster roster) {
        Intent intent = new Intent();
        intent.putExtra("roster", roster);
        intent.setClass(context, ParentsRollDetailsActivity.class);
        context.startActivity(intent);
    }

    private void initViews() {
        setContentView(R.layout.parents_roll_details_layout);
        findViewById(R.id.title_left_arrow).setOnClickListener(new TitleClickListener());
        TextView titleView = (TextView) findViewById(R.id.title_tv);
        View emptyView = findViewById(R.id.oh_no);
        LinearLayout rollLayout = (LinearLayout) findViewById(R.id.child_roll_time_frameLayout);
        // Without a name the title keeps whatever text the layout gives it.
        if (roster != null && !TextUtils.isEmpty(roster.user_name)) {
            titleView.setText(roster.user_name + "的点名记录");
        }
        // Returning here leaves rollLayout with no rows at all, not even the header.
        if (roster == null || roster.callTask == null || roster.callTask.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        emptyView.setVisibility(View.GONE);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Header row with the layout's own column titles, then one row per roll call.
        rollLayout.addView(inflater.inflate(R.layout.parents_tab_child_item_roll_time_item_new, rollLayout, false));
        for (CallInfo info : roster.callTask) {
            View view = inflater.inflate(R.layout.parents_tab_child_item_roll_time_item_new, rollLayout, false);
            TextView dateView = (TextView) view.findViewById(R.id.child_item_rolls_date_tv);
            TextView timeView = (TextView) view.findViewById(R.id.child_item_rolls_time_tv);
            TextView rollView = (TextView) view.findViewById(R.id.child_item_rolls_roll_tv);
            // Only data rows get the hint color; the header row keeps the layout's own colors.
            int color = getResources().getColor(R.color.text_hint);
            dateView.setTextColor(color);
            timeView.setTextColor(color);
            rollView.setTextColor(color);
            // call_time is "yyyy-MM-dd HH:mm:ss": the date is the first 10 characters, the time
            // the hours and minutes after it.
            if (!TextUtils.isEmpty(info.call_time) && info.call_time.length() > 10) {
                dateView.setText(info.call_time.substring(0, 10));
                // For a 19-character value, length is over 18, so substring(10, 16) gives the
                // space plus "HH:mm". A value of 11 to 18 characters shows everything after the
                // tenth character as the time.
                timeView.setText(info.call_time.length() > 18 ? info.call_time.substring(10, 16) : info.call_time.substring(10));
            } else {
                // A value of 10 characters or fewer, or an empty one, goes whole into the date
                // column and leaves the time blank.
                dateView.setText(info.call_time);
                timeView.setText("");
            }
            rollView.setText(info.call_name);
            rollLayout.addView(view);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            roster = (Roster) getIntent().getSerializableExtra("roster");
        }
        // Runs after the roster has been read, because initViews depends on it.
        initViews();
    }

    private class TitleClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }
}
