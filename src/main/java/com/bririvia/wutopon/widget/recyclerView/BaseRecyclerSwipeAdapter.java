/*
 * Wraps the swipe library's RecyclerSwipeAdapter with the same head and foot handling as
 * BaseRecyclerAdapter. Every content row has the single type 3, with no per-item type hook. Head
 * and foot views become holder roots as they are, without the width adjustment the plain base
 * applies.
 */
package com.bririvia.wutopon.widget.recyclerView;

import android.view.View;
import android.view.ViewGroup;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;

/**
 * 主要是对{@link com.daimajia.swipe.adapters.RecyclerSwipeAdapter}类的包装
 * 其中功能和{@link com.daimajia.swipe.adapters.RecyclerSwipeAdapter}
 */
public abstract class BaseRecyclerSwipeAdapter extends RecyclerSwipeAdapter<ViewHolder> {
    private static final String TAG = "BaseRecyclerAdapter.java";
    // headView类型
    private static final int HEADVIEW_TYPE = 1;
    // footView类型
    private static final int FOOTVIEW_TYPE = 2;
    // 自定义的Type类型
    private static final int RENTING_TYPE = 3;

    protected View mHeadView;
    protected View mFootView;

    /**
     * 构造方法
     * @param headView headView或者null
     * @param footView footView或者null
     */
    public BaseRecyclerSwipeAdapter(View headView , View footView){
        this.mHeadView = headView;
        this.mFootView = footView;
    }


    /**
     * 实现的是getItemCount方法
     *
     * 根据具体的数据
     *
     * @return
     */
    protected abstract int getCount();

    /**
     * 得到headView
     * @return
     */
    public final View getHeadView(){
        return mHeadView;
    }
    /**
     * 得到FootView
     * @return FootView
     */
    public final View getFootView(){
        return mFootView;
    }


    /**
     * 得到正常显示的View
     * @param viewHolder
     * @param position 在去掉headView和footView的position值
     */
    protected abstract void getView(ViewHolder viewHolder , int position);

    /**
     * 得到viewHolder
     * @param parent
     * @param viewType
     * @return
     */
    protected abstract ViewHolder getViewHolder(ViewGroup parent, int viewType);
    @Override
    public final int getItemCount() {
        // The row count is the item count plus one for each view that is set, so 5 items with only
        // a head give 6 rows.
        int count = getCount();
        if (mHeadView != null){
            count++;
        }
        if (mFootView != null){
            count++;
        }
        return count;
    }

    @Override
    public final int getItemViewType(int position) {
        // The head check uses the raw position, and the foot check uses the last row. With no head
        // and no foot, every row is type 3.
        if (position == 0 && mHeadView != null){
            return HEADVIEW_TYPE;
        }
        if (position == getItemCount()-1){
            if (mFootView != null){
                return FOOTVIEW_TYPE;
            }
        }
        return RENTING_TYPE;
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // Only type 3 rows are bound. The position drops by one when a head exists, so with a
        // head, row 1 becomes item 0.
        if (type != RENTING_TYPE){
            return;
        }
        position = mHeadView != null ? position-1 : position;
        getView(holder , position);
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = null;
        switch (viewType){
            case HEADVIEW_TYPE:
                if (mHeadView != null){
                    viewHolder = new ViewHolder(mHeadView);
                }
                break;
            case FOOTVIEW_TYPE:
                if (mFootView != null){
                    viewHolder = new ViewHolder(mFootView);
                }
                break;
            default:
                // Any type other than 1 or 2 goes to the subclass; in practice that is always 3.
                viewHolder = getViewHolder(parent , viewType);
                break;
        }
        return viewHolder;
    }

}
