/*
 * Flux store that pages through monthly reports from ReportPageRepository and builds a bar chart
 * for each one. INIT_NEW_DATA resets the page to 1 and INIT_OLD_DATA requests the current page. A
 * non-empty response clears the list when it is page 1, advances the page, and appends one
 * ItemEntity for each report that has detail records. The list is shared with the adapter, and
 * change events go to the activity.
 */
package com.bririvia.organization.statisticalForm.main;

import android.content.Context;

import com.android.appcommonlib.flux.FluxMapAction;
import com.android.appcommonlib.flux.FluxStore;
import com.bririvia.Model.RecordInfo;
import com.bririvia.Model.ReportInfo;
import com.bririvia.Model.ReportsList;
import com.bririvia.b.report.ReportPageRepository;
import com.bririvia.wutopon.parent.R;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.util.ChartUtils;
import rx.Subscriber;

public class StatisticalFormStore extends FluxStore<FluxMapAction> {
    private static final String TAG = "StatisticalFormStore";
    private Context mContext;
    private boolean hasAxes = true;// 是否显示xy轴
    private boolean hasAxesNames = true;// 是否显示坐标轴名称
    /**
     * Next page to request; it advances only when a non-empty page arrives.
     */
    int page = 1;
    /**
     * Number of reports requested per page.
     */
    private int size = 12;
    /**
     * Shared by reference with the adapter, so it is cleared and refilled in place and never
     * replaced.
     */
    ArrayList<ItemEntity> mObjectList = new ArrayList<>();


    public StatisticalFormStore(Context context) {
        mContext = context;
    }

    /**
     * 生成列表
     *
     * @param keys   文字列表
     * @param datas  数量列表
     */
    final ColumnChartData generateDefaultData(String[] keys, float[] datas) {
        // Each column holds a single bar.
        int numSubcolumns = 1;
        // datas must have at least keys.length entries, or indexing it below throws.
        int numColumns = keys.length;
        List<Column> columns = new ArrayList<>();
        List<AxisValue> axisValues = new ArrayList<>();
        for (int i = 0; i < numColumns; ++i) {
            // Axis value i is labelled with keys[i], which ties each label to column i.
            axisValues.add(new AxisValue(i).setLabel(keys[i]));
            List<SubcolumnValue> values = new ArrayList<>();
            for (int j = 0; j < numSubcolumns; ++j) {
                values.add(new SubcolumnValue(datas[i], ChartUtils.pickColor()));
            }

            Column column = new Column(values);
            // Shows the value label on every bar, not only on the selected one.
            column.setHasLabels(true);
            column.setHasLabelsOnlyForSelected(false);
            columns.add(column);
        }
        ColumnChartData data = new ColumnChartData(columns);

        // 是否显示xy轴
        if (hasAxes) {
            Axis axisX = new Axis().setHasLines(false);// x轴分割线
            axisX.setTextColor(mContext.getResources().getColor(R.color.text_hint));
            axisX.setTextSize(12);
            // 是否显示坐标轴名称
            if (hasAxesNames) {
                axisX.setValues(axisValues);
                axisX.setHasSeparationLine(false);// 是否显示轴线
            }
            data.setAxisXBottom(axisX); // 设置底部标尺
            // The left Y axis is removed in both branches.
            data.setAxisYLeft(null);
        } else {
            data.setAxisXBottom(null);
            data.setAxisYLeft(null);
        }
        // Bars take half of the space available to each column.
        data.setFillRatio(0.5f);
        return data;
    }

    /**
     * 获取统计报表
     */
    private void getReportListThread(final StatisticalFormMainEvent event) {
        Subscriber<ReportsList> subscriber = new Subscriber<ReportsList>() {
            @Override
            public void onCompleted() {
                onSubmitStoreChange(event);
            }

            @Override
            public void onError(Throwable e) {
                onSubmitStoreChange(event);
            }

            @Override
            public void onNext(ReportsList data) {
                if (data != null && data.reportInfos != null && data.reportInfos.size() > 0) {
                    // Clearing happens only once the new first page has arrived, so a refresh
                    // keeps the old rows visible until then.
                    if (page == 1) {
                        mObjectList.clear();
                    }
                    // For example, after a refresh page is 1; a non-empty reply clears the list
                    // and sets page to 2, so the next INIT_OLD_DATA requests page 2.
                    page++;
                    for (ReportInfo info : data.reportInfos) {
                        if (info != null) {
                            ItemEntity mItemEntity = new ItemEntity();
                            // Reports with null or empty detail are skipped, so a page can add
                            // fewer rows than it returned.
                            if (info.detail != null && info.detail.size() > 0) {
                                int size = info.detail.size();
                                String[] title = new String[size];
                                float[] count = new float[size];
                                for (int i = 0; i < size; i++) {
                                    RecordInfo mRecordInfo = info.detail.get(i);
                                    title[i] = mRecordInfo.type_name;
                                    // Parallel arrays: title[i] and count[i] come from the same
                                    // record and become column i.
                                    count[i] = mRecordInfo.count;
                                }
                                mItemEntity.reportInfo = info;
                                mItemEntity.columnChartData = generateDefaultData(title, count);
                                mObjectList.add(mItemEntity);
                            }
                        }
                    }
                    // An empty or null reply submits nothing here and leaves page unchanged; only
                    // the completion or error event follows.
                    onSubmitStoreChange(event);
                }
            }
        };

        // Uses the page value at the time of the call; onAction sets it before this runs.
        new ReportPageRepository().load(page, size, subscriber);
    }

    public ArrayList<ItemEntity> getObjectList() {
        return mObjectList;
    }

    @Override
    public void onAction(FluxMapAction action) {
        // The same event is reused for every notification caused by this action.
        final StatisticalFormMainEvent event = new StatisticalFormMainEvent((String) action.getType());
        switch ((String) action.getType()) {
            case StatisticalFormActionCreator.INIT_NEW_DATA:
                // Resetting here makes the next non-empty reply clear the list.
                page = 1;
                getReportListThread(event);
                break;
            case StatisticalFormActionCreator.INIT_OLD_DATA:
                getReportListThread(event);
                break;
        }
    }
}
