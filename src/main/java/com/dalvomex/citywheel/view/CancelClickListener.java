/*
 * Closes the address picker popup when its cancel button is clicked.
 */
package com.dalvomex.citywheel.view;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

	final ChooseAddressWheel wheel;

	CancelClickListener(ChooseAddressWheel wheel) {
		this.wheel = wheel;
	}

	@Override
	public void onClick(View v) {
		wheel.cancel();
	}
}
