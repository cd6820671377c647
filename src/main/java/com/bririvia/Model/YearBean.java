/*
 * Maps a year string to a grade name through a static map that YearSessionSubscriber fills from
 * CommonRepository data.
 */
package com.bririvia.Model;

import com.bririvia.net.common.CommonRepository;
import com.bririvia.wutopon.WTPApplication;
import com.bririvia.wutopon.parent.R;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 年和班級對應bean
 *
 */
public class YearBean implements Serializable {

	static HashMap<String, String> map = new HashMap<String, String>(); // 保存年和班级对应情况

	public static YearBean mInstance;

	/**
	 * Only the call that creates the instance starts the load; getYearToGrade returns "" until the
	 * map has entries.
	 */
	public static YearBean getInstance() {
		if (mInstance == null) {
			mInstance = new YearBean();
			//初始化年和班级对应关系
			initYearToGradeMap();
		}
		return mInstance;
	}

	public static void initYearToGradeMap(){

		YearSessionSubscriber subscriber = new YearSessionSubscriber();
		CommonRepository commonRepository = new CommonRepository();
		commonRepository.load(subscriber,true);
	}

	/**
	 * 年到班级
	 */
	public String getYearToGrade(String year) {
		// With map {"2016": "G1"}, year "2016" gives "G1", year "2017" gives the default class
		// string resource, and an empty map gives "".
		if (map != null && map.size() > 0){
			return map.get(year) == null ? WTPApplication.getContext().getResources().getString(R.string.roster_default_class_str)  : map.get(year);
		}else{
			return "";
		}
	}

}
