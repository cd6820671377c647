/*
 * Shows an address text that opens a ChooseAddressWheel, then writes the chosen province, city and
 * district names back into the text, separated by spaces, through OnAddressChangeListener.
 */
package com.dalvomex.citywheel;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalvomex.citywheel.view.ChooseAddressWheel;
import com.dalvomex.citywheel.view.listener.OnAddressChangeListener;

/**
 * 地址选择的示例：点一下弹出省市区滚轮，确定后显示选中的地址
 */
public class DemoActivity extends Activity implements OnAddressChangeListener {

	private TextView addressText;
	private ChooseAddressWheel chooseAddressWheel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.citywheel_demo_activity);
		addressText = (TextView) findViewById(R.id.citywheel_demo_address);
		addressText.setOnClickListener(new DemoAddressClickListener(this));
		chooseAddressWheel = new ChooseAddressWheel(this);
		// The activity registers itself as the listener, so onAddressChange runs when the wheel
		// reports a choice; the ids are not used.
		chooseAddressWheel.setOnAddressChangeListener(this);
	}

	public void addressClick(View v) {
		// Hands the tapped view to the wheel's show.
		chooseAddressWheel.show(v);
	}

	@Override
	public void onAddressChange(String province, String city, String district, String provinceId, String cityId, String districtId) {
		addressText.setText(province + " " + city + " " + district);
	}
}
