/*
 * Overdue-management screen: a swipe list of each child's expiry info under a header that shows
 * the current date. The list is requested page by page from ExpireListServiceImpl with pageSize
 * 400, page, currentDate and searchKey. Tapping an entry opens an action dialog whose options
 * depend on the child's status. SMS reminders and roster status changes go through SmsSendCallback
 * and StatusUpdateSubscriber, and a status change reloads the list from page 1. Helper classes in
 * this package read and write the package-visible fields such as page and yearGrid directly.
 * onCreate must create expireList and yearNames before initViews, because initViews hands
 * expireList to the adapter and appends to yearNames.
 */
package com.bririvia.organization.overduecost.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bririvia.Model.ExpireInfo;
import com.bririvia.expire.ExpireListServiceImpl;
import com.bririvia.expire.ExpireRemindServiceImpl;
import com.bririvia.b.roster.RosterStateRepository;
import com.bririvia.organization.overduecost.adapter.OverdueCostAdapter;
import com.bririvia.wutopon.Activity.BaseActivity;
import com.bririvia.wutopon.BaseInfo;
import com.bririvia.wutopon.dialog.DialogUtils;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.recyclerView.GridRecyclerView;
import com.bririvia.wutopon.widget.recyclerView.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 逾期管理界面
 */
public class OverdueActivity extends BaseActivity {
    /**
     * Date label inside the list's header view, not in the activity layout itself.
     */
    TextView overdueTimeView;
    private LayoutInflater inflater;
    SwipeRecyclerView recyclerView;
    //小孩的逾期信息列表
    ArrayList<ExpireInfo> expireList;
    //小孩的逾期信息的列表操作
    OverdueCostAdapter adapter;
    /**
     * Page number sent with the next list request; StatusUpdateSubscriber resets it to 1 before
     * reloading.
     */
    int page = 1;
    //分页请求的size
    private int pageSize = 400;
    //是否正在加载
    boolean loading = false;
    //当前的时间
    String currentDate = BaseInfo.getCurrentDate();
    /**
     * Search keyword sent with every list request from loadExpireList.
     */
    String searchKey = "";

    /**
     * Grade filter grid, hidden with GONE at setup and shown or hidden by GridToggleListener.
     */
    GridRecyclerView yearGrid;
    TextView yearButton;
    private List<String> yearNames;

    //初始化view
    private void initViews() {
        setContentView(R.layout.org_overdue_mgr_layout);
        //显示当前时间
        View topView = inflater.inflate(R.layout.org_overdue_mgr_list_top_item, null);
        overdueTimeView = (TextView) topView.findViewById(R.id.top_overdue_time_tv);
        overdueTimeView.setText(BaseInfo.getCurrentDate());

        recyclerView = (SwipeRecyclerView) findViewById(R.id.org_overdue_mgr_layout_SwipeRecyclerView);
        //设置recyclerview下拉刷新和上拉刷新监听
        recyclerView.setTopRefreshListener(topRefreshListener);
        recyclerView.setPullUpRefreshListener(pullUpListener);
        // A null footer is passed, so the list has only the date header.
        adapter = new OverdueCostAdapter(this, expireList, topView, (View) null);
        adapter.setOnItemClickListener(new ExpireItemClickDialog());
        recyclerView.setAdapter(adapter);

        yearButton = (TextView) findViewById(R.id.title_year_btn);
        findViewById(R.id.title_left_arrow).setOnClickListener(new BackClickListener(this));
        yearButton.setOnClickListener(new GridToggleListener(this));
        // Eight grade labels fill the grid; with a span count of 4 they form two rows.
        yearNames.addAll(Arrays.asList(new String[]{"全部年级", "一年级", "二年级",
                "三年级", "四年级", "五年级", "六年级", "其他"}));
        yearGrid = (GridRecyclerView) findViewById(R.id.org_overdue_mgr_layout_gridRecyclerView);
        yearGrid.setSpanCount(4);
        yearGrid.setAdapter(new YearAdapter(this, R.layout.org_overdue_mgr_layout_grid_year_item, yearNames, null, null));
        yearGrid.removeItemDecoration();
        yearGrid.setSpanSizeLookup(new HeaderSpanSizeLookup(this));
        // Grid starts GONE, so the first tap on the year button makes it VISIBLE.
        yearGrid.setVisibility(View.GONE);
        yearGrid.setOnTouchListener(new HideOnTouchListener(this));
        topView.setOnClickListener(new EndTimePickerListener(this));
    }

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, OverdueActivity.class);
        context.startActivity(intent);
    }


    /**
     * Builds the per-child action dialog. The title becomes roster_name followed by "的逾期管理" when a
     * name is present, otherwise the generic title. A child whose status is exactly "expire" or
     * "normal" gets four options, including SMS reminder, handled by OverdueItemMenuListener. Any
     * other or empty status gets three options without it, handled by OverduePayMenuListener. Any
     * exception raised while building the dialog is caught and ignored, so the tap leaves the
     * screen unchanged.
     */
    class ExpireItemClickDialog implements AdapterView.OnItemClickListener {

        final OverdueActivity activity = OverdueActivity.this;

        private ExpireItemClickDialog() {
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            String rosterName = "逾期管理";

            try {
                // A position at or past the end of expireList does nothing; for example, size 3
                // with position 3 shows no dialog.
                if (expireList != null && expireList.size() > position) {

                    ExpireInfo expireInfo = expireList.get(position);
                    if (!TextUtils.isEmpty(expireInfo.roster_name)) {
                        rosterName = expireInfo.roster_name + "的逾期管理";
                    }

                    if (!TextUtils.isEmpty(expireInfo.status)) {
                        //到期或正常状态下才提供短信提醒
                        if (expireInfo.status.equals("expire") || expireInfo.status.equals("normal")) {
                            String[] lists = {"缴费登记", "短信提醒", "停托(流失)", "取消"};
                            DialogUtils.createSingleChoiceDialog(view.getContext(), rosterName, lists,
                                    new OverdueItemMenuListener(this, position), null, true).show();
                            // Return so the three-option dialog below is not shown as well.
                            return;
                        }
                    }
                    String[] lists = {"缴费登记", "停托(流失)", "取消"};
                    DialogUtils.createSingleChoiceDialog(view.getContext(), rosterName, lists,
                            new OverduePayMenuListener(this, position), null, true).show();
                }
            } catch (Exception ex) {
            }
        }

    }


    //上拉加载更多监听
    SwipeRecyclerView.OnPullUpRefreshListener pullUpListener = new LoadMoreListener(this);
    //下拉刷新监听
    SwipeRefreshLayout.OnRefreshListener topRefreshListener = new RefreshListener(this);

    //发送短信提醒
    void loadExpireInfo(@NonNull ExpireInfo expireInfo) {
        // Despite the method name, this sends an SMS reminder for the child's roster_id;
        // SmsSendCallback shows progress and toasts the server's message.
        SmsSendCallback smsSendCallback = new SmsSendCallback(this);
        new ExpireRemindServiceImpl().remind(smsSendCallback, "" + expireInfo.roster_id);
    }

    //拉取逾期列表
    final void loadExpireList() {
        // Requests page `page` with up to 400 entries for currentDate and searchKey; the result is
        // delivered to ExpireListCallback.
        ExpireListCallback expireListCallback = new ExpireListCallback(this);
        new ExpireListServiceImpl().list(pageSize, page, currentDate, searchKey, expireListCallback);
    }


    public void updateRosterStatus(@NonNull String statusValue) {
        // Progress is shown before the request; StatusUpdateSubscriber hides it on completion or
        // error, and on success resets page to 1 and reloads the list.
        StatusUpdateSubscriber statusUpdateSubscriber = new StatusUpdateSubscriber(this);
        showProgress();
        new RosterStateRepository().load(statusValue,
                getString(R.string.org_roster_lx_zt_str), statusUpdateSubscriber);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflater must exist before initViews inflates the header view.
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        //小孩的逾期信息列表
        expireList = new ArrayList<ExpireInfo>();
        // yearNames must be created before initViews appends the grade labels to it.
        yearNames = new ArrayList<>();
        //初始化view
        initViews();
        //拉取逾期列表
        showProgress();
        // The first load uses page 1, the field's initial value.
        loadExpireList();
    }

}
