/*
 * Shows the school home screen: a course list topped by an advert banner, filled by pull-down
 * refresh and extended by pull-up paging. Refresh resets page to 1, then starts an advert fetch
 * and a first-page course load. The subscribers write results back into the package-visible fields
 * adList, courseList, page, adapter, banner and swipeRecyclerView, then notify the adapter and
 * hide the refresh indicator. Load-more requests the current page, and its subscriber appends rows
 * and advances page. The banner starts turning on resume and stops on pause.
 */
package com.bririvia.wutopon.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;

import com.bririvia.Model.AdInfo;
import com.bririvia.Model.CourseInfo;
import com.bririvia.advert.AdvertFetcher;
import com.bririvia.advert.AdvertFetcherImpl;
import com.bririvia.courselist.CourseRepository;
import com.bririvia.courselist.CourseRepositoryImpl;
import com.bririvia.wutopon.adapter.CourseAdapter;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.ConvenientBanner.WTPConvenientBanner;
import com.bririvia.wutopon.widget.recyclerView.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 学校主页面
 */
public class SchoolMainActivity extends BaseActivity {

    private BackClickListener     backListener;
    private View                  contentLayout;
    private View                  emptyView;
    private View                  backArrow;
    CourseRepository              courseService;
    AdvertFetcher                 adService;
    SwipeRecyclerView             swipeRecyclerView;
    CourseAdapter                 adapter;
    private LayoutInflater        inflater;
    private View                  headView;

    WTPConvenientBanner           banner;

    /**
     * Next page number to request, at 12 rows per request. Refresh sets it to 1 and each
     * successful response advances it: 1, then 2, then 3.
     */
    int                           page        = 1;
    private int                   pageSize    = 12;
    /**
     * List handed to the adapter. Subscribers clear it or append to it, then call
     * notifyDataSetChanged.
     */
    List<CourseInfo>              courseList;

    /**
     * Holds adverts in the same order as the banner images, so a banner position indexes it
     * directly.
     */
    List<AdInfo>                  adList;

    /**
     * 初始化界面组件
     */
    private void initViews() {
        setContentView(R.layout.school_main_layout);
        contentLayout = findViewById(R.id.layout);
        emptyView = findViewById(R.id.oh_no_empty);
        backArrow = findViewById(R.id.title_left_arrow);

        // 返回按钮初始化
        backArrow.setOnClickListener(backListener);
        courseService = new CourseRepositoryImpl();
        adService = new AdvertFetcherImpl();
        // Header inflated without a parent and passed to the adapter together with courseList; the
        // banner is found inside it.
        headView = inflater.inflate(R.layout.school_main_head_item, null, false);
        banner = (WTPConvenientBanner) headView.findViewById(R.id.convenientBanner);

        swipeRecyclerView = (SwipeRecyclerView) findViewById(R.id.school_SwipeRecyclerView);
        // courseList must already exist here, which is why onCreate creates it before initViews.
        adapter = new CourseAdapter(mActivity, courseList, headView, null);
        swipeRecyclerView.setAdapter(adapter);
        swipeRecyclerView.setTopRefreshListener(new TopRefreshListener());
        swipeRecyclerView.setPullUpRefreshListener(new PullUpRefreshListener());

        swipeRecyclerView.showTopRefresh();
    }

    /**
     * 启动学校主页面
     *
     * @param context
     *            上下文
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SchoolMainActivity.class);
        context.startActivity(intent);
    }

    /**
     * 刷新数据(从第一页开始)
     */
    private void refreshData() {
        // Reset before the request; CourseRefreshSubscriber then moves it to 2.
        page = 1;
        AdListSubscriber adListSubscriber = new AdListSubscriber(this);
        adService.fetch("3", adListSubscriber);

        CourseRefreshSubscriber courseRefreshSubscriber = new CourseRefreshSubscriber(this);
        // Page and size are sent as strings, e.g. "1" and "12".
        courseService.load("" + page, "" + pageSize, courseRefreshSubscriber);
    }

    /**
     * 加载更多课程
     */
    private void loadMoreCourses() {
        CourseLoadMoreSubscriber courseLoadMoreSubscriber = new CourseLoadMoreSubscriber(this);
        // Requests the current page, e.g. "2" right after a refresh.
        new CourseRepositoryImpl().load("" + page, "" + pageSize, courseLoadMoreSubscriber);
    }

    /**
     * Banner tap handler. a(position) opens H5Activity with the name and url of the adList entry
     * at that position. It does nothing for a position past the end of the list or for a null
     * entry.
     */
    class BannerPageClickListener implements com.bigkoo.convenientbanner.c.b {
        @Override
        public void a(int position) {
            if (adList != null && adList.size() > position) {
                AdInfo adInfo = adList.get(position);
                if (adInfo != null) {
                    H5Activity.start(SchoolMainActivity.this, adInfo.name, adInfo.url);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // inflater, backListener and both lists are created before initViews, which uses all four;
        // a backListener created later would leave the back arrow with a null handler.
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        backListener = new BackClickListener();
        courseList = new ArrayList<>();
        adList = new ArrayList<>();
        initViews();
    }

    /**
     * 返回事件处理
     */
    private class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Only the back arrow id is handled; clicks from other views do nothing.
            switch (v.getId()) {
                case R.id.title_left_arrow:
                    finish();
                    break;
            }
        }
    }

    /**
     * 上拉刷新事件处理
     */
    private class PullUpRefreshListener implements SwipeRecyclerView.OnPullUpRefreshListener {

        @Override
        public void onRefresh() {
            loadMoreCourses();
        }
    }

    /**
     * 下拉刷新事件处理
     */
    private class TopRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            refreshData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (banner != null) {
            banner.stopTurning();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (banner != null) {
            // Restarts automatic turning with 5000L as the interval; onPause stops it while the
            // screen is paused.
            banner.startTurning(5000L);
        }
    }
}
