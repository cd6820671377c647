/*
 * Lists payment periods, with each row showing a start date and an expiry date through formatted
 * string resources. There is no header or footer. Long presses go through PayLongClickListener,
 * which reads itemLongClickListener from this adapter at the moment of the press.
 */
package com.bririvia.organization.overduecost.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bririvia.Model.PayInfo;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.recyclerView.BaseRecyclerAdapter;
import com.bririvia.wutopon.widget.recyclerView.ViewHolder;

import java.util.List;

public class PayDetailAdapter extends BaseRecyclerAdapter {

    private List<PayInfo> payList;

    private LayoutInflater inflater;

    private Context context;

    /**
     * Package-private so PayLongClickListener can reach it. While it is null, long presses report
     * nothing.
     */
    AdapterView.OnItemLongClickListener itemLongClickListener;

    public PayDetailAdapter(Context context, List<PayInfo> data) {
        super(null,null);

        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.payList = data;
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }


    @Override
    protected int getCount() {
        return payList != null ? payList.size() : 0;
    }

    @Override
    protected void getView(ViewHolder holder, final int position) {
        if (holder != null && holder instanceof PayDetailViewHolder) {
            PayDetailViewHolder holder1 = (PayDetailViewHolder) holder;

            // Out-of-range positions are skipped and keep their earlier content.
            if (payList != null && payList.size() > position) {
                PayInfo info = payList.get(position);
                // Both dates are put into the format strings as stored, with no truncation.
                holder1.startTimeTv.setText(String.format(context.getString(R.string.over_due_start_time_str), info.start_date));
                holder1.endTimeTv.setText(String.format(context.getString(R.string.over_due_expire_time_str), info.expire_date));

                // A new listener is attached on each bind so it captures this row's position.
                holder1.itemView.setOnLongClickListener(new PayLongClickListener(this, position));
            }
        }

    }

    /**
     * A single layout serves every view type.
     */
    @Override
    protected ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Create a new view.
        View mItemView = inflater.inflate(
                R.layout.org_pay_cost_list_detail_item, parent, false);

        return new PayDetailViewHolder(mItemView);
    }


    private class PayDetailViewHolder extends ViewHolder {
         TextView startTimeTv;
        TextView endTimeTv;

        public PayDetailViewHolder(View itemView) {
            super(itemView);

            startTimeTv =  (TextView) itemView.findViewById(R.id.org_pay_cost_list_detail_item_start_time_tv);
            endTimeTv =  (TextView) itemView.findViewById(R.id.org_pay_cost_list_detail_item_end_time_tv);
        }
    }



}
