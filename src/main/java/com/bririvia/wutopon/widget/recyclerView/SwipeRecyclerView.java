/*
 * Compound LinearLayout joining a SwipeRefreshLayout with a vertical RecyclerView, for pull-down
 * refresh and load-more on scroll. The top listener is kept in mListener and read by
 * RefreshRunnable, which showTopRefresh posts. A private scroll listener fires the pull-up
 * callback near the end of the list. The layout manager built in init is the one the layout
 * setters change.
 */
package com.bririvia.wutopon.widget.recyclerView;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.android.appcommonlib.widget.RecyclerView.layoutmanager.SmoothLinearLayoutManager;
import com.bririvia.wutopon.parent.R;

/**
 * 进行封装之后的RecyclerView视图,其中包含下拉刷新，上拉加载更多的功能
 */
public class SwipeRecyclerView extends LinearLayout {

    private final static String TAG = "SwipeRecyclerView.java";

    private   RecyclerView mRecyclerView;
    private   OnPullUpRefreshListener mOnPullUpRefreshListener;
    private PullUpScrollListener mMyRecyclerViewScrollListener;
    /**
     * Package-visible so RefreshRunnable can check and drive the spinner.
     */
    SwipeRefreshLayout mSwipeRefreshLayout;
    private View.OnTouchListener mOnTouchListener;
    /**
     * Also read by RefreshRunnable; if it is null, showTopRefresh does nothing.
     */
    SwipeRefreshLayout.OnRefreshListener mListener;
    private SmoothLinearLayoutManager layoutManager;
    public SwipeRecyclerView(Context context) {
        super(context);
        init();
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SwipeRecyclerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init(){
        // The layout must be inflated before the lookups. The scroll listener is created here but
        // attached only when a pull-up listener is set.
        inflate(getContext(), R.layout.swipe_recycler_view, this);
        mMyRecyclerViewScrollListener = new PullUpScrollListener();
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_recycler_view_refresh);
        layoutManager =  new SmoothLinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView = (RecyclerView) findViewById(R.id.swipe_recycler_view_recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }
    /**
     * 设置向reyclerView中添加Adapter
     * @param adapter adapter
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (mRecyclerView != null){
            mRecyclerView.setAdapter(adapter);
        }
    }

    public RecyclerView getRecyclerView(){
        return mRecyclerView;
    }
    @Override
    public void setOnTouchListener(View.OnTouchListener onTouchListener) {
        mOnTouchListener = onTouchListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener sees every event first, its result is ignored, and normal dispatch always
        // follows.
        if(mOnTouchListener!=null){
            mOnTouchListener.onTouch(this,ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    private class PullUpScrollListener extends RecyclerView.OnScrollListener {

        public PullUpScrollListener() {
            super();
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The listener fires when the last visible row is within the last three rows and the
            // list moves down. With 20 rows, last visible index 17 and dy 5, it fires. It fires on
            // each such scroll event, so the callback can be called many times in a row.
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            int totalItemCount = layoutManager.getItemCount();

            if (lastVisibleItem >= totalItemCount - 3 && dy > 0) {
                if (mOnPullUpRefreshListener != null)mOnPullUpRefreshListener.onRefresh();
            }
        }
    }
    /**
     * 上拉加载更多的回调
     */
    public interface OnPullUpRefreshListener {
        public void onRefresh();
    }

    /**
     *  设置上拉加载更多的监听器
     * @param listener OnPullUpRefreshListener
     */
    public void setPullUpRefreshListener(OnPullUpRefreshListener listener) {
        mOnPullUpRefreshListener = listener;
        // The scroll listener is attached only when the new listener is non-null. Passing null
        // only clears the field, and the attached scroll listener then skips the callback.
        if (mRecyclerView != null && mOnPullUpRefreshListener != null && mMyRecyclerViewScrollListener!=null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {//判断版本，在5.0前设置监听和5.0之后设置监听的方法名不同
                mRecyclerView.setOnScrollListener(mMyRecyclerViewScrollListener);
            } else {
                mRecyclerView.addOnScrollListener(mMyRecyclerViewScrollListener);
            }
        }
    }

    public void setTopRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mListener = listener;
        // The pull-down gesture is enabled only when there is a listener to call.
        if (listener != null) {
            mSwipeRefreshLayout.setEnabled(true);
            mSwipeRefreshLayout.setOnRefreshListener(listener);
        } else {
            mSwipeRefreshLayout.setEnabled(false);
            mSwipeRefreshLayout.setOnRefreshListener(null);
        }
    }

    public void hideTopRefresh() {
        // Stops the spinner only if it is showing, so extra calls are harmless.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    public void showTopRefresh() {
        // The no-argument Handler binds to the calling thread's Looper, so this must be called
        // from a thread that has one, normally the main thread. RefreshRunnable then runs after
        // 300 ms.
        Handler handler = new Handler();
        handler.postDelayed(new RefreshRunnable(this), 300);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each time the view is attached without a top listener, the pull-down gesture is switched
        // off.
        if (mListener == null){
            mSwipeRefreshLayout.setEnabled(false);
        }
    }

    /**
     * 是否反转布局顺序
     * @param reverseLayout
     */
    public void setReverseLayout(boolean reverseLayout){
        // This and the next two setters change the manager made in init; they take effect on the
        // next layout.
        if (layoutManager != null){
            layoutManager.setReverseLayout(reverseLayout);
        }
    }

    /**
     * 是否从末尾开始排列
     * @param stackFromEnd
     */
    public void setStackFromEnd(boolean stackFromEnd){
        if (layoutManager != null){
            layoutManager.setStackFromEnd(stackFromEnd);
        }
    }

    public void setRecyclerOrientation(int orientation) {
        if (layoutManager != null){
            layoutManager.setOrientation(orientation);
        }

    }
}
