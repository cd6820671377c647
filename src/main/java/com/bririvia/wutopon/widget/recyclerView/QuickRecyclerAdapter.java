/*
 * Adapter whose content rows all inflate one layout and are bound from a list of T.
 * BaseRecyclerAdapter supplies head and foot handling and passes head-adjusted positions, so they
 * index the list directly.
 */
package com.bririvia.wutopon.widget.recyclerView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 一个简单的实现全部view都是一个布局文件的适配器
 */
public abstract class QuickRecyclerAdapter<T> extends BaseRecyclerAdapter {


    private static final String TAG = "QuickRecyclerAdapter";
    private List<T> mDataList;
    private int mLayoutId = 0;
    /**
     *
     * @param layoutId item布局id
     * @param data 数据（不能为null）
     * @param headView headView(可以为null)
     * @param footView footView(可以为null)
     */
    public QuickRecyclerAdapter(final int layoutId, final List<T> data , View headView , View footView) {
        super(headView , footView);
        // The constructor rejects a layout id of 0 or less and a null list. The list is stored as
        // given, so later changes to it alter getCount.
        if (layoutId <= 0) {
            throw new NumberFormatException("layoutId 不能为0或者小于0");
        }
        if (data == null) {
            throw new NullPointerException("data 不能为null");
        }
        mLayoutId = layoutId;
        mDataList = data;
    }

    @Override
    protected final int getCount() {
        return mDataList == null? 0 : mDataList.size();
    }

    @Override
    protected final void getView(ViewHolder viewHolder, int position) {
        if (viewHolder != null){
            // The item comes from the head-adjusted index, so with a head, row 1 binds list
            // element 0.
            getView(viewHolder , position ,mDataList.get(position));
        }
    }

    @Override
    protected final ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = (LayoutInflater)parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing the parent with false gives the row layout params for this list without
        // attaching it; the RecyclerView attaches it itself.
        View view = mInflater.inflate(mLayoutId , parent , false);
        ViewHolder vh =  new ViewHolder(view);
        return vh;
    }

    /**
     * 得到完成后的view
     * @param viewHolder viewHolder
     * @param position positon
     * @param item 对应的position的数据
     */
    protected abstract void getView(ViewHolder viewHolder , int position , T item);
}
