/*
 * Runs one roll call for the CallInfo passed in the "callInfo" extra. onCreate builds the two
 * lists and requests the sign list, handing the reply to StartSignListSubscriber with this
 * activity. Choices in the filter bar arrive through onStringsChosen, which starts
 * SignListFilterTask on a worker thread; its result comes back on the main thread through handler
 * and SignListRefreshCallback. signInfos, filteredList and signUserList are shared with those
 * helpers. signChild moves a child from the first two lists to the third, and updateViews
 * recomputes the counter after each move.
 */
package com.bririvia.organization.activity.roll;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.bririvia.Model.CallInfo;
import com.bririvia.Model.SignInfo;
import com.bririvia.Model.SignList;
import com.bririvia.Model.UserInfo;
import com.bririvia.call.api.CallChildApiImpl;
import com.bririvia.call.api.SignListApiImpl;
import com.bririvia.callback.TripleStringCallback;
import com.bririvia.organization.adapter.RollStartedAdapter;
import com.bririvia.organization.adapter.RollStartedOkAdapter;
import com.bririvia.organization.widget.OrgFlagSwitchLayout;
import com.bririvia.wutopon.Activity.BaseActivity;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.recyclerView.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A running roll call: the children not yet signed are listed (filtered by type, year and class),
 * and tapping a row signs the child in; the signed children show as avatars in the bottom strip.
 */
public class OrgRollStartActivity extends BaseActivity implements TripleStringCallback {

    /**
     * Null when the extra is absent; then loadSignList sends nothing and signChild returns before
     * signing anyone.
     */
    CallInfo callInfo;
    /**
     * Last loaded response.
     */
    SignList signList;
    /**
     * Children not yet signed in.
     */
    List<SignInfo> signInfos = new ArrayList<SignInfo>();
    /**
     * signInfos after the type, year and class filters; this is what the main list shows.
     */
    List<SignInfo> filteredList = new ArrayList<SignInfo>();
    /**
     * Children already signed in.
     */
    List<SignInfo> signUserList = new ArrayList<SignInfo>();

    RollStartedAdapter filteredAdapter;
    RollStartedOkAdapter adapter;

    String filterType = "";

    /**
     * Filtering runs on a worker thread; the refresh of the list is posted back through here.
     */
    Handler handler = new Handler(new SignListRefreshCallback(this));

    private TextView countText;
    private OrgFlagSwitchLayout flagLayout;
    private ClickListener clickListener;

    /**
     * Puts the info under the "callInfo" key that onCreate reads back with getSerializableExtra.
     */
    public static void start(Context context, CallInfo info) {
        Intent intent = new Intent();
        intent.putExtra("callInfo", info);
        intent.setClass(context, OrgRollStartActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initViews, which uses callInfo for the title and the signed-strip
        // adapter; clickListener is built first for the same reason, since initViews registers it.
        callInfo = (CallInfo) getIntent().getSerializableExtra("callInfo");
        clickListener = new ClickListener();
        initViews();
        loadSignList();
    }

    private void initViews() {
        setContentView(R.layout.org_roll_start_layout);

        findViewById(R.id.title_left_arrow).setOnClickListener(clickListener);
        findViewById(R.id.save_btn).setOnClickListener(clickListener);
        findViewById(R.id.ok_RV_layout).setOnClickListener(clickListener);
        TextView title = (TextView) findViewById(R.id.title_roll_book);
        if (callInfo != null) {
            title.setText(callInfo.call_name);
        }
        countText = (TextView) findViewById(R.id.org_roll_start_count_id);

        flagLayout = (OrgFlagSwitchLayout) findViewById(R.id.flag_layout);
        flagLayout.setFilterCallBackListener(this);

        SwipeRecyclerView listView = (SwipeRecyclerView) findViewById(R.id.org_roll_start_SwipeRecyclerView);
        // Both adapters get the activity's own list objects; signChild changes these lists in
        // place and then notifies both adapters.
        filteredAdapter = new RollStartedAdapter(this, filteredList, null, null, new SignClickListener(), true);
        listView.setAdapter(filteredAdapter);

        SwipeRecyclerView okView = (SwipeRecyclerView) findViewById(R.id.ok_RecyclerView);
        okView.setRecyclerOrientation(LinearLayoutManager.HORIZONTAL);
        adapter = new RollStartedOkAdapter(this, signUserList, callInfo, null, null);
        okView.setAdapter(adapter);
        // All lists are still empty here, so the counter starts at 0 of 0.
        updateViews();
    }

    private void loadSignList() {
        if (callInfo == null) {
            return;
        }
        // Progress is shown only after the null check, so a missing CallInfo leaves the screen
        // idle with nothing requested.
        showProgress();
        new SignListApiImpl().loadSignList(callInfo.call_id + "", "", "", new StartSignListSubscriber(this));
    }

    /**
     * Rebuilds filteredList from signInfos on a worker thread (year, then class, then type).
     */
    void filterList(String type, String year, String className) {
        new Thread(new SignListFilterTask(this, year, className, type)).start();
    }

    /**
     * Shows how many children are signed in out of the whole call.
     */
    void updateViews() {
        int signed = signUserList.size();
        // The total is signed plus still unsigned: with 3 children signed and 7 left, the string
        // gets 3 and 10. A null signInfos counts as 0.
        int total = signed + (signInfos != null ? signInfos.size() : 0);
        countText.setText(getString(R.string.org_roll_start_count_str, signed, total));
    }

    /**
     * Signs the child in on the server and moves it to the signed strip at once.
     */
    void signChild(SignInfo info) {
        UserInfo userInfo = UserInfo.getInstance(this);
        if (callInfo == null || userInfo == null) {
            return;
        }
        // user_id is unboxed here, so it must not be null; SignSubmitSubscriber receives the
        // server's answer.
        new CallChildApiImpl().queryChild(callInfo.call_id, info.child_id, userInfo.user_id.intValue(), new SignSubmitSubscriber(this));
        // The child leaves both the filtered view and the full unsigned list, so a later filter
        // run cannot bring it back, and goes to the front of the signed strip.
        filteredList.remove(info);
        signInfos.remove(info);
        signUserList.add(0, info);
        filteredAdapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
        updateViews();
    }

    /**
     * The filter bar was given this activity as its listener in initViews.
     */
    @Override
    public void onStringsChosen(String typeName, String year, String className) {
        filterType = typeName;
        filterList(typeName, year, className);
    }

    /**
     * The back arrow and the save button both just close the screen; a tap on the signed strip
     * opens OrgRollDetailsActivity for the same call and closes this one.
     */
    private class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.title_left_arrow:
                case R.id.save_btn:
                    finish();
                    break;

                case R.id.ok_RV_layout:
                    OrgRollDetailsActivity.start(OrgRollStartActivity.this, callInfo);
                    finish();
                    break;
            }
        }
    }

    /**
     * Row click: the position in filteredList is the view's tag.
     */
    private class SignClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag instanceof Integer) {
                int position = (Integer) tag;
                // The tag is the position at the time the row was bound; the size check ignores a
                // tap on an index the shrunken list no longer has.
                if (position < filteredList.size()) {
                    SignInfo info = filteredList.get(position);
                    if (info != null) {
                        signChild(info);
                    }
                }
            }
        }
    }
}
