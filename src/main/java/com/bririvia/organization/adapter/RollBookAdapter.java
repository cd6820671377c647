/*
 * Shows a list of CallInfo roll calls, one row each with time, name, the call_late_num count and
 * the call_num total. Each row gets a RollBookItemClickListener for its CallInfo. call_status
 * drives both the enabled state of several row views and, in that listener, which screen a tap
 * opens. Header and footer views go to BaseRecyclerAdapter.
 */
package com.bririvia.organization.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bririvia.Model.CallInfo;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.recyclerView.BaseRecyclerAdapter;
import com.bririvia.wutopon.widget.recyclerView.ViewHolder;

import java.util.List;

public class RollBookAdapter extends BaseRecyclerAdapter {

    private List<CallInfo> callInfos;
    private LayoutInflater inflater;
    private Context context;

    public RollBookAdapter(Context context, List<CallInfo> objectList, View header, View footer) {
        super(header, footer);
        inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        this.callInfos = objectList;
        this.context = context;
    }

    @Override
    protected int getCount() {
        // A null list yields zero rows instead of a NullPointerException.
        return (callInfos == null ? 0 : callInfos.size());
    }

    @Override
    protected void getView(ViewHolder holder, int position) {
        if (holder == null || !(holder instanceof RollBookViewHolder)) return;
        RollBookViewHolder viewHolder = (RollBookViewHolder) holder;

        CallInfo callInfo = callInfos.get(position);
        viewHolder.timeView.setText(callInfo.call_time);
        viewHolder.nameView.setText(callInfo.call_name);
        // Concatenating with "" turns the count into a String, so setText treats it as text and
        // not as a resource id.
        viewHolder.okNumView.setText(callInfo.call_late_num + "");
        viewHolder.accountNumView.setText(callInfo.call_num + "人");

        viewHolder.itemView.setTag(position);
        // A fresh listener on each bind ties the tap to the CallInfo now shown, since a recycled
        // row may earlier have shown another one.
        viewHolder.itemView.setOnClickListener(new RollBookItemClickListener(this, callInfo));
        viewHolder.setItemEnabled(callInfo.call_status);
    }

    @Override
    protected ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.org_roll_book_item, parent, false);
        return new RollBookViewHolder(view);
    }

    private static class RollBookViewHolder extends ViewHolder {
        private View rootView;
        private ImageView iconView;
        private TextView timeView;
        private TextView nameView;
        private TextView okNumView;
        private TextView accountNumView;
        private RelativeLayout layout;

        public RollBookViewHolder(View itemView) {
            super(itemView);
            // rootView and layout both look up org_roll_book_item_layout, so they hold the same
            // view.
            rootView = itemView.findViewById(R.id.org_roll_book_item_layout);
            iconView = (ImageView) itemView.findViewById(R.id.org_roll_book_item_yy_dm_icon_time);
            timeView = (TextView) itemView.findViewById(R.id.org_roll_book_item_roll_time);
            nameView = (TextView) itemView.findViewById(R.id.org_roll_book_item_roll_name);
            okNumView = (TextView) itemView.findViewById(R.id.org_roll_book_item_ok_num_tv);
            accountNumView = (TextView) itemView.findViewById(R.id.org_roll_book_item_account_num_tv);
            layout = (RelativeLayout) itemView.findViewById(R.id.org_roll_book_item_layout);
        }

        /**
         * Only the layout, late-count and icon views follow the flag; the time, name and total
         * views keep their enabled state.
         */
        public void setItemEnabled(boolean enable) {
            layout.setEnabled(enable);
            rootView.setEnabled(enable);
            okNumView.setEnabled(enable);
            iconView.setEnabled(enable);
        }

    }
}
