/*
 * Shows the parent's followed children. On each resume it requests the roster list for the
 * logged-in user, and ChildRosterSubscriber fills the shared rosters list, builds one
 * ChildItemFragment and one avatar view per roster, and selects the first child. selectChild keeps
 * the avatar row, the ViewPager and the summary fields in step, and both avatar taps and page
 * changes call it. An empty layout replaces the content when no rosters are available.
 */
package com.bririvia.parents.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvia.Model.Roster;
import com.bririvia.Model.UserInfo;
import com.bririvia.Model.YearBean;
import com.bririvia.expire.ExpireTimeServiceImpl;
import com.bririvia.b.roster.ParentRosterListRepository;
import com.bririvia.parents.activity.ParentsAddChildActivity;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.widget.BaseViewPager;
import com.bririvia.wutopon.widget.NullLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 孩子列表界面
 */
public class ChildFragment extends Fragment {

    private View contentView;
    private View addView;
    private NullLayout nullLayout;

    private TextView nameView;
    private TextView sexView;
    private TextView yearView;
    private TextView orgView;
    private Button moreButton;

    TextView expireView;

    Context context;

    /**
     * Row of avatar views, one per non-null roster, built by ChildRosterSubscriber.
     */
    LinearLayout tabLayout;
    HorizontalScrollView scrollView;
    BaseViewPager viewPager;
    ChildPagerAdapter pagerAdapter;
    /**
     * Shared by reference with pagerAdapter, so in-place changes made by ChildRosterSubscriber are
     * seen there without passing a new list.
     */
    List<com.bririvia.Model.Roster> rosters;
    List<Fragment> fragments;

    Activity activity;

    private LayoutInflater inflater;

    View attributeItem;

    private AddClickListener addClickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getActivity() takes priority, and the value from newInstance is used only if it returns
        // null.
        if (getActivity() != null) {
            activity = getActivity();
        }
        context = activity;
        // Requires activity to be non-null here, or this line throws.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        rosters = new ArrayList<com.bririvia.Model.Roster>();
        fragments = new ArrayList<Fragment>();

        addClickListener = new AddClickListener();
        // The adapter holds the same fragments and rosters lists, so later in-place updates reach
        // it.
        pagerAdapter = new ChildPagerAdapter(getChildFragmentManager(), fragments, rosters);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.parents_tab_child_layout_new, null);
        contentView = rootView.findViewById(R.id.layout);
        attributeItem = rootView.findViewById(R.id.child_attribute_item);
        attributeItem.setVisibility(View.GONE);

        addView = rootView.findViewById(R.id.title_right_add);
        addView.setOnClickListener(addClickListener);

        nameView = (TextView) rootView.findViewById(R.id.child_name_tv);
        sexView = (TextView) rootView.findViewById(R.id.child_sex_tv);
        yearView = (TextView) rootView.findViewById(R.id.child_year_tv);
        orgView = (TextView) rootView.findViewById(R.id.child_org_tv);
        expireView = (TextView) rootView.findViewById(R.id.child_over_due_tv);
        moreButton = (Button) rootView.findViewById(R.id.child_attribute_more_btn);

        viewPager = (BaseViewPager) rootView.findViewById(R.id.viewPager);
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to four pages on each side alive, so moving between a few children does not
        // recreate their fragments.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setScrollable(true);
        viewPager.addOnPageChangeListener(new PageChangeListener());

        scrollView = (HorizontalScrollView) rootView.findViewById(R.id.parents_tab_child_horizontal_scrollview);
        tabLayout = (LinearLayout) rootView.findViewById(R.id.parents_tab_child_horizontal_layout);

        initNullLayout(rootView);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so a child added in the add-child activity appears on return.
        loadChildren();
    }

    /**
     * Stores the activity before attachment, because onCreate and loadChildren read that field.
     */
    public static final ChildFragment newInstance(Activity activity) {
        ChildFragment fragment = new ChildFragment();
        fragment.setActivity(activity);
        return fragment;
    }

    private void setActivity(Activity activity) {
        this.activity = activity;
    }

    private void loadChildren() {
        ChildRosterSubscriber subscriber = new ChildRosterSubscriber(this);
        if (activity != null) {
            UserInfo info = UserInfo.getInstance(activity);
            // Without a logged-in user, shown by missing info or a zero user_id, no request is
            // made and the views keep their current state.
            if (info == null || info.user_id == 0) {
                return;
            }
            // The subscriber receives the list in onNext and rebuilds the pages and avatars in
            // onCompleted.
            new ParentRosterListRepository().load(info.user_id + "", subscriber);
        }
    }

    /**
     * 初始化空布局
     */
    private void initNullLayout(View rootView) {
        nullLayout = (NullLayout) rootView.findViewById(R.id.nullLayout);
        nullLayout.setIconiV(R.drawable.img_null_child)
                .setContentTV("还没有关注孩子哦!")
                .setDescriptionTV("点击[查找孩子]搜索托教机构学生档案中家长手机号与您一致的孩子")
                .setRunnable("查找孩子", new ChildAddRunnable(this));
    }

    /**
     * Swaps the empty layout in for the content, and showContent does the reverse. The null checks
     * allow calls before onCreateView has run.
     */
    final void showEmpty() {
        if (nullLayout != null) {
            nullLayout.setVisibility(View.VISIBLE);
        }
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
    }

    final void showContent() {
        if (nullLayout != null) {
            nullLayout.setVisibility(View.GONE);
        }
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates one avatar tile and tags it with its position, which ChildClickListener reads back
     * to select that child.
     */
    final View createAvatarView(Roster roster, int position) {
        View view = inflater.inflate(R.layout.parents_tab_child_item_avatar_new, null);
        view.setTag(Integer.valueOf(position));
        ImageView avatarView = (ImageView) view.findViewById(R.id.avatar_iv);
        if (roster == null) {
            ImageLoaderUtil.displayImage3(view.getContext(),
                    "", avatarView, R.drawable.default_avatar, R.drawable.default_avatar);
        } else {
            ImageLoaderUtil.displayImage3(view.getContext(),
                    roster.user_img, avatarView, R.drawable.default_avatar, R.drawable.default_avatar);
        }
        view.setOnClickListener(new ChildClickListener(this));
        return view;
    }

    /**
     * Shows the roster at position, marks its avatar checked and shades the others, and scrolls
     * the row toward the chosen avatar. Positions at or past the avatar count are ignored.
     */
    void selectChild(int position) {
        if (tabLayout == null) {
            return;
        }
        int childCount = tabLayout.getChildCount();
        if (position >= childCount) {
            return;
        }
        showRoster(position);

        View view;
        View shadowView;
        View checkedView;
        for (int i = 0; i < childCount; i++) {
            view = tabLayout.getChildAt(i);
            if (view == null) {
                continue;
            }
            shadowView = view.findViewById(R.id.shadow_view);
            checkedView = view.findViewById(R.id.checked_view);
            if (shadowView == null || checkedView == null) {
                continue;
            }
            if (i == position) {
                shadowView.setVisibility(View.INVISIBLE);
                checkedView.setVisibility(View.VISIBLE);
                if (scrollView != null) {
                    // x is the scroll position that puts the avatar's left edge at the row's
                    // middle. For an avatar at x 600 in a 400-wide row, x is 400, and with the row
                    // scrolled to 100, offsetX is 300; both go to ScrollTimer.
                    float x = view.getX() - scrollView.getWidth() / 2;
                    int offsetX = (int) x - scrollView.getScrollX();
                    ScrollTimer scrollTimer = new ScrollTimer(this, offsetX, 1L, x);
                    scrollTimer.start();
                }
            } else {
                shadowView.setVisibility(View.VISIBLE);
                checkedView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Fills the summary fields and the details button for rosters.get(position), then queries that
     * roster's expiry time. Position must be a valid index into rosters.
     */
    public void showRoster(int position) {
        Roster roster = rosters.get(position);
        nameView.setText(roster.user_name);
        sexView.setText(roster.getSexName());
        yearView.setText(roster.year + "(" + YearBean.getInstance().getYearToGrade(roster.year) + ")");
        orgView.setText(roster.institutionResponse != null ? roster.institutionResponse.org_name : "");
        // A new listener is set each time so the button opens the roster now shown.
        moreButton.setOnClickListener(new ChildDetailsClickListener(this, roster));
        loadExpireTime(roster);
    }

    private void loadExpireTime(Roster roster) {
        ExpireTimeCallback callback = new ExpireTimeCallback(this);
        if (roster != null) {
            new ExpireTimeServiceImpl().queryExpireTime(roster.id + "", callback);
        }
    }

    private class AddClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.title_right_add:
                    ParentsAddChildActivity.start(v.getContext());
                    break;
            }
        }
    }

    /**
     * Serves the shared fragments list as pages and binds each instantiated ChildItemFragment to
     * the roster at the same position.
     */
    class ChildPagerAdapter extends FragmentPagerAdapter {

        /**
         * Number of getItemPosition calls that must still answer POSITION_NONE after a data
         * change.
         */
        private int pendingNotify = 0;
        private List<Fragment> fragments;
        private List<Roster> rosters;

        public ChildPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<Roster> rosters) {
            super(fm);
            this.fragments = fragments;
            this.rosters = rosters;
        }

        @Override
        public int getCount() {
            return fragments != null ? fragments.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Reporting POSITION_NONE makes the ViewPager drop its existing pages and re-create them.
         * notifyDataSetChanged sets the counter to the page count, so 3 pages give 3 forced
         * answers, one per page checked, and after that the default answer returns.
         */
        @Override
        public int getItemPosition(Object object) {
            int result;
            if (pendingNotify > 0) {
                pendingNotify--;
                result = POSITION_NONE;
            } else {
                result = super.getItemPosition(object);
            }
            return result;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super may return a fragment the FragmentManager already holds instead of the one in
            // fragments, so rebinding the roster either way keeps its data current.
            Object obj = super.instantiateItem(container, position);
            if (obj != null && obj instanceof ChildItemFragment) {
                ChildItemFragment fragment = (ChildItemFragment) obj;
                com.bririvia.Model.Roster roster = rosters.get(position);
                if (roster != null) {
                    fragment.bindRoster(roster);
                }
            }
            return obj;
        }

        @Override
        public void notifyDataSetChanged() {
            try {
                // The counter is set before super so the getItemPosition calls made during the
                // update see it.
                this.pendingNotify = getCount();
                super.notifyDataSetChanged();
            } catch (Exception e) {
            }
        }

    }

    /**
     * Routes page selections, from swipes or setCurrentItem, to selectChild, while the scroll
     * callbacks do nothing.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            selectChild(position);
        }
    }

}
