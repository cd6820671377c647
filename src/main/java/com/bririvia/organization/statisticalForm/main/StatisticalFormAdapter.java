/*
 * Binds each ItemEntity from the shared list to a row that shows its date, total and column chart.
 * Tapping a row opens the sectors screen for that row's report. Header and footer views are passed
 * to the base adapter.
 */
package com.bririvia.organization.statisticalForm.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririvia.Model.ReportInfo;
import com.bririvia.organization.statisticalForm.sectors.StatisticalFormRollSectorsActivity;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.recyclerView.BaseRecyclerAdapter;
import com.bririvia.wutopon.widget.recyclerView.ViewHolder;

import java.util.ArrayList;

import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.view.ColumnChartView;

public class StatisticalFormAdapter extends BaseRecyclerAdapter {

    private static final String TAG = "StatisticalFormAdapter.java";
    /**
     * The same list instance the store fills, so counts reflect store changes after the adapter is
     * notified.
     */
    private ArrayList<ItemEntity> mObjectList;
    private Context mContext;
    private LayoutInflater mInflater;

    public StatisticalFormAdapter(Context context, ArrayList<ItemEntity> objectList, View headView, View footView) {
        super(headView, footView);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        mObjectList = objectList;

    }

    @Override
    protected int getCount() {
        // A null list shows zero rows.
        return mObjectList == null ? 0 : mObjectList.size();
    }

    @Override
    protected void getView(ViewHolder holder, final int position) {
        // Rows built by other holder types are left unbound.
        if (holder == null || !(holder instanceof StatisticalFormHolder)) {
            return;
        }
        //数据初始化
        StatisticalFormHolder mStatisticalFormHolder = (StatisticalFormHolder) holder;
        final ColumnChartData data = mObjectList.get(position).columnChartData;
        final ReportInfo reportInfo = mObjectList.get(position).reportInfo;
        if (data != null) {
            mStatisticalFormHolder.mColumnChartView.setColumnChartData(data);
        }
        if (reportInfo != null && !TextUtils.isEmpty(reportInfo.month)) {
            // The month string is formatted from the report's year and month getters; a null
            // report or an empty month clears the text.
            mStatisticalFormHolder.mDateTV.setText(String.format(mContext.getString(R.string.statistical_form_month_str), reportInfo.getYears(), reportInfo.getMonths()));
        } else {
            mStatisticalFormHolder.mDateTV.setText("");
        }
        if (reportInfo != null) {
            mStatisticalFormHolder.mNumberTV.setText(String.format(mContext.getString(R.string.statistical_form_detail_zt_str), reportInfo.total));
        } else {
            // A null report shows a total of 0.
            mStatisticalFormHolder.mNumberTV.setText(String.format(mContext.getString(R.string.statistical_form_detail_zt_str), 0));
        }
        mStatisticalFormHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this row's report, captured when the row was bound, to the sectors
                // screen.
                StatisticalFormRollSectorsActivity.launch(v.getContext(), reportInfo);

            }
        });
    }

    @Override
    protected ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent for layout parameters without attaching, which is what
        // RecyclerView requires.
        View view = mInflater.inflate(R.layout.org_statistical_form_item, parent, false);
        return new StatisticalFormHolder(view);
    }

    private static class StatisticalFormHolder extends ViewHolder {
        private TextView mDateTV; // 日期
        private TextView mNumberTV;// 总数量
        private ColumnChartView mColumnChartView;// 图标展示

        public StatisticalFormHolder(View itemView) {
            super(itemView);
            mDateTV = (TextView) itemView.findViewById(R.id.org_statistical_form_item_date_tv);
            mNumberTV = (TextView) itemView.findViewById(R.id.org_statistical_form_item_nummber_tv);
            mColumnChartView = (ColumnChartView) itemView.findViewById(R.id.chart);
            // Touch gestures and zoom are turned off, so the chart is display-only.
            mColumnChartView.setInteractive(false);// 禁止手势滑动
            mColumnChartView.setZoomEnabled(false);
        }
    }
}
