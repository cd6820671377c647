/*
 * Lets the user pick students from the institution's roster and send their ids to the server in
 * one request, together with a status string. onCreate creates the empty roster list before
 * initViews, so the adapter is built around that list, and RosterLeaveChoiceListSubscriber handles
 * the fetch result. Checkbox changes arrive through onRosterChecked, which copies the flag onto
 * the roster at the stored position and keeps selectedIds in step. submitLeave joins the chosen
 * ids into one comma-separated string and passes it to RosterStateRepository with the submit
 * subscriber.
 */
package com.bririvia.organization.activity.roster;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;

import com.android.appcommonlib.util.log.Logger;
import com.bririvia.Model.Roster;
import com.bririvia.Model.UserBean;
import com.bririvia.callback.RosterCheckCallback;
import com.bririvia.organization.adapter.LeaveChoiceAdapter;
import com.bririvia.b.roster.RosterRepository;
import com.bririvia.b.roster.RosterStateRepository;
import com.bririvia.wutopon.Activity.BaseActivity;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.recyclerView.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 选择请假人
 */

public class OrgRosterLeaveChoiceActivity extends BaseActivity implements RosterCheckCallback {
    EditText searchEdit;
    ImageButton searchClearButton;
    private InputMethodManager inputMethodManager;
    private SwipeRecyclerView rosterRecyclerView;

    LeaveChoiceAdapter adapter;
    List<Roster> rosters;
    private List<Roster> selectedRosters = new ArrayList<>();


    /**
     * Maps a roster id, written as a decimal string, to its index in rosters; onRosterChecked
     * copies the check flag only for ids found here.
     */
    Map<String, Integer> rosterPositions = new HashMap<>();
    /**
     * Each id is stored as its own key and value, so checking the same roster twice keeps one
     * entry and unchecking removes it.
     */
    Map<String, String> selectedIds = new HashMap<>();

    private void initViews() {
        setContentView(R.layout.org_roster_leave_choice_layout);
        findViewById(R.id.title_left_arrow).setOnClickListener(new RosterLeaveChoiceCloseListener(this));
        findViewById(R.id.org_roster_leave_choice_ok_btn).setOnClickListener(new RosterLeaveChoiceSubmitListener(this));
        initSearch();

        rosterRecyclerView = (SwipeRecyclerView) findViewById(R.id.tab_roster_leave_SwipeRecyclerView);
        // The activity is passed twice: as the context and as the RosterCheckCallback that
        // receives checkbox changes.
        adapter = new LeaveChoiceAdapter(this, rosters, this, null, null);
        rosterRecyclerView.setAdapter(adapter);
    }

    /**
     * 启动-可接收返回值
     *
     * @param activity
     * @param requestCode
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, OrgRosterLeaveChoiceActivity.class);
        // Started for a result, so the caller gets requestCode back in onActivityResult.
        activity.startActivityForResult(intent, requestCode);
    }

    private void initSearch() {
        searchEdit = (EditText) findViewById(R.id.query);
        String hint = getResources().getString(R.string.im_search);
        searchEdit.setHint(hint);

        searchClearButton = (ImageButton) findViewById(R.id.search_clear);
        searchEdit.addTextChangedListener(new RosterLeaveChoiceSearchWatcher(this));
        searchClearButton.setOnClickListener(new RosterLeaveChoiceClearListener(this));
    }

    final void hideKeyboard() {
        // The keyboard is hidden only when the window's soft input mode is not the hidden state
        // and some view has focus, because the window token comes from the focused view.
        if ((getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) && getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void initData() {
        requestRosters();
    }

    /**
     * 获取学生列表
     */
    private void requestRosters() {
        RosterLeaveChoiceListSubscriber subscriber = new RosterLeaveChoiceListSubscriber(this);
        UserBean userBean = UserBean.getInstance(this);
        // Progress is shown before the user check, so with no user no request goes out and this
        // path leaves the progress visible.
        showProgress();
        if (userBean != null) {
            // The tag and type screens pass a tag id third or a type id fourth; this call passes
            // -1 in both places and narrows the page with a status string instead.
            new RosterRepository().fetchRosterPage(userBean.institution_id, -1, -1, -1, null, getString(R.string.org_roster_zt_zt_str), subscriber);
        }
    }

    @Override
    public void onRosterChecked(Roster roster, boolean hasCheck) {
        Logger.log("roster.id=" + roster.id + "    isCheck=" + hasCheck);
        if (roster != null) {
            // Keys are built with "" + roster.id, so both maps must use the same decimal-string
            // form for lookups to match.
            Integer position = rosterPositions.get("" + roster.id);
            if (position != null) {
                // An id with no stored index, or an index at or past the list size, leaves every
                // roster flag unchanged; only selectedIds is updated then.
                if (position < rosters.size()) {
                    rosters.get(position).hasCheck = hasCheck;
                }
            }
            if (hasCheck) {
                selectedIds.put("" + roster.id, "" + roster.id);
                Logger.log("新增=" + roster.id + "    isCheck=" + hasCheck);
            } else {
                selectedIds.remove("" + roster.id);
                Logger.log("移除=" + roster.id + "    isCheck=" + hasCheck);
            }
        }

    }

    /**
     * 请假选择页提交信息，然后将请假信息提交到服务器
     *
     * @param selectedIds
     */
    public void submitLeave(Map<String, String> selectedIds) {
        RosterLeaveChoiceSubmitSubscriber submitSubscriber = new RosterLeaveChoiceSubmitSubscriber(this);
        // The ids are joined in HashMap iteration order, which is not fixed: for ids 3 and 7 the
        // loop builds "3," then "3,7," or "7," then "7,3,".
        Iterator iter = selectedIds.entrySet().iterator();
        String rosterIds = "";
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            String value = (String) entry.getValue();
            rosterIds += value + ",";
            Logger.log("rosterIds=" + rosterIds);
        }
        // With nothing selected the string stays empty and is sent as is; otherwise the trailing
        // comma is cut, so "3,7," becomes "3,7".
        if (!TextUtils.isEmpty(rosterIds)) {
            rosterIds = rosterIds.substring(0, rosterIds.length() - 1);
        }

        Logger.log("rosterIds=" + rosterIds);
        showProgress();
        new RosterStateRepository().load(rosterIds, getString(R.string.org_roster_lx_zt_str), submitSubscriber);

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // hideKeyboard relies on this manager, so it is fetched before the views and their
        // listeners are created.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The list must exist before initViews, because the adapter is constructed with this
        // instance.
        rosters = new ArrayList<>();
        initViews();
        initData();
    }
}
