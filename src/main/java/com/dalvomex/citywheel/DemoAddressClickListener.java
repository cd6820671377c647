/*
 * Forwards every click on its view to the held activity's addressClick, passing the clicked view
 * along.
 */
package com.dalvomex.citywheel;

import android.view.View;

class DemoAddressClickListener implements View.OnClickListener {

	final DemoActivity activity;

	DemoAddressClickListener(DemoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.addressClick(v);
	}
}
