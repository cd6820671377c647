/*
 * Holds one month's report together with the column chart built from it, as one row of the list.
 */
package com.bririvia.organization.statisticalForm.main;

import com.bririvia.Model.ReportInfo;

import java.io.Serializable;

import lecho.lib.hellocharts.model.ColumnChartData;

public class ItemEntity implements Serializable{
    ReportInfo reportInfo; // 这个月的状态
    ColumnChartData columnChartData; // 图标展示
}
