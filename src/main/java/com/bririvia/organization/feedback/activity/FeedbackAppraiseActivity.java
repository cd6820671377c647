/*
 * Shows one appraisal page per child of a feedback item: a horizontal avatar strip sits above a
 * pager, and each child's appraisal indexes are submitted as the user moves between children.
 * onCreate reads the detail and the editable flag from the intent. initViews then either builds
 * the child list from the detail's roster list or requests it from the child-list API, passing a
 * callback that holds this activity. onChildrenLoaded fills the shared children list and builds
 * the pager, whose fragments list is index-aligned with children, and currentIndex points into
 * both. Before the index moves, showNextPage and onViewAction save the current child; the next
 * button also saves it.
 */
package com.bririvia.organization.feedback.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.bririvia.Model.Roster;
import com.bririvia.callback.ViewActionCallback;
import com.bririvia.organization.feedback.api.FeedBackAllFeedbackRequest;
import com.bririvia.organization.feedback.api.FeedBackChildListApiImpl;
import com.bririvia.organization.feedback.api.FeedBackSituationSaveRequest;
import com.bririvia.organization.feedback.a.FeedBackChildAdapter;
import com.bririvia.organization.feedback.model.FeedBackChild;
import com.bririvia.organization.feedback.model.FeedBackChildList;
import com.bririvia.organization.feedback.model.FeedBackDetail;
import com.bririvia.organization.feedback.model.FeedBackSituationList;
import com.bririvia.wutopon.Activity.BasePictureActivity;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.BaseViewPager;
import com.bririvia.wutopon.widget.recyclerView.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FeedbackAppraiseActivity extends BasePictureActivity implements ViewActionCallback {

    private LayoutInflater inflater;

    private ClickListener clickListener;

    private PageAdapter pagerAdapter;

    /**
     * Replaced by each PageAdapter constructor. Position i holds the page for children entry i.
     */
    private ArrayList<FeedbackAppraiseFragment> fragments;

    private BaseViewPager viewPager;

    SwipeRecyclerView recyclerView;

    FeedBackChildAdapter childAdapter;

    /**
     * onCreate replaces this with the detail passed through start. Its id keys the child-list
     * request, the detail request and every save.
     */
    FeedBackDetail detail = new FeedBackDetail();
    /**
     * The same list object is handed to the avatar adapter in initViews. onChildrenLoaded appends
     * to it rather than replacing it, then notifies that adapter.
     */
    private ArrayList<FeedBackChild> children = new ArrayList<FeedBackChild>();

    /**
     * Index of the child being appraised, used for both children and fragments. It starts at 0 to
     * match setCurrentItem(0).
     */
    int currentIndex = 0;
    /**
     * Set to true by the next button, and by showNextPage when it is already on the last page.
     */
    boolean finished = false;
    /**
     * Read from the isUpdate extra. When it is false, the next button is hidden, saveSituation
     * does nothing, and each fragment gets isUpdate false.
     */
    private boolean editable = true;

    /**
     * @param context 上下文
     */
    public static void start(Context context, FeedBackDetail feedBackDetail, Boolean isRefresh) {
        // Passing a Boolean picks the Serializable overload of putExtra. A null isRefresh is
        // stored as null, and getBoolean in onCreate then yields false.
        Intent intent = new Intent();
        intent.putExtra("feedBackDetail", feedBackDetail);
        intent.putExtra("isUpdate", isRefresh);
        intent.setClass(context, FeedbackAppraiseActivity.class);
        context.startActivity(intent);
    }

    /**
     * 当子弟信息加载完成之后
     */
    void onChildrenLoaded(FeedBackChildList feedBackChildList) {
        // PageAdapter reads children.get(i) for title i, so this relies on children holding
        // nothing before this call.
        children.addAll(feedBackChildList.feedBackChildren);
        ArrayList<String> titles = new ArrayList<String>();
        for (int i = 0; i < feedBackChildList.feedBackChildren.size(); i++) {
            titles.add(feedBackChildList.feedBackChildren.get(i).user_name);
        }
        // Each call makes a new PageAdapter, and with it a fresh fragments list.
        setupViewPager(titles);
        // childAdapter is created in initViews before either load route starts, so on the
        // roster_list route it is already set here.
        if (childAdapter != null) {
            childAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化ViewPager和子Fragment
     */
    private void setupViewPager(List<String> titles) {
        pagerAdapter = new PageAdapter(getSupportFragmentManager(), titles);
        viewPager = (BaseViewPager) findViewById(R.id.fragment_fb_appraise_layout_viewPager);
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to ten pages on each side of the current one attached, so their views survive
        // moves between nearby children.
        viewPager.setOffscreenPageLimit(10);
        viewPager.setScrollable(true);
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setCurrentItem(0);
    }

    /**
     * Created with the instance, before onCreate, so it exists when setupViewPager registers it.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new FeedbackAppraisePageChangeListener(this);

    private void initViews() {
        recyclerView = (SwipeRecyclerView) findViewById(R.id.fragment_fb_appraise_avatar_id);
        recyclerView.setRecyclerOrientation(LinearLayoutManager.HORIZONTAL);
        // The adapter gets the children list, the starting index and this activity as its
        // ViewActionCallback, which leads to onViewAction.
        childAdapter = new FeedBackChildAdapter(this, children, currentIndex, this);
        recyclerView.setAdapter(childAdapter);

        // Both buttons share one ClickListener, which onCreate builds before calling initViews.
        findViewById(R.id.title_left_arrow).setOnClickListener(clickListener);
        findViewById(R.id.next_btn).setOnClickListener(clickListener);

        // INVISIBLE rather than GONE keeps the button's space in the layout.
        if (editable) {
            findViewById(R.id.next_btn).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.next_btn).setVisibility(View.INVISIBLE);
        }
        // 如果roster_list有内容直接使用
        if (detail != null && detail.roster_list != null && detail.roster_list.size() > 0) {
            // Each Roster is copied field by field into a FeedBackChild. state becomes a string by
            // concatenation (a numeric state 2 becomes "2"), and that string is what each page
            // fragment receives as its state argument.
            FeedBackChildList childList = new FeedBackChildList();
            childList.feedBackChildren = new ArrayList<>();
            for (int i = 0; i < detail.roster_list.size(); i++) {
                FeedBackChild feedBackChild = new FeedBackChild();
                Roster roster = detail.roster_list.get(i);
                feedBackChild.user_img = roster.user_img;
                feedBackChild.user_name = roster.user_name;
                feedBackChild.roster_id = roster.roster_id;
                feedBackChild.state = roster.state + "";
                childList.feedBackChildren.add(feedBackChild);
            }
            onChildrenLoaded(childList);
        } else {
            // Taken when the detail carries no roster entries.
            loadChildren();// 加载数据
        }
    }


    /**
     * 加载子弟列表的数据
     */
    private void loadChildren() {
        FeedbackAppraiseChildListCallback feedbackAppraiseChildListCallback = new FeedbackAppraiseChildListCallback(FeedbackAppraiseActivity.this);
        // The request is keyed by the detail id as a string, with an empty second argument.
        new FeedBackChildListApiImpl().loadChildList(detail.id + "", "", feedbackAppraiseChildListCallback);
    }

    /**
     * 加载elite的所有评价指标的内容
     */
    final void loadDetail() {
        AppraiseActivityCallback appraiseActivityCallback = new AppraiseActivityCallback(this);
        // The detail id is sent as a string, with a callback that holds this activity.
        new FeedBackAllFeedbackRequest().check("" + detail.id, appraiseActivityCallback);
    }

    public void showNextPage() {
        // The save is issued before the index changes, so it is for the page being left. With 3
        // fragments and currentIndex 1, the index moves to 2; at 2, 3 - 1 > 2 is false, so the
        // pager stays and only finished is set.
        saveSituation(currentIndex);
        if (fragments != null && fragments.size() - 1 > currentIndex) {
            currentIndex++;
            viewPager.setCurrentItem(currentIndex);
        } else {
            finished = true;
        }
    }

    /**
     * 保存评价的情况
     */
    void saveSituation(int index) {
        // Does nothing when not editable or when index has no matching entry in children.
        if (editable && index >= 0 && index < children.size()) {
            FeedbackAppraiseSaveCallback saveCallback = new FeedbackAppraiseSaveCallback(this);
            FeedBackSituationList feedBackSituationList = new FeedBackSituationList();
            feedBackSituationList.elite_id = detail.id;
            // The roster is taken from children at the same position as the page, so children and
            // fragments must stay aligned.
            feedBackSituationList.roster_id = children.get(index).roster_id;
            // indexs stays empty when there is no fragment at index, or when it returns null or no
            // indexes. A save is still sent in that case, with an empty list.
            feedBackSituationList.indexs = new ArrayList<>();

            if (fragments != null && fragments.size() > index) {
                if (fragments.get(index).getAllIndexes() != null && fragments.get(index).getAllIndexes().size() > 0) {
                    feedBackSituationList.indexs.addAll(fragments.get(index).getAllIndexes());
                }
            }
            // 保存评价结果
            new FeedBackSituationSaveRequest().submit(feedBackSituationList, saveCallback);
        }
    }


    /**
     * 对ViewPager数据的适配器
     */
    private class PageAdapter extends FragmentStatePagerAdapter {

        private List<String> titles;

        /**
         * Builds every page fragment eagerly, one per title. Each gets the shared detail, the
         * state and roster id from children at the same index, and the editable flag as isUpdate.
         * A null or empty titles list leaves zero pages.
         */
        public PageAdapter(FragmentManager fm, List<String> titles) {
            super(fm);
            fragments = new ArrayList<>();
            this.titles = titles;
            if (titles != null && !titles.isEmpty()) {
                for (int i = 0; i < titles.size(); i++) {
                    FeedbackAppraiseFragment feedbackAppraiseFragment = new FeedbackAppraiseFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("feedBackDetail", detail);
                    bundle.putString("state", children.get(i).state);
                    bundle.putString("rosterId", children.get(i).roster_id + "");
                    bundle.putBoolean("isUpdate", editable);
                    feedbackAppraiseFragment.setArguments(bundle);
                    fragments.add(feedbackAppraiseFragment);
                }
            }
        }

        @Override
        public int getCount() {
            // The count comes from fragments; after the constructor it equals the number of
            // titles.
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Positions past the list give null.
            return position < fragments.size() ? fragments.get(position) : null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /**
     * 点击Item之后
     */
    @Override
    public void onViewAction(View view, String position) {
        // position arrives as a decimal string; "2" parses to 2, and a non-numeric string throws
        // NumberFormatException. An empty or null string, or a tap on the current child, does
        // nothing.
        if (!TextUtils.isEmpty(position)) {
            if (currentIndex != Integer.valueOf(position)) {
                // The page being left is saved before currentIndex moves.
                saveSituation(currentIndex);
                currentIndex = Integer.valueOf(position);
                viewPager.setCurrentItem(currentIndex);
            }
        }
    }

    /**
     * 将结果转交给当前页的Fragment
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go only to the fragment at currentIndex, and super is not called. Before the
        // pages exist, or with the index out of range, the result is dropped.
        if (fragments != null && fragments.size() > currentIndex) {
            fragments.get(currentIndex).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without extras, detail stays the empty FeedBackDetail made at construction and editable
        // stays true.
        if (this.getIntent() != null && this.getIntent().getExtras() != null) {
            detail = (FeedBackDetail) this.getIntent().getExtras().get("feedBackDetail");
            editable = this.getIntent().getExtras().getBoolean("isUpdate");
        }
        // clickListener must exist before initViews attaches it to the buttons.
        clickListener = new ClickListener();
        inflater = LayoutInflater.from(this);
        setContentView(R.layout.fb_appraise_layout);
        initViews();
    }

    private class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The next button marks finished and saves the current child, but does not move the
            // pager.
            switch (view.getId()) {
                case R.id.title_left_arrow:
                    finish();
                    break;
                case R.id.next_btn:
                    finished = true;
                    saveSituation(currentIndex);
                    break;
            }
        }
    }

}
