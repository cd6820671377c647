/*
 * Compound LinearLayout that inflates a layout holding a RecyclerView and shows it as a grid with
 * a divider decoration. Each call to setSpanCount builds a new SimpleGridLayoutManager with a
 * GridSpanSizeLookup. That lookup reads this view's mSpanCount, mRecyclerView and mSpanSizeLookup
 * fields to size cells. Touch events go to a stored listener before normal dispatch.
 */
package com.bririvia.wutopon.widget.recyclerView;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.android.appcommonlib.widget.RecyclerView.layoutmanager.SimpleGridLayoutManager;
import com.bririvia.wutopon.parent.R;

/**
 * 展示GridView的View
 */
public class GridRecyclerView extends LinearLayout {
    private final static String TAG = "GridRecyclerView.java";

    private View.OnTouchListener mOnTouchListener;

    /**
     * Column count, 3 by default; GridSpanSizeLookup also uses it as the width of a full-row cell.
     */
    int mSpanCount = 3;
    RecyclerView mRecyclerView;
    /**
     * Optional caller-supplied span sizes. They are consulted only after the head check, and they
     * receive list positions that include the head.
     */
    GridLayoutManager.SpanSizeLookup mSpanSizeLookup;
    private SimpleGridLayoutManager layoutManager;
    public GridRecyclerView(Context context) {
        super(context);
        init();
    }

    public GridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GridRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GridRecyclerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private DividerGridItemDecoration mDividerGridItemDecoration;
    private void init(){
        // The layout must be inflated before the RecyclerView can be found, and setSpanCount comes
        // last because it needs mRecyclerView.
        inflate(getContext() , R.layout.gird_recycler_view , this);
        mRecyclerView = (RecyclerView) findViewById(R.id.gird_recycler_view_recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mDividerGridItemDecoration = new DividerGridItemDecoration(getContext());
        // The divider drawable is set before the decoration is added, so the first layout already
        // draws it.
        mDividerGridItemDecoration.setDividerDrawable(getResources().getDrawable(R.drawable.divider_line));
        mRecyclerView.addItemDecoration(mDividerGridItemDecoration);
        setSpanCount(mSpanCount);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener sees every event, including those bound for children. Its return value is
        // ignored, and dispatch continues either way.
        if(mOnTouchListener!=null){
            mOnTouchListener.onTouch(this,ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener onTouchListener) {
        // Stores the listener here instead of passing it to View, so it is called from
        // dispatchTouchEvent.
        mOnTouchListener = onTouchListener;
    }

    /**
     * 设置grid的列数，默认时3列
     * @param count 列数
     */
    public void setSpanCount(int count){
        mSpanCount = count;
        layoutManager = null;
        // A new manager with a new lookup is made for each count. Changing the count from 3 to 4
        // replaces the layout manager, and the grid lays out again with 4 columns.
        layoutManager = new SimpleGridLayoutManager(getContext(), mSpanCount);

        layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this));
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * 设置向reyclerView中添加Adapter
     * @param adapter adapter
     */
    public void setAdapter(BaseRecyclerAdapter adapter) {
        if (mRecyclerView != null){
            mRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Removes the divider that init added.
     */
    public void removeItemDecoration(){
        mRecyclerView.removeItemDecoration(mDividerGridItemDecoration);
    }

    /**
     * 设置选择那个位置上的GridView的Cell占用几个cell
     * @param spanSizeLookup SpanSizeLookup
     */
    public void setSpanSizeLookup(GridLayoutManager.SpanSizeLookup spanSizeLookup){
        // Only stores the lookup; GridSpanSizeLookup reads this field on each span request.
        mSpanSizeLookup = spanSizeLookup;
    }
}
