/*
 * Lists the institution's attendance types, loading them once when the screen is created. onCreate
 * creates the types list and the click listener before initViews, because the adapter receives
 * that list and the back arrow receives that listener. It then shows progress and calls loadTypes,
 * whose TypeListSubscriber appends the result to the list, refreshes the adapter and hides the
 * progress.
 */
package com.bririvia.organization.activity.roster;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bririvia.Model.TypeInfo;
import com.bririvia.Model.UserBean;
import com.bririvia.organization.adapter.RosterTypeAdapter;
import com.bririvia.net.common.TypeListRepository;
import com.bririvia.wutopon.Activity.BaseActivity;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.recyclerView.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 考勤类型管理
 */

public class OrgRosterTypeActivity extends BaseActivity {


    private View contentLayout;
    private View emptyView;
    private View titleLeftArrow;
    private SwipeRecyclerView typeRecyclerView;
    RosterTypeAdapter adapter;
    List<TypeInfo> types;

    private void initViews() {
        setContentView(R.layout.org_roster_type_layout);
        contentLayout = findViewById(R.id.layout);
        emptyView = findViewById(R.id.oh_no);


        titleLeftArrow = findViewById(R.id.title_left_arrow);
        titleLeftArrow.setOnClickListener(clickListener);

        typeRecyclerView = (SwipeRecyclerView) findViewById(R.id.tab_roster_type_SwipeRecyclerView);
        adapter = new RosterTypeAdapter(mActivity, types, null, null);
        typeRecyclerView.setAdapter(adapter);
    }

    /**
     * 启动
     *
     * @param context
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, OrgRosterTypeActivity.class);
        context.startActivity(intent);
    }

    private void loadTypes() {
        TypeListSubscriber typeListSubscriber = new TypeListSubscriber(this);
        UserBean userBean = UserBean.getInstance(this);
        if (userBean != null) {
            // With no user no request is made, so on that path the progress shown in onCreate
            // stays visible.
            new TypeListRepository().load(userBean.institution_id, typeListSubscriber, true);
        }
        if (adapter != null) {
            // This refresh runs before the request returns; the subscriber refreshes again once
            // the types arrive.
            adapter.notifyDataSetChanged();
        }
    }

    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Only the back arrow is handled; any other id falls through to the default branch.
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
        // Must come before initViews, or the adapter would be built with a null list.
        types = new ArrayList<>();
        clickListener = new ClickListener();
        initViews();
        showProgress();
        loadTypes();
    }


}
