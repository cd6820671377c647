/*
 * Supplies the city wheel with its labels by reading each city entry's name from the list held by
 * the base adapter.
 */
package com.dalvomex.citywheel.adapter;

import android.content.Context;

import com.dalvomex.citywheel.base.BaseWheelAdapter;
import com.dalvomex.citywheel.model.AddressDtailsEntity.ProvinceEntity.CityEntity;

import java.util.List;

public class CityWheelAdapter extends BaseWheelAdapter<CityEntity> {

	public CityWheelAdapter(Context context, List<CityEntity> list) {
		super(context, list);
	}

	@Override
	protected CharSequence getItemText(int index) {
		CityEntity entity = getItemData(index);
		// getItemData returns null for an out-of-range index, so a missing entry or city record
		// yields no label instead of throwing.
		if (entity == null || entity.city == null)
			return null;
		return entity.city.name;
	}

}
