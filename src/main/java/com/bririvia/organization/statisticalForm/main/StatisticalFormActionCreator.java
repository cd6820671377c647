/*
 * Sends the two list-loading actions through the shared dispatcher, with no payload. The store
 * tells them apart only by type and keeps its own page counter.
 */
package com.bririvia.organization.statisticalForm.main;

import com.android.appcommonlib.flux.FluxActionCreator;
import com.android.appcommonlib.flux.FluxDispatcher;

public class StatisticalFormActionCreator extends FluxActionCreator {
	private static final String TAG = "StatisticalFormActionCreator";

	public static final String INIT_NEW_DATA = "StatisticalFormActionCreatorINIT_NEW_DATA"; // 初始化新数据
	public static final String INIT_OLD_DATA = "StatisticalFormActionCreatorINIT_OLD_DATA"; // 初始化旧数据

	public StatisticalFormActionCreator(FluxDispatcher dispatcher) {
		super(dispatcher);
	}

	public void initNewData() {
		// Carries no data; the store resets its page to 1 when it receives this action.
		dispatch(INIT_NEW_DATA, null);
	}

	public void initOldData() {
		// Carries no data; the store requests whatever page its counter currently holds.
		dispatch(INIT_OLD_DATA, null);
	}
}
