/*
 * Mirrors the parsed address payload: recipient fields, the default province, city and area, and a
 * nested province → city → county tree.
 */
package com.dalvomex.citywheel.model;

import java.util.List;

public class AddressDtailsEntity {

	public int SellerId;
	public int OrderId;
	public String RecipientName;
	public String Mobile;
	public String Area;
	public String ZipCode;
	public String Address;
	public String Province;
	public String City;
	public Data ProvinceItems;

	public class Data {
		public List<ProvinceEntity> Province;
	}

	public class ProvinceEntity {

		public AreaEntity province;
		public List<CityEntity> citys;

		/**
		 * Every level of the tree, counties included, is read through this id and name pair.
		 */
		public class AreaEntity {
			public String id;
			public String name;
		}

		public class CityEntity {
			public AreaEntity city;
			public List<AreaEntity> countys;
		}
	}
}
