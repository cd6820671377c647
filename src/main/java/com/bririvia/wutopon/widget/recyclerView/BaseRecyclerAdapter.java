/*
 * Base RecyclerView adapter that places an optional head view before the subclass's items and an
 * optional foot view after them. The final adapter methods map list positions to item positions by
 * skipping the head slot, build holders for head and foot from the stored views, and hand the rest
 * to getCount, getItemType, getViewHolder and getView. Subclasses therefore always see 0-based
 * item indices.
 */
package com.bririvia.wutopon.widget.recyclerView;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自定义的万能的RecyclerView的适配器
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<ViewHolder>{
    private static final String TAG = "BaseRecyclerAdapter.java";
    // headView类型
    private static final int HEADVIEW_TYPE = 1;
    // footView类型
    private static final int FOOTVIEW_TYPE = 2;
    // 自定义的Type类型
    private static final int RENTING_TYPE = 3;

    protected View mHeadView;
    public View mFootView;

    /**
     * 构造方法
     * @param headView headView或者null
     * @param footView footView或者null
     */
    public BaseRecyclerAdapter(View headView , View footView){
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
     * 子项类型 返回的类型不能是HEADVIEW_TYPE或FOOTVIEW_TYPE类型
     * @param itemType
     * @return
     */
    protected int getItemType(int itemType) {
        return RENTING_TYPE;
    }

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
        // With 5 items, a head and a foot, the list has 7 rows; with neither view it equals
        // getCount.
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
        int pos = position;
        // With a head, position 0 is the head and later positions drop by one before reaching
        // getItemType. For example, with a head, a foot and 5 items, position 6 is the foot and
        // position 3 becomes item 2.
        if (mHeadView != null){
            pos--;
            if (position == 0){
                return HEADVIEW_TYPE;
            }
        }
        // The last row counts as the foot only when a foot view exists; otherwise it is an
        // ordinary item.
        if (position == getItemCount()-1){
            if (mFootView != null){
                return FOOTVIEW_TYPE;
            }
        }
        int type =  getItemType(pos);
        return type;
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // Head and foot rows are fixed views with nothing to bind, so only content rows reach
        // getView.
        if (type == HEADVIEW_TYPE || type == FOOTVIEW_TYPE){
            return;
        }
        int pos = position;
        if (mHeadView != null){
            pos--;
        }
        getView(holder , pos);
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = null;
        switch (viewType){
            case HEADVIEW_TYPE:
                if (mHeadView != null){
                    // The same stored view is the root of the head holder; fullWidth gives it full
                    // list width if it has no layout params.
                    viewHolder = new ViewHolder(fullWidth(mHeadView));
                }
                break;
            case FOOTVIEW_TYPE:
                if (mFootView != null){
                    viewHolder = new ViewHolder(fullWidth(mFootView));
                }
                break;
            default:
                // Content holders come from the subclass, which receives the type returned by
                // getItemType.
                viewHolder = getViewHolder(parent , viewType);
                break;
        }
        return viewHolder;
    }

    /**
     * A head or foot view without layout params (inflated with no parent) would get wrap-content
     * width from the list: it is given the list's full width.
     */
    private static View fullWidth(View view) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }
}
