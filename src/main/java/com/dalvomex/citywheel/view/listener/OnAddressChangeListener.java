/*
 * Callback for a finished address choice, carrying each level's name and id.
 */
package com.dalvomex.citywheel.view.listener;

/**
 * 选好地址后回调：省、市、区的名称和编号，没选到的一级为null
 */
public interface OnAddressChangeListener {

	void onAddressChange(String province, String city, String district, String provinceId, String cityId, String districtId);
}
