// Stand-in for the banner library's com.bigkoo.convenientbanner.ConvenientBanner: a pager of pages built by a
// holder, that turns pages on a timer and shows one indicator point per page (the current one selected).
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends RelativeLayout {
    public enum PageIndicatorAlign {
        ALIGN_PARENT_RIGHT
    }

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final ArrayList<ImageView> points = new ArrayList<ImageView>();
    private final BannerAdapter adapter = new BannerAdapter();
    private com.bigkoo.convenientbanner.b.a holderCreator;
    private List<T> data = new ArrayList<T>();
    private int[] indicatorIds;
    private com.bigkoo.convenientbanner.c.b onItemClickListener;
    private long turningTime;
    private boolean turning;

    /**
     * Turning goes on while the user touches the pager, whereas the library stops turning on touch
     * down and starts it again on release.
     */
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (turning && data.size() > 1) {
                // After the last page this scrolls back to the first, whereas the library's
                // looping pager keeps moving forward without end.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % data.size());
            }
            if (turning) {
                postDelayed(this, turningTime);
            }
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        int margin = (int) (10 * getResources().getDisplayMetrics().density);
        params.setMargins(margin, margin, margin, margin);
        addView(indicator, params);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPoint(position);
            }
        });
    }

    /** Two drawables: the point of a page not shown, and the point of the page shown. */
    public void setPageIndicator(int[] ids) {
        this.indicatorIds = ids;
        buildPoints();
    }

    public void setPageIndicatorAlign(PageIndicatorAlign align) {
        // The align argument is ignored and the points always move to the right; the library enum
        // also has ALIGN_PARENT_LEFT and CENTER_HORIZONTAL and applies the one given.
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        params.addRule(CENTER_HORIZONTAL, 0);
        params.addRule(ALIGN_PARENT_RIGHT);
        indicator.setLayoutParams(params);
    }

    public void setOnItemClickListener(com.bigkoo.convenientbanner.c.b listener) {
        this.onItemClickListener = listener;
    }

    /** The holder creator builds each page; the list is read again on notifyDataSetChanged. */
    public void setPages(com.bigkoo.convenientbanner.b.a holderCreator, List<T> data) {
        this.holderCreator = holderCreator;
        this.data = data;
        adapter.notifyDataSetChanged();
        buildPoints();
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
        buildPoints();
    }

    public void setcurrentitem(int index) {
        viewPager.setCurrentItem(index, false);
        selectPoint(viewPager.getCurrentItem());
    }

    /** Turns to the next page (after the last, the first) every turningTime milliseconds. */
    public void startTurning(long turningTime) {
        stopTurning();
        this.turningTime = turningTime;
        turning = true;
        postDelayed(turnPage, turningTime);
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnPage);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    private void buildPoints() {
        indicator.removeAllViews();
        points.clear();
        if (indicatorIds == null) {
            return;
        }
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < data.size(); i++) {
            ImageView point = new ImageView(getContext());
            point.setPadding(gap, 0, gap, 0);
            indicator.addView(point);
            points.add(point);
        }
        selectPoint(viewPager.getCurrentItem());
    }

    private void selectPoint(int position) {
        for (int i = 0; i < points.size(); i++) {
            points.get(i).setImageResource(indicatorIds[i == position ? 1 : 0]);
        }
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return holderCreator == null ? 0 : data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /** Pages are rebuilt on every change, as the list is filled in place. */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, final int position) {
            com.bigkoo.convenientbanner.b.b<T> holder = (com.bigkoo.convenientbanner.b.b<T>) holderCreator.a();
            View page = holder.createView(getContext());
            holder.UpdateUI(getContext(), position, data.get(position));
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.a(position);
                    }
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
