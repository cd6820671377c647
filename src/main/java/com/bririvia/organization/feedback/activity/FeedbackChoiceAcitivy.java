/*
 * Lets the user pick roster entries for feedback, and returns the picks to the caller under the
 * rosters extra with request code 4105. onCreate takes earlier picks from the intent, builds the
 * views, and loads the institution's roster page through a subscriber that holds this activity.
 * Filter choices from the flag layout arrive in onStringsChosen and run a roster filter off the
 * main thread. candidateRosters backs the main list and selectedRosters the horizontal strip.
 * Tapping a candidate moves it into the selection; the strip opens a detail screen whose result
 * reconciles the selected and unselected lists, and back or save returns the selection.
 */
package com.bririvia.organization.feedback.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.android.appcommonlib.util.log.Logger;
import com.bririvia.Model.Roster;
import com.bririvia.Model.UserBean;
import com.bririvia.b.roster.RosterRepository;
import com.bririvia.callback.TripleStringCallback;
import com.bririvia.organization.feedback.a.RosterChoiceAdapter;
import com.bririvia.organization.feedback.a.RosterUnselectedAdapter;
import com.bririvia.organization.widget.OrgFlagSwitchLayout;
import com.bririvia.wutopon.Activity.BaseActivity;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.recyclerView.SwipeRecyclerView;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedbackChoiceAcitivy extends BaseActivity implements TripleStringCallback {

    private SwipeRecyclerView unselectedRecyclerView;
    private RosterUnselectedAdapter unselectedAdapter;

    private SwipeRecyclerView selectedRecyclerView;
    RosterChoiceAdapter selectedAdapter;

    /**
     * Entries taken out of the selection on the detail screen are collected here. A tap in the
     * candidate list also removes that entry from this list.
     */
    ArrayList<Roster> unselectedRosters = new ArrayList<>();

    /**
     * Backs the list shown by selectedAdapter; a tap moves its entry into selectedRosters.
     */
    ArrayList<Roster> candidateRosters = new ArrayList<Roster>();
    /**
     * Backs the horizontal strip through unselectedAdapter and is the list returned to the caller.
     * onCreate replaces it before initViews runs, and later changes are made in place, so the
     * strip's adapter keeps the same list object.
     */
    ArrayList<Roster> selectedRosters = new ArrayList<Roster>();

    private TextView countText;

    private ClickListener clickListener;

    private OrgFlagSwitchLayout flagLayout;
    private         TextView    saveButton;

    public static void start(Activity activity, ArrayList<Roster> rosters) {
        Intent intent = new Intent();
        // An ArrayList goes in through the Serializable overload. A null list reads back as null
        // and is replaced by an empty list in onCreate.
        intent.putExtra("rosters", rosters);
        intent.setClass(activity, FeedbackChoiceAcitivy.class);
        activity.startActivityForResult(intent, 4105);
    }

    private void initViews() {
        // The layout is set here, so every findViewById below runs after it.
        setContentView(R.layout.fb_add_choice_layout);

        findViewById(R.id.title_left_arrow).setOnClickListener(clickListener);
        findViewById(R.id.ok_RV_layout).setOnClickListener(clickListener);
        saveButton = (TextView) findViewById(R.id.save_btn);
        saveButton.setOnClickListener(clickListener);
        countText = (TextView) findViewById(R.id.org_roll_start_count_id);

        flagLayout = (OrgFlagSwitchLayout)findViewById(R.id.flag_layout);
        // Filter picks from the flag layout come back through onStringsChosen.
        flagLayout.setFilterCallBackListener(this);

        selectedRecyclerView = (SwipeRecyclerView) findViewById(R.id.fb_add_choice_SwipeRecyclerView);
        // Each row's click reaches ItemClickListener, which reads the row position from the view's
        // tag.
        selectedAdapter = new RosterChoiceAdapter(mActivity, candidateRosters, new ItemClickListener());
        selectedRecyclerView.setAdapter(selectedAdapter);

        unselectedRecyclerView = (SwipeRecyclerView) findViewById(R.id.ok_RecyclerView);
        unselectedRecyclerView.setRecyclerOrientation(LinearLayoutManager.HORIZONTAL);
        // The strip shows selectedRosters and is given no click listener.
        unselectedAdapter = new RosterUnselectedAdapter(mActivity, selectedRosters, null);
        unselectedRecyclerView.setAdapter(unselectedAdapter);
    }

    private void loadRosters() {
        UserBean userBean = UserBean.getInstance(this);
        RosterListSubscriber rosterListSubscriber = new RosterListSubscriber(this);
        // Progress is shown first. With no user it is hidden at once and no request is made.
        showProgress();
        if (userBean != null) {
            RosterRepository repository = new RosterRepository();
            // The roster page is requested for the user's institution, with -1 for three numeric
            // arguments and a state string from resources.
            repository.fetchRosterPage(userBean.institution_id, -1, -1, -1, null, getString(R.string.org_roster_zt_zt_str), rosterListSubscriber);
        } else {
            hideProgress();
        }
    }

    private class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.title_left_arrow:
                    // Both the title arrow and save go through onBackPressed, so leaving either
                    // way returns the current picks with RESULT_OK.
                    onBackPressed();
                    break;

                case R.id.save_btn:
                    onBackPressed();
                    break;

                case R.id.ok_RV_layout:
                    // Opens the detail screen with the current selection. Its result comes back
                    // under request code 4112 in onActivityResult.
                    FeedbackChoiceDetailAcitivy.start(FeedbackChoiceAcitivy.this, selectedRosters);
                    break;

            }
        }
    }

    private class ItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Object tagObject = v.getTag();
            if (tagObject != null && tagObject instanceof Integer) {
                // The tag is the row position as an Integer; tag 3 with 5 candidates picks
                // candidateRosters.get(3).
                int position = (int) tagObject;

                // A stale tag equal to size is skipped; a valid tag is always less
                // than size.
                if (position < candidateRosters.size()) {
                    Roster roster = candidateRosters.get(position);
                    if (roster != null) {
                        if (selectedRosters == null) {
                            selectedRosters = new ArrayList<>();
                        }
                        // Inserting at index 0 shows the newest pick first in the strip.
                        // remove(roster) uses equals and drops only the first match from each
                        // list.
                        selectedRosters.add(0, roster);
                        candidateRosters.remove(roster);
                        unselectedRosters.remove(roster);

                        if (selectedAdapter != null) {
                            Logger.log("selRosterList", "selRosterList=" + selectedRosters.size());
                            selectedAdapter.notifyDataSetChanged();
                        }
                        if (unselectedAdapter != null) {
                            Logger.log("unSelRosterList", "unSelRosterList=" + unselectedRosters.size());
                            unselectedAdapter.notifyDataSetChanged();
                        }
                        updateCountText();
                    }
                }
            }
        }
    }

    /**
     * Puts the count into a resource string, then colours it in three runs: characters 0 to 2
     * default, 2 up to length - 3 highlighted, and the last three default. A 9-character text is
     * highlighted at positions 2 to 5. The spans need the formatted text to be at least five
     * characters long.
     */
    public void updateCountText() {
        // Gives 0 for a null or empty selection.
        String text = this.getString(R.string.org_feed_back_choice_num_str, selectedRosters != null && selectedRosters.size() > 0 ? selectedRosters.size() : 0);
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_default)), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_heightlight_02)), 2, text.length() - 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_default)), text.length() - 3, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        countText.setText(style);
    }

    @Override
    public void onStringsChosen(String extStr1, String extStr2, String extStr3) {
        // The filter receives the strings in the order second, third, first. It runs on the io
        // scheduler, and the subscriber is called back on the main thread.
        ChoiceSubscriber subscriber = new ChoiceSubscriber(this);
        Observable.create(new RosterFilterOnSubscribe(this, extStr2, extStr3, extStr1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with request code 4112, from the detail screen, is handled; every other
        // result is ignored.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 4112:
                        if (data != null) {
                            ArrayList<Roster> selfRosters = (ArrayList<Roster>) data.getExtras().get("rosters");
                            if (selfRosters != null && selfRosters.size() > 0) {
                                // Example: selected [A, B, C], returned [A, C]. A and C are
                                // removed by id, B moves to unselectedRosters, and the selection
                                // becomes [A, C]. Ids are compared as strings, so an entry with a
                                // null id on either side never matches.
                                if (selectedRosters != null && selectedRosters.size() > 0) {
                                    for (int i = 0; i < selfRosters.size(); i++) {
                                        Roster tempRoster = selfRosters.get(i);
                                        for (int j = 0; j < selectedRosters.size(); j++) {
                                            Roster roster = selectedRosters.get(j);
                                            if (tempRoster.id != null && roster.id != null && tempRoster.id.toString().equals(roster.id + "")) {
                                                // The break ends the inner scan after one id match
                                                // per returned entry, so the shift in later indexes
                                                // after remove(j) never affects this loop.
                                                selectedRosters.remove(j);

                                                break;
                                            }
                                        }
                                    }
                                    // 未保留的已选项移回未选列表
                                    unselectedRosters.addAll(selectedRosters);
                                    selectedRosters.clear();
                                    selectedRosters.addAll(selfRosters);
                                    if (selectedAdapter != null) {
                                        Logger.log("selRosterList", "selRosterList=" + selectedRosters.size());
                                        selectedAdapter.notifyDataSetChanged();
                                    }
                                    if (unselectedAdapter != null) {
                                        Logger.log("unSelRosterList", "unSelRosterList=" + unselectedRosters.size());
                                        unselectedAdapter.notifyDataSetChanged();
                                    }
                                    updateCountText();
                                }
                            } else {
                                // An empty or null returned list means every pick was removed, so
                                // the whole selection moves to unselectedRosters.
                                if (selectedRosters != null && selectedRosters.size() > 0) {
                                    unselectedRosters.addAll(selectedRosters);
                                    selectedRosters.clear();
                                    if (selectedAdapter != null) {
                                        Logger.log("selRosterList", "selRosterList=" + selectedRosters.size());
                                        selectedAdapter.notifyDataSetChanged();
                                    }
                                    if (unselectedAdapter != null) {
                                        Logger.log("unSelRosterList", "unSelRosterList=" + unselectedRosters.size());
                                        unselectedAdapter.notifyDataSetChanged();
                                    }
                                    updateCountText();
                                }
                            }
                        } else {
                            // With no result data at all, the selection is cleared the same way.
                            if (selectedRosters != null && selectedRosters.size() > 0) {
                                unselectedRosters.addAll(selectedRosters);
                                selectedRosters.clear();
                                if (selectedAdapter != null) {
                                    Logger.log("selRosterList", "selRosterList=" + selectedRosters.size());
                                    selectedAdapter.notifyDataSetChanged();
                                }
                                if (unselectedAdapter != null) {
                                    Logger.log("unSelRosterList", "unSelRosterList=" + unselectedRosters.size());
                                    unselectedAdapter.notifyDataSetChanged();
                                }
                                updateCountText();
                            }
                        }

                        break;

                }

                break;

        }

    }

    @Override
    public void onBackPressed() {
        // super is not called: this method ends with RESULT_OK and the current selection each time
        // it runs.
        Intent intent = new Intent();
        intent.putExtra("rosters", selectedRosters);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without extras, the initial empty list stays. With extras but no rosters key, the null
        // is replaced by a new list. This must run before initViews hands the list to the strip's
        // adapter.
        if (this.getIntent() != null && this.getIntent().getExtras() != null) {
            selectedRosters = (ArrayList<Roster>) this.getIntent().getExtras().get("rosters");
            if (selectedRosters == null) {
                selectedRosters = new ArrayList<>();
            }
        }
        clickListener = new ClickListener();
        initViews();
        // The roster load starts only after the views exist.
        loadRosters();
    }


}
