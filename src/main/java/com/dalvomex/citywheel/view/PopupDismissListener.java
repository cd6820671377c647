package com.dalvomex.citywheel.view;

import android.widget.PopupWindow;

/**
 * Restores full opacity on the host window when the picker popup closes, undoing the 0.6 dim that
 * show applies.
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {

	final ChooseAddressWheel wheel;

	PopupDismissListener(ChooseAddressWheel wheel) {
		this.wheel = wheel;
	}

	@Override
	public void onDismiss() {
		wheel.layoutParams.alpha = 1f;
		wheel.context.getWindow().setAttributes(wheel.layoutParams);
		wheel.popupWindow.dismiss();
	}
}
