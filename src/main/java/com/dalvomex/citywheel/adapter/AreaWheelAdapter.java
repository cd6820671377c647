/*
 * Supplies wheel text for each AreaEntity in the list, using its name, and null when getItemData
 * gives no entity.
 */
package com.dalvomex.citywheel.adapter;

import android.content.Context;

import com.dalvomex.citywheel.base.BaseWheelAdapter;
import com.dalvomex.citywheel.model.AddressDtailsEntity.ProvinceEntity.AreaEntity;

import java.util.List;

public class AreaWheelAdapter extends BaseWheelAdapter<AreaEntity> {

	public AreaWheelAdapter(Context context, List<AreaEntity> list) {
		super(context, list);
	}

	@Override
	protected CharSequence getItemText(int index) {
		AreaEntity entity = getItemData(index);
		if (entity == null)
			return null;
		return entity.name;
	}

}
