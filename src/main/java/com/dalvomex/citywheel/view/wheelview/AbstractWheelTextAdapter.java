/*
 * Minimal data source for MyWheelView: the wheel asks for the count, then for the text at indexes
 * in range, and skips null text.
 */
package com.dalvomex.citywheel.view.wheelview;

import android.content.Context;

/**
 * 滚轮的文字数据源：第几项显示什么文字、一共几项
 */
public abstract class AbstractWheelTextAdapter {

	protected Context context;

	protected AbstractWheelTextAdapter(Context context) {
		this.context = context;
	}

	protected abstract CharSequence getItemText(int index);

	public abstract int getItemsCount();
}
