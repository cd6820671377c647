/*
 * Payment-detail screen for one child, chosen from a horizontal strip built from the expireList
 * and starting position passed in. For the selected child it loads roster details through
 * RosterSubscriber into the header item. It also loads a paged payment list, 12 per page, through
 * PayListCallback into payList. Choosing another child in the strip calls onViewAction, which
 * resets page to 1 and reloads both. Callback classes read and write the package-visible fields
 * payList, page, loading, detailRecycler, detailAdapter and headItem directly. Returning from the
 * edit screen with RESULT_OK reloads page 1.
 */
package com.bririvia.organization.overduecost.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bririvia.Model.ExpireInfo;
import com.bririvia.Model.PayInfo;
import com.bririvia.Model.Roster;
import com.bririvia.expire.ExpireDeleteServiceImpl;
import com.bririvia.expire.PayListServiceImpl;
import com.bririvia.b.roster.RosterChildRepository;
import com.bririvia.callback.ViewActionCallback;
import com.bririvia.organization.overduecost.adapter.CostAvatarAdapter;
import com.bririvia.organization.overduecost.adapter.PayDetailAdapter;
import com.bririvia.organization.overduecost.widget.OrgPayCostListHeadItem;
import com.bririvia.wutopon.Activity.BaseActivity;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.recyclerView.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 缴费明细列表
 */
public class PayCostActivity extends BaseActivity implements ViewActionCallback {

    private TextView titleView;
    private LayoutInflater inflater;
    private SwipeRecyclerView avatarRecycler;
    /**
     * Package-visible so PayListCallback can hide its pull-down refresh indicator.
     */
    SwipeRecyclerView detailRecycler;

    /**
     * Set by RosterSubscriber when the roster details arrive; null until then.
     */
    public Roster roster;
    //小孩的逾期信息列表
    List<ExpireInfo> expireList;
    //小孩的缴费信息列表
    List<PayInfo> payList;
    private CostAvatarAdapter avatarAdapter;
    PayDetailAdapter detailAdapter;
    OrgPayCostListHeadItem headItem;
    private View addButton;
    //当前选择的小孩的索引
    int selectedIndex = -1;
    //当前的分页页码
    int page = 1;
    //分页请求的size
    private int pageSize = 12;
    //是否正在加载
    boolean loading = false;

    /**
     * Handler for long presses on payment rows, attached to the detail adapter in initViews.
     */
    private AdapterView.OnItemLongClickListener itemLongClickListener = new PayItemLongClickListener(this);

    //缴费明细上拉加载监听
    SwipeRecyclerView.OnPullUpRefreshListener pullUpListener = new PayLoadMoreListener(this);

    //缴费明细下拉刷新监听
    SwipeRefreshLayout.OnRefreshListener topRefreshListener = new PayRefreshListener(this);

    private void initViews() {
        setContentView(R.layout.org_pay_cost_layout);
        findViewById(R.id.title_left_arrow).setOnClickListener(new PayCostCloseListener(this));
        headItem = (OrgPayCostListHeadItem) findViewById(R.id.org_pay_cost_detail_OrgPayCostListHeadItem);
        addButton = findViewById(R.id.org_pay_cost_detail_add_btn);
        titleView = (TextView) findViewById(R.id.title_complete_btn);
        avatarRecycler = (SwipeRecyclerView) findViewById(R.id.org_pay_cost_avatar_recycleview);
        avatarRecycler.setRecyclerOrientation(LinearLayoutManager.HORIZONTAL);
        detailRecycler = (SwipeRecyclerView) findViewById(R.id.org_pay_cost_detail_recycleview);
        // selectedIndex is passed by value, so the adapter gets only the index at creation time;
        // this activity is passed as the ViewActionCallback.
        avatarAdapter = new CostAvatarAdapter(mActivity, expireList, selectedIndex, this);
        // PayListCallback and DeletePayCallback change payList in place and then call
        // notifyDataSetChanged on this adapter.
        detailAdapter = new PayDetailAdapter(mActivity, payList);
        detailAdapter.setOnItemLongClickListener(itemLongClickListener);
        //设置绑定分页监听
        detailRecycler.setTopRefreshListener(topRefreshListener);
        detailRecycler.setPullUpRefreshListener(pullUpListener);

        avatarRecycler.setAdapter(avatarAdapter);
        detailRecycler.setAdapter(detailAdapter);
        addButton.setOnClickListener(new EditPayClickListener(this));
    }

    //加载缴费列表
    final void loadPayList(int rosterId) {
        PayListCallback payListCallback = new PayListCallback(this);
        // Requests page `page` of up to 12 records; PayListCallback appends them and advances page
        // only when records arrive.
        new PayListServiceImpl().list(rosterId, pageSize, page, payListCallback);
    }


    /**
     * expireList is sent as an intent extra; position indexes into it and becomes the initial
     * selection.
     */
    public static void start(Context context, ArrayList<ExpireInfo> expireInfoArrayList, int position) {
        Intent intent = new Intent();
        intent.putExtra("expireList", expireInfoArrayList);
        intent.putExtra("position", position);
        intent.setClass(context, PayCostActivity.class);
        context.startActivity(intent);
    }

    /**
     * position is the index in payList that DeletePayCallback removes when deletion succeeds.
     */
    void deletePay(String payId, int position) {
        DeletePayCallback deletePayCallback = new DeletePayCallback(this, position);
        new ExpireDeleteServiceImpl().delete(payId, deletePayCallback);
    }


    //在列表中选择学生
    @Override
    public void onViewAction(View triggerView, String params) {
        //要求在两次点击的索引位置不一致的时候才能够相应
        // 将触发的View的位置告诉 Activity,需要对activity中的信息进行更新，主要是更新当前选择的是第几个
        if (!TextUtils.isEmpty(params) && selectedIndex != Integer.valueOf(params)) {
            showProgress();
            //更新最后的选中位置.
            selectedIndex = Integer.valueOf(params);
            // Resetting the page makes PayListCallback clear the previous child's payments when
            // page 1 arrives.
            page = 1;
            ExpireInfo expireInfo = expireList.get(selectedIndex);
            //加载当前roster的数据
            loadRoster(expireInfo.roster_id);
            //加载当前rosterid的缴费详情
            loadPayList(expireInfo.roster_id);
        }
    }

    //加载roster的信息，主要是用于显示
    private void loadRoster(int rosterId) {
        RosterSubscriber rosterSubscriber = new RosterSubscriber(this);
        new RosterChildRepository().load(rosterSubscriber, "" + rosterId);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4104 is the request code used by OverdueEditActviity.start.
        switch (requestCode) {
            case 4104:
                if (resultCode == RESULT_OK) {
                    //表示保存成功，刷新列表数据
                    page = 1;
                    // The reload uses the currently selected child's roster_id.
                    loadPayList(expireList.get(selectedIndex).roster_id);
                }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        //小孩的逾期信息列表
        expireList = new ArrayList<ExpireInfo>();
        //缴费信息列表
        payList = new ArrayList<PayInfo>();
        //获取来自上一个页面的数据
        if (getIntent() != null && getIntent().getExtras() != null) {
            // The list from the intent replaces the empty list created above.
            expireList = (ArrayList<ExpireInfo>) getIntent().getExtras().get("expireList");
            selectedIndex = getIntent().getExtras().getInt("position");
            ExpireInfo expireInfo = expireList.get(selectedIndex);
            if (expireInfo != null && !TextUtils.isEmpty("" + expireInfo.roster_id)) {
                //拉取小孩的，以及缴费详情
                showProgress();
                // Page 1 makes the first payment response start a fresh list.
                page = 1;
                loadRoster(expireInfo.roster_id);
                loadPayList(expireInfo.roster_id);
            }
        }
        //设置无论如何都要执行
        initViews();
    }

}
