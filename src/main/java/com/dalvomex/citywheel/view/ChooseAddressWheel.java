/*
 * Shows a bottom popup with three linked wheels for province, city and county, filled from an
 * address.txt asset parsed as JSON. The constructor inflates the layout, builds the popup and
 * loads the data in that order. setProvince installs the province list and refills the city and
 * county wheels from the current province. Scrolling a wheel calls onChanged, which rebuilds the
 * wheels below it. show dims the host window and opens the popup, and confirm reports the selected
 * names and ids to the listener before dismissing.
 */
package com.dalvomex.citywheel.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.PopupWindow;

import com.dalvomex.citywheel.R;
import com.dalvomex.citywheel.adapter.AreaWheelAdapter;
import com.dalvomex.citywheel.adapter.CityWheelAdapter;
import com.dalvomex.citywheel.adapter.ProvinceWheelAdapter;
import com.dalvomex.citywheel.model.AddressDtailsEntity;
import com.dalvomex.citywheel.model.AddressDtailsEntity.ProvinceEntity;
import com.dalvomex.citywheel.model.AddressDtailsEntity.ProvinceEntity.AreaEntity;
import com.dalvomex.citywheel.model.AddressDtailsEntity.ProvinceEntity.CityEntity;
import com.dalvomex.citywheel.model.AddressModel;
import com.dalvomex.citywheel.utils.JsonUtil;
import com.dalvomex.citywheel.utils.Utils;
import com.dalvomex.citywheel.view.listener.OnAddressChangeListener;
import com.dalvomex.citywheel.view.wheelview.MyOnWheelChangedListener;
import com.dalvomex.citywheel.view.wheelview.MyWheelView;

import java.util.List;

public class ChooseAddressWheel implements MyOnWheelChangedListener {
	/**
	 * context, popupWindow and layoutParams are package-private so PopupDismissListener can
	 * restore the window and close the popup.
	 */
	Activity context;

	PopupWindow popupWindow = null;
	LayoutParams layoutParams = null;
	private LayoutInflater layoutInflater = null;
	private View parentView;
	private MyWheelView provinceWheel;
	private MyWheelView cityWheel;
	private MyWheelView districtWheel;
	/**
	 * Wheel positions index straight into this list, so it must be set before any update or
	 * confirm runs.
	 */
	private List<ProvinceEntity> province = null;
	private OnAddressChangeListener onAddressChangeListener = null;

	public ChooseAddressWheel(Activity context) {
		this.context = context;
		init();
	}

	/**
	 * 绑定数据
	 */
	private void bindData() {
		provinceWheel.setViewAdapter(new ProvinceWheelAdapter(context, province));
		// The province wheel gets its adapter first because both update methods read its current
		// item to pick the city and county lists.
		updateCitiy();
		updateDistrict();
	}

	private void init() {
		layoutParams = context.getWindow().getAttributes();
		layoutInflater = context.getLayoutInflater();
		// Order matters: the popup wraps the view that initView inflates, and initData needs the
		// wheels in place before binding and selecting defaults.
		initView();
		initPopupWindow();
		initData();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		String jsonStr = Utils.readAssert(context, "address.txt");
		AddressModel model = JsonUtil.parseJson(jsonStr, AddressModel.class);
		if (model != null) {
			AddressDtailsEntity entity = model.Result;
			// The list is installed only when every level of the nested result is present;
			// otherwise the wheels are left without adapters.
			if (entity != null && entity.ProvinceItems != null && entity.ProvinceItems.Province != null) {
				setProvince(entity.ProvinceItems.Province);
				// Runs after setProvince because it walks the installed list and moves wheels that
				// binding has already filled.
				defaultValue(entity.Province, entity.City, entity.Area);
			}
		}
	}

	private void initPopupWindow() {
		// Full width and 40% of screen height, so a 1920-pixel-tall screen gives a 768-pixel
		// popup.
		popupWindow = new PopupWindow(parentView, LayoutParams.FILL_PARENT, (int) (Utils.getScreenHeight(context) * 0.4));
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow.setAnimationStyle(R.anim.anim_push_bottom);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(false);
		popupWindow.setFocusable(true);
		popupWindow.setOnDismissListener(new PopupDismissListener(this));
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		parentView = layoutInflater.inflate(R.layout.choose_city_layout, null);
		provinceWheel = (MyWheelView) parentView.findViewById(R.id.province_wheel);
		cityWheel = (MyWheelView) parentView.findViewById(R.id.city_wheel);
		districtWheel = (MyWheelView) parentView.findViewById(R.id.district_wheel);
		parentView.findViewById(R.id.confirm_button).setOnClickListener(new ConfirmClickListener(this));
		parentView.findViewById(R.id.cancel_button).setOnClickListener(new CancelClickListener(this));
		provinceWheel.setVisibleItems(7);
		cityWheel.setVisibleItems(7);
		districtWheel.setVisibleItems(7);
		// One listener serves all three wheels; onChanged tells them apart by reference.
		provinceWheel.addChangingListener(this);
		cityWheel.addChangingListener(this);
		districtWheel.addChangingListener(this);
	}

	/**
	 * 更新城市
	 */
	private void updateCitiy() {
		int pCurrent = provinceWheel.getCurrentItem();
		List<CityEntity> citys = province.get(pCurrent).citys;
		// An empty or absent city list leaves the previous city and county adapters in place.
		if (citys != null && citys.size() > 0) {
			cityWheel.setViewAdapter(new CityWheelAdapter(context, citys));
			// Resetting to the first city makes the county wheel follow city 0 of the newly chosen
			// province.
			cityWheel.setCurrentItem(0);
			updateDistrict();
		}
	}

	/**
	 * 更新地区
	 */
	private void updateDistrict() {
		int pCurrent = provinceWheel.getCurrentItem();
		List<CityEntity> citys = province.get(pCurrent).citys;
		int cCurrent = cityWheel.getCurrentItem();
		// Skips the county update when the city position lies past the end of the current
		// province's city list, for example position 5 when it has only 3 cities.
		if (citys == null || citys.size() <= cCurrent)
			return;
		List<AreaEntity> counties = citys.get(cCurrent).countys;
		if (counties != null && counties.size() > 0) {
			districtWheel.setViewAdapter(new AreaWheelAdapter(context, counties));
			districtWheel.setCurrentItem(0);
		}
	}

	public void cancel() {
		popupWindow.dismiss();
	}

	/**
	 * 选择地址点击事件
	 */
	public void confirm() {
		if (onAddressChangeListener != null) {
			// Each value stays null when its level can't be resolved, so the listener may receive
			// a province with no city or county.
			String province = null, city = null, county = null, provinceId = null, cityId = null, countyId = null;
			int p = provinceWheel.getCurrentItem();
			int c = cityWheel.getCurrentItem();
			int d = districtWheel.getCurrentItem();
			List<CityEntity> citys = null;
			List<AreaEntity> countys = null;
			// Each level is read only if the one above was found and the position fits its list;
			// otherwise citys or countys stays null and the descent stops.
			if (this.province != null && this.province.size() > p) {
				ProvinceEntity provinceEntity = this.province.get(p);
				citys = provinceEntity.citys;
				province = provinceEntity.province.name;
				provinceId = provinceEntity.province.id;
			}
			if (citys != null && citys.size() > c) {
				CityEntity cityEntity = citys.get(c);
				countys = cityEntity.countys;
				city = cityEntity.city.name;
				cityId = cityEntity.city.id;
			}
			if (countys != null && countys.size() > d) {
				AreaEntity countyEntity = countys.get(d);
				county = countyEntity.name;
				countyId = countyEntity.id;
			}
			onAddressChangeListener.onAddressChange(province, city, county, provinceId, cityId, countyId);
		}
		// The popup closes whether or not a listener is set.
		cancel();
	}

	/**
	 * 设置默认选中项
	 */
	public void defaultValue(String province, String city, String countie) {
		// An empty province name leaves the wheels untouched; an empty city or county name stops
		// after the higher level has been matched.
		if (TextUtils.isEmpty(province))
			return;
		for (int p = 0; p < this.province.size(); p++) {
			ProvinceEntity provinceEntity = this.province.get(p);
			if (provinceEntity == null || provinceEntity.province == null)
				continue;
			if (provinceEntity.province.name.equalsIgnoreCase(province)) {
				provinceWheel.setCurrentItem(p);
				if (TextUtils.isEmpty(city))
					return;
				List<CityEntity> citys = provinceEntity.citys;
				for (int c = 0; c < citys.size(); c++) {
					CityEntity cityEntity = citys.get(c);
					if (cityEntity == null || cityEntity.city == null)
						continue;
					if (cityEntity.city.name.equalsIgnoreCase(city)) {
						// The city adapter is set from the matched province before selecting c, so
						// position c refers to this list.
						cityWheel.setViewAdapter(new CityWheelAdapter(context, citys));
						cityWheel.setCurrentItem(c);
						if (TextUtils.isEmpty(countie))
							return;
						List<AreaEntity> countys = cityEntity.countys;
						// The loops do not break on a match, so with duplicate names, case
						// ignored, the last match stays selected.
						for (int d = 0; d < countys.size(); d++) {
							AreaEntity areaEntity = countys.get(d);
							if (areaEntity != null && areaEntity.name.equalsIgnoreCase(countie)) {
								districtWheel.setViewAdapter(new AreaWheelAdapter(context, countys));
								districtWheel.setCurrentItem(d);
							}
						}
					}
				}
			}
		}
	}

	@Override
	public void onChanged(MyWheelView wheel, int oldValue, int newValue) {
		// A province change refreshes the cities and, through updateCitiy, the counties; a city
		// change refreshes only the counties; a county change needs nothing.
		if (wheel == provinceWheel) {
			updateCitiy();
		} else if (wheel == cityWheel) {
			updateDistrict();
		} else if (wheel == districtWheel) {

		}
	}

	public void setOnAddressChangeListener(OnAddressChangeListener onAddressChangeListener) {
		this.onAddressChangeListener = onAddressChangeListener;
	}

	public void setProvince(List<ProvinceEntity> province) {
		this.province = province;
		this.bindData();
	}

	public void show(View root) {
		// Dims the host window to 60% opacity; PopupDismissListener sets it back to 1 when the
		// popup closes.
		layoutParams.alpha = 0.6f;
		context.getWindow().setAttributes(layoutParams);
		popupWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);
	}

}
