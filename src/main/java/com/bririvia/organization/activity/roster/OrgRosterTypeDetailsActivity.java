/*
 * Shows, in a five-column grid, the students for one attendance type passed in the launch intent.
 * initViews reads the type, puts its name in the title and builds the grid; loadRosters then asks
 * RosterRepository for the students of that type. RosterListSubscriber appends the result to
 * rosters and refreshes the adapter. onCreate creates the click listener and the list before
 * initViews, because both are handed to views there.
 */
package com.bririvia.organization.activity.roster;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bririvia.Model.Roster;
import com.bririvia.Model.TypeInfo;
import com.bririvia.Model.UserBean;
import com.bririvia.Model.UserInfo;
import com.bririvia.organization.adapter.RosterDetailsAdapter;
import com.bririvia.b.roster.RosterRepository;
import com.bririvia.wutopon.Activity.BaseActivity;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.recyclerView.GridRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 考勤类型详情
 */

public class OrgRosterTypeDetailsActivity extends BaseActivity {
    private View titleLeftArrow;
    private GridRecyclerView typeRecyclerView;


    RosterDetailsAdapter adapter;
    List<Roster> rosters;
    private TypeInfo type;
    private View contentLayout;
    private View emptyView;

    private void initViews() {
        setContentView(R.layout.org_roster_type_details_layout);
        // The type is read during view setup, and only a non-null Serializable under "typeInfo"
        // sets it and the title; otherwise type stays null and loadRosters sends no request.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().getSerializable("typeInfo") != null) {
                type = (TypeInfo) getIntent().getExtras().getSerializable("typeInfo");
                TextView title = (TextView) findViewById(R.id.title_roll_book);
                title.setText(type.name);
            }
        }
        contentLayout = findViewById(R.id.layout);
        emptyView = findViewById(R.id.oh_no);
        titleLeftArrow = findViewById(R.id.title_left_arrow);
        titleLeftArrow.setOnClickListener(clickListener);


        typeRecyclerView = (GridRecyclerView) findViewById(R.id.org_roster_type_details_recyclerView);
        typeRecyclerView.setSpanCount(5);//设置每行显示的个数
        adapter = new RosterDetailsAdapter(mActivity, rosters, null, null);
        typeRecyclerView.setAdapter(adapter);
        // The span lookup comes from the adapter, so it can only be set after the adapter is
        // created.
        typeRecyclerView.setSpanSizeLookup(adapter.getSpanSizeLookup());
        typeRecyclerView.removeItemDecoration();
    }

    /**
     * 启动
     *
     * @param context
     */
    public static void start(Context context, TypeInfo type) {
        Intent intent = new Intent();
        // Stored under "typeInfo", the key that initViews reads back.
        intent.putExtra("typeInfo", type);
        intent.setClass(context, OrgRosterTypeDetailsActivity.class);
        context.startActivity(intent);
    }

    private void loadRosters() {
        UserInfo userInfo = UserInfo.getInstance(this);
        UserBean userBean = UserBean.getInstance(this);
        RosterListSubscriber rosterListSubscriber = new RosterListSubscriber(this);
        // Requires a user, user info and a type whose id is not -1; the type id goes in the fourth
        // argument, the place where the tag screen passes -1. Progress is shown only when the
        // request actually goes out.
        if (userBean != null && userInfo != null && type != null && type.id != -1) {
            showProgress();
            new RosterRepository().fetchRosterPage(userBean.institution_id, -1, -1, type.id, null, null, rosterListSubscriber);
        }
        if (adapter != null) {
            // This refresh runs before the reply arrives; the subscriber refreshes the adapter
            // again with the loaded students.
            adapter.notifyDataSetChanged();
        }
    }

    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.title_left_arrow:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    private ClickListener clickListener;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        clickListener = new ClickListener();
        rosters = new ArrayList<>();
        initViews();
        loadRosters();
    }


}
