/*
 * Turns a confirm-button click into the picker's confirm, which reports the selection and then
 * closes the popup.
 */
package com.dalvomex.citywheel.view;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

	final ChooseAddressWheel wheel;

	ConfirmClickListener(ChooseAddressWheel wheel) {
		this.wheel = wheel;
	}

	@Override
	public void onClick(View v) {
		wheel.confirm();
	}
}
