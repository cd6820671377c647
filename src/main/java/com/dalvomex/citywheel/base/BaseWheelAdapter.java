/*
 * Holds a list of entries and exposes its size and bounds-checked lookups, leaving subclasses to
 * turn each entry into the text a wheel shows.
 */
package com.dalvomex.citywheel.base;

import android.content.Context;

import com.dalvomex.citywheel.view.wheelview.AbstractWheelTextAdapter;

import java.util.List;

public abstract class BaseWheelAdapter<T> extends AbstractWheelTextAdapter {

	public static final int DEFAULT_LENGTH = -1;

	protected List<T> mList = null;

	public BaseWheelAdapter(Context context, List<T> list) {
		this(context, list, DEFAULT_LENGTH);
	}

	public BaseWheelAdapter(Context context, List<T> list, int itemTextResource) {
		super(context);
		mList = list;
	}

	public T getItemData(int index) {
		// Any index outside 0..size-1, such as -1 or size, returns null rather than throwing.
		if (index >= 0 && index < mList.size()) {
			return mList.get(index);
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		return mList.size();
	}

}
