/*
 * Screen that shows monthly statistical reports in a swipe list. Pulling from the top dispatches
 * INIT_NEW_DATA, and pulling up dispatches INIT_OLD_DATA. The adapter is given the store's own
 * list, so when a store change event arrives the activity only needs to notify the adapter. For
 * old data it also clears the loading flag; for new data it hides the top refresh indicator.
 */
package com.bririvia.organization.statisticalForm.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.android.appcommonlib.flux.FluxDispatcher;
import com.android.appcommonlib.flux.FluxStoreChangeEvent;
import com.bririvia.organization.statisticalForm.BaseFluxActivity;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.recyclerView.SwipeRecyclerView;

public class StatisticalFormActivity extends BaseFluxActivity<StatisticalFormStore, StatisticalFormActionCreator> {

    private static final String TAG = "StatisticalFormActivity";
    private SwipeRecyclerView mSwipeRecyclerView;
    private StatisticalFormAdapter mStatisticalFormAdapter;
    /**
     * Blocks further load-more requests until an INIT_OLD_DATA change event arrives, whether that
     * event comes from a result, a completion or an error.
     */
    private boolean isLoading = false;
    private MyTopRefreshListener myTopRefreshListener;
    private MyClickLister myClickLister;
    private MyPullListener myPullListener;


    private void initData() {
        // Shows the top refresh indicator when the screen opens.
        mSwipeRecyclerView.showTopRefresh();
    }

    private void initView() {
        setContentView(R.layout.org_statistical_form_layout);
        // The listeners must already exist at this point, which is why onCreate creates them
        // before calling initView.
        findViewById(R.id.title_left_arrow).setOnClickListener(myClickLister);
        mSwipeRecyclerView = (SwipeRecyclerView) findViewById(R.id.org_statistical_form_SwipeRecyclerView);
        // Shares the store's list rather than copying it, so store updates appear after
        // notifyDataSetChanged.
        mStatisticalFormAdapter = new StatisticalFormAdapter(mActivity,getFluxStore().getObjectList(),null,null);
        mSwipeRecyclerView.setAdapter(mStatisticalFormAdapter);
        mSwipeRecyclerView.setTopRefreshListener(myTopRefreshListener);
        mSwipeRecyclerView.setPullUpRefreshListener(myPullListener);
    }

    public static void launch(Context from) {
        Intent launcher = new Intent();
        launcher.setClass(from, StatisticalFormActivity.class);
        from.startActivity(launcher);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listener objects are created first because initView registers them.
        myClickLister = new MyClickLister();
        myPullListener = new MyPullListener();
        myTopRefreshListener = new MyTopRefreshListener();
        initView();
        initData();
    }

    @Override
    protected StatisticalFormActionCreator onCreateFluxActionCreator(FluxDispatcher dispatcher) {
        return new StatisticalFormActionCreator(dispatcher);
    }

    @Override
    protected StatisticalFormStore onCreateFluxStore() {
        return new StatisticalFormStore(mActivity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStoreChange(FluxStoreChangeEvent event) {
        // Events that are null or of another type are ignored.
        if (event == null) {
            return;
        }
        if (event instanceof StatisticalFormMainEvent) {
            switch (((StatisticalFormMainEvent) event).getActionType()) {
                case StatisticalFormActionCreator.INIT_OLD_DATA:
                    mStatisticalFormAdapter.notifyDataSetChanged();
                    // Any INIT_OLD_DATA event, including the ones sent on error or completion,
                    // re-enables load more.
                    isLoading = false;
                    break;
                case StatisticalFormActionCreator.INIT_NEW_DATA:
                    mStatisticalFormAdapter.notifyDataSetChanged();
                    if(mSwipeRecyclerView != null){
                        // Top refresh ends on the first INIT_NEW_DATA event.
                        mSwipeRecyclerView.hideTopRefresh();
                    }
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

    private class MyTopRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            // Refresh restarts from page 1 in the store, which clears the list once the first page
            // arrives.
            getFluxActionCreator().initNewData();
        }
    }

    /**
     * 加载更多监听
     */
    private class MyPullListener implements SwipeRecyclerView.OnPullUpRefreshListener {
        @Override
        public void onRefresh() {
            // Ignores pull-up while a previous load-more is still pending.
            if (!isLoading) {
                isLoading = true;
                getFluxActionCreator().initOldData();
            }
        }
    }


}
