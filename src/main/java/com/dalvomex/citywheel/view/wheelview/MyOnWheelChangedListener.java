/*
 * Told the old and new index each time a wheel's current item changes.
 */
package com.dalvomex.citywheel.view.wheelview;

/**
 * 滚轮当前项变化时回调
 */
public interface MyOnWheelChangedListener {

	void onChanged(MyWheelView wheel, int oldValue, int newValue);
}
