/*
 * Shows the signs of the roll call passed in the start intent and lets the user delete or correct
 * them. onCreate wires the title buttons and a RollDetailsAdapter over signInfos, then loads with
 * the empty state filter. Loads and deletes show the progress display and pass this activity to
 * their subscriber. The title's right button toggles correction mode: the first tap shows
 * checkboxes, and the second submits the checked children and leaves the mode. No request is sent
 * when the intent carries no callInfo.
 */
package com.bririvia.organization.activity.roll;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bririvia.Model.CallInfo;
import com.bririvia.Model.SignInfo;
import com.bririvia.Model.UserInfo;
import com.bririvia.call.api.ChildUpdateApiImpl;
import com.bririvia.call.api.DeleteSignApiImpl;
import com.bririvia.call.api.SignListApiImpl;
import com.bririvia.callback.ViewActionCallback;
import com.bririvia.organization.adapter.RollDetailsAdapter;
import com.bririvia.wutopon.Activity.BaseActivity;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.recyclerView.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Sign list of a roll call. A long press on a row offers to delete that sign; the correction mode
 * shows checkboxes so children missed in the roll call can be signed in afterwards.
 */
public class OrgRollDetailsActivity extends BaseActivity {

    /**
     * Null when the intent has no "callInfo" extra; every request method then returns before doing
     * anything.
     */
    CallInfo callInfo;
    /**
     * The adapter's list; row checks and is_late flags are changed on these objects in place.
     */
    List<SignInfo> signInfos = new ArrayList<SignInfo>();
    /**
     * State filter of the last load, reused when the list is reloaded after a delete.
     */
    String lastQuery = "";

    private RollDetailsAdapter adapter;
    private TextView correctButton;
    /**
     * True while the checkboxes are shown and the right button reads as submit.
     */
    private boolean correcting = false;
    private ClickListener clickListener;

    public static void start(Context context, CallInfo info) {
        Intent intent = new Intent();
        intent.putExtra("callInfo", info);
        intent.setClass(context, OrgRollDetailsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra leaves the title as the layout sets it and stops every request below.
        callInfo = (CallInfo) getIntent().getSerializableExtra("callInfo");
        setContentView(R.layout.org_roll_details_layout);

        clickListener = new ClickListener();
        findViewById(R.id.title_left_arrow).setOnClickListener(clickListener);
        correctButton = (TextView) findViewById(R.id.title_right_btn);
        correctButton.setOnClickListener(clickListener);
        TextView title = (TextView) findViewById(R.id.title_roll_book);
        if (callInfo != null) {
            title.setText(callInfo.call_name);
        }

        SwipeRecyclerView recyclerView = (SwipeRecyclerView) findViewById(R.id.org_roll_details_SwipeRecyclerView);
        // Row checkbox actions reach CheckActionCallback; ItemDeleteHandler receives this
        // activity, and the two nulls are passed as they stand.
        adapter = new RollDetailsAdapter(this, signInfos, null, null, new CheckActionCallback(), new ItemDeleteHandler(this));
        recyclerView.setAdapter(adapter);

        loadSignList(lastQuery);
    }

    void loadSignList(String state) {
        if (callInfo == null) {
            return;
        }
        lastQuery = state;
        showProgress();
        // call_id + "" turns the id into the string this API takes; the second argument is passed
        // empty.
        new SignListApiImpl().loadSignList(callInfo.call_id + "", "", state, new SignListLoadSubscriber(this));
    }

    void refreshList() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Deletes the child's sign of the given action type; the list is reloaded on success.
     */
    void updateSignState(int childId, String actionType) {
        if (callInfo == null) {
            return;
        }
        showProgress();
        // Shows progress until DeleteSignSubscriber, which receives this activity, handles the
        // response.
        new DeleteSignApiImpl().deleteSign(callInfo.call_id, childId, actionType, new DeleteSignSubscriber(this));
    }

    private void setCorrecting(boolean correcting) {
        this.correcting = correcting;
        // Checks are cleared both on entering and on leaving the mode, so a new correction never
        // starts with old ticks.
        for (SignInfo info : signInfos) {
            info.isChecked = false;
        }
        // The label names the next action: submit while correcting, correct otherwise.
        correctButton.setText(correcting ? R.string.org_roll_detail_submit_str : R.string.org_roll_detail_correct_str);
        adapter.setShowCheckbox(correcting);
        refreshList();
    }

    /**
     * Sends the checked children, not yet signed, as signed in ("提交误点").
     */
    private void submitCorrection() {
        StringBuilder ids = new StringBuilder();
        List<SignInfo> checked = new ArrayList<SignInfo>();
        for (SignInfo info : signInfos) {
            // Rows already flagged is_late are skipped even if ticked, so only children not yet
            // corrected are sent.
            if (info.isChecked && !info.is_late) {
                // Comma-joined ids: ticking children 12 and 15 gives "12,15".
                if (ids.length() > 0) {
                    ids.append(",");
                }
                ids.append(info.child_id);
                checked.add(info);
            }
        }
        UserInfo userInfo = UserInfo.getInstance(this);
        // With nothing ticked, or no call or user, no request is sent, but the mode still ends
        // below.
        if (callInfo != null && userInfo != null && checked.size() > 0) {
            new ChildUpdateApiImpl().updateChild(userInfo.user_id.intValue(), callInfo.call_id, ids.toString(), new CorrectionSubmitSubscriber(this));
            for (SignInfo info : checked) {
                // Flags are set as soon as the request is sent, so a second submit skips these
                // rows.
                info.is_late = true;
            }
        }
        setCorrecting(false);
    }

    private class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.title_left_arrow:
                    finish();
                    break;
                case R.id.title_right_btn:
                    if (correcting) {
                        submitCorrection();
                    } else {
                        setCorrecting(true);
                    }
                    break;
            }
        }
    }

    /**
     * A row checkbox was clicked; the action is the row position.
     */
    private class CheckActionCallback implements ViewActionCallback {
        @Override
        public void onViewAction(View button, String action) {
            int position = Integer.parseInt(action);
            // Positions at or past the end of signInfos are ignored; the view is cast to CheckBox,
            // so only checkbox actions may arrive here.
            if (position < signInfos.size()) {
                signInfos.get(position).isChecked = ((CheckBox) button).isChecked();
            }
        }
    }
}
