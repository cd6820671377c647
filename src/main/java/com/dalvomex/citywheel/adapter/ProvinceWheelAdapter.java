/*
 * Supplies each ProvinceEntity's name, read from its province field, as wheel text; a missing
 * entity or province gives null instead of failing.
 */
package com.dalvomex.citywheel.adapter;

import android.content.Context;

import com.dalvomex.citywheel.base.BaseWheelAdapter;
import com.dalvomex.citywheel.model.AddressDtailsEntity.ProvinceEntity;

import java.util.List;

public class ProvinceWheelAdapter extends BaseWheelAdapter<ProvinceEntity> {

	public ProvinceWheelAdapter(Context context, List<ProvinceEntity> list) {
		super(context, list);
	}

	@Override
	protected CharSequence getItemText(int index) {
		ProvinceEntity entity = getItemData(index);
		if (entity == null || entity.province == null)
			return null;
		return entity.province.name;
	}

}
