/*
 * Shows the roll-call figures of one report as tabs with a list under them. onCreate lets the base
 * class build the title store, then dispatches the ReportInfo so that store produces the tab
 * titles. After that it builds one StatisticalFormRollSectorsStore per title on the same
 * dispatcher. Choosing a tab points the single adapter at that store's list and, the first time,
 * dispatches loadSector; the store's change event then hides progress and refreshes the adapter.
 * mSectorStores and mLoaded are parallel lists indexed by tab.
 */
package com.bririvia.organization.statisticalForm.sectors;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.appcommonlib.flux.FluxDispatcher;
import com.android.appcommonlib.flux.FluxStoreChangeEvent;
import com.bririvia.Model.ReportInfo;
import com.bririvia.organization.statisticalForm.BaseFluxActivity;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.recyclerView.SwipeRecyclerView;

import java.util.ArrayList;

/**
 * Roll-call figures of one monthly report: one tab per roll-call type (report detail), each
 * listing the children counted under it. The screen's own store holds the tab titles; every tab
 * has a store of its own, built with the tab's index, that holds its rows.
 */
public class StatisticalFormRollSectorsActivity extends BaseFluxActivity<StatisticalFormRollSectorsStore, StatisticalFormRollSectorsActionCreator> {

    private static final String TAG = "StatisticalFormRollSectorsActivity";
    /**
     * Index of the title store; it matches no tab, so it never loads rows.
     */
    private static final int TITLE_STORE_INDEX = -1;

    private ReportInfo reportInfo;
    private RadioGroup mTitleGroup;
    private SwipeRecyclerView mSwipeRecyclerView;
    private StatisticalFormRollSectorsAdapter mAdapter;
    private ArrayList<StatisticalFormRollSectorsStore> mSectorStores = new ArrayList<>();
    /**
     * Tabs whose rows were requested once; a store appends rows, so each tab loads only once.
     */
    private ArrayList<Boolean> mLoaded = new ArrayList<>();
    /**
     * Stays at -1 until a tab is selected; a title tap on the tab already shown is ignored by
     * comparing with it.
     */
    private int mCurrentIndex = -1;
    private MyClickLister myClickLister;
    private MyTitleClickListener myTitleClickListener;

    public static void launch(Context from, ReportInfo reportInfo) {
        Intent launcher = new Intent();
        launcher.putExtra("reportInfo", reportInfo);
        launcher.setClass(from, StatisticalFormRollSectorsActivity.class);
        from.startActivity(launcher);
    }

    private void initView() {
        setContentView(R.layout.org_statistical_form_sectors_layout);
        findViewById(R.id.title_left_arrow).setOnClickListener(myClickLister);
        TextView titleView = (TextView) findViewById(R.id.org_statistical_form_sectors_title_tv);
        if (reportInfo != null && !TextUtils.isEmpty(reportInfo.month)) {
            // Only a non-empty month gets the formatted year and month title; otherwise the
            // layout's own text stays.
            titleView.setText(String.format(getString(R.string.statistical_form_month_str), reportInfo.getYears(), reportInfo.getMonths()));
        }
        mTitleGroup = (RadioGroup) findViewById(R.id.org_statistical_form_sectors_title_group);
        mSwipeRecyclerView = (SwipeRecyclerView) findViewById(R.id.org_statistical_form_sectors_SwipeRecyclerView);
        // Starts with no list, so the adapter counts 0 rows until a tab is selected.
        mAdapter = new StatisticalFormRollSectorsAdapter(mActivity, null);
        mSwipeRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null && getIntent().getExtras() != null) {
            reportInfo = (ReportInfo) getIntent().getExtras().getSerializable("reportInfo");
        }
        myClickLister = new MyClickLister();
        myTitleClickListener = new MyTitleClickListener();
        initView();
        // The title store answers at once and onStoreChange builds the tab buttons.
        getFluxActionCreator().createTitleButtons(reportInfo);
        FluxDispatcher dispatcher = getFluxDispatcher();
        // The tab stores are registered after the title dispatch, so only the title store received
        // it; the number of titles sets how many tab stores exist.
        for (int i = 0; i < getFluxStore().getButtonTitleList().size(); i++) {
            StatisticalFormRollSectorsStore store = new StatisticalFormRollSectorsStore(i);
            dispatcher.register(store);
            store.addOnStoreChangeListener(this);
            mSectorStores.add(store);
            mLoaded.add(false);
        }
        // With no titles no tab is selected and nothing loads; otherwise the first button is
        // checked and tab 0 is shown, which starts its first load.
        if (mTitleGroup.getChildCount() > 0) {
            ((RadioButton) mTitleGroup.getChildAt(0)).setChecked(true);
            selectSector(0);
        }
    }

    @Override
    protected StatisticalFormRollSectorsActionCreator onCreateFluxActionCreator(FluxDispatcher dispatcher) {
        return new StatisticalFormRollSectorsActionCreator(dispatcher);
    }

    @Override
    protected StatisticalFormRollSectorsStore onCreateFluxStore() {
        return new StatisticalFormRollSectorsStore(TITLE_STORE_INDEX);
    }

    @Override
    protected void onDestroy() {
        // The tab stores are unhooked here; super.onDestroy then unregisters the title store.
        for (StatisticalFormRollSectorsStore store : mSectorStores) {
            store.removeOnStoreChangeListener(this);
            getFluxDispatcher().unregister(store);
        }
        super.onDestroy();
    }

    /**
     * Shows the rows of the given tab, loading them the first time the tab is chosen.
     */
    private void selectSector(int index) {
        if (index < 0 || index >= mSectorStores.size()) {
            return;
        }
        mCurrentIndex = index;
        // The adapter shows whatever list the store returns, so switching back to a loaded tab
        // shows its rows again without a new request.
        mAdapter.setObjectList(mSectorStores.get(index).getObjectList());
        mAdapter.notifyDataSetChanged();
        // A tab loads only if the report has a detail entry at that index: with three titles but
        // two detail entries, tab 2 never loads.
        if (!mLoaded.get(index) && reportInfo != null && reportInfo.detail != null && reportInfo.detail.size() > index) {
            String type = reportInfo.detail.get(index).type;
            // The store loads nothing and sends no change for an empty type.
            if (!TextUtils.isEmpty(type)) {
                // mLoaded is set before the request, so selecting the tab again while its rows are
                // loading sends nothing more.
                mLoaded.set(index, true);
                showProgress();
                getFluxActionCreator().loadSector(index, type, reportInfo.month);
            }
        }
    }

    private void createTitleButtons(ArrayList<String> titles) {
        // Returns at once if buttons already exist, so a repeated TITLE_BUTTON_CREATE does not add
        // a second set.
        if (mTitleGroup.getChildCount() > 0) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        for (int i = 0; i < titles.size(); i++) {
            RadioButton button = (RadioButton) inflater.inflate(R.layout.org_statistical_form_sectors_title_item, mTitleGroup, false);
            button.setText(titles.get(i));
            // The tag holds the button's index, which MyTitleClickListener reads back as the tab
            // to select.
            button.setTag(i);
            button.setOnClickListener(myTitleClickListener);
            mTitleGroup.addView(button);
        }
    }

    @Override
    public void onStoreChange(FluxStoreChangeEvent event) {
        if (event == null) {
            return;
        }
        if (event instanceof StatisticalFormRollSectorsEvent) {
            switch (((StatisticalFormRollSectorsEvent) event).getActionType()) {
                case StatisticalFormRollSectorsActionCreator.TITLE_BUTTON_CREATE:
                    createTitleButtons(getFluxStore().getButtonTitleList());
                    break;
                // This event can come from any tab store; it refreshes the tab shown now, and a
                // tab that loaded while another tab was shown displays its rows once it is
                // selected.
                case StatisticalFormRollSectorsActionCreator.TODO_CREATE:
                    hideProgress();
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    private class MyClickLister implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.title_left_arrow:
                    finish();
                    break;
            }
        }
    }

    private class MyTitleClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The tag was set to an Integer in createTitleButtons.
            int index = (Integer) v.getTag();
            if (index != mCurrentIndex) {
                selectSector(index);
            }
        }
    }
}
