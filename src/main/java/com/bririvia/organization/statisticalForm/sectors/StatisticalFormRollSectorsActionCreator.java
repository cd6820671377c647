/*
 * Turns the two requests of the sectors screen into dispatcher actions. createTitleButtons sends
 * the ReportInfo, and loadSector sends a tab index, a record type and a month. Every store
 * registered on the dispatcher receives each action.
 */
package com.bririvia.organization.statisticalForm.sectors;

import android.os.Bundle;

import com.android.appcommonlib.flux.FluxActionCreator;
import com.android.appcommonlib.flux.FluxDispatcher;
import com.bririvia.Model.ReportInfo;

/**
 * Actions of the roll-call sectors screen: the tab titles of a report, and the rows of one tab.
 */
public class StatisticalFormRollSectorsActionCreator extends FluxActionCreator {
	private static final String TAG = "StatisticalFormRollSectorsActionCreator";

	/**
	 * Action types and bundle keys carry the class name as a prefix, so they do not clash with
	 * other actions on the same dispatcher.
	 */
	public static final String TITLE_BUTTON_CREATE = "StatisticalFormRollSectorsActionCreatorTITLE_BUTTON_CREATE"; // 创建分类按钮
	public static final String TODO_CREATE = "StatisticalFormRollSectorsActionCreatorTODO_CREATE"; // 加载分类的孩子列表

	public static final String KEY_TITLE_BUTTON_INIT = "StatisticalFormRollSectorsActionCreatorKEY_TITLE_BUTTON_INIT";
	public static final String KEY_SWITCH_INDEX = "StatisticalFormRollSectorsActionCreatorKEY_SWITCH_INDEX";
	public static final String KEY_REPORT_ID = "StatisticalFormRollSectorsActionCreatorKEY_REPORT_ID";
	public static final String KEY_MONTH = "StatisticalFormRollSectorsActionCreatorKEY_MONTH";

	public StatisticalFormRollSectorsActionCreator(FluxDispatcher dispatcher) {
		super(dispatcher);
	}

	public void createTitleButtons(ReportInfo reportInfo) {
		Bundle datas = new Bundle();
		// reportInfo may be null and is stored as it is.
		datas.putSerializable(KEY_TITLE_BUTTON_INIT, reportInfo);
		dispatch(TITLE_BUTTON_CREATE, datas);
	}

	/**
	 * Only the store built with the same index loads; reportId is the record type of that tab.
	 */
	public void loadSector(int index, String reportId, String month) {
		Bundle datas = new Bundle();
		datas.putInt(KEY_SWITCH_INDEX, index);
		datas.putString(KEY_REPORT_ID, reportId);
		datas.putString(KEY_MONTH, month);
		dispatch(TODO_CREATE, datas);
	}
}
