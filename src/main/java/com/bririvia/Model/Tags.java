/*
 * Serializable tag record for an institution, with audit fields and a toString that renders the
 * object as Gson JSON.
 */
package com.bririvia.Model;

import com.google.gson.Gson;

import java.io.Serializable;

public class Tags implements Serializable {

	public Integer id;
	public String tag_name;
	public String tag_describe;
	public String tag_type;
	public int cm_institution_id;
	public String remarks;
	public String create_by;
	public String create_date;
	public String update_by;
	public String update_date;
	public String del_flag;

	@Override
	public String toString() {
		// A new Gson per call serializes every non-static field, including nulls omitted by Gson's
		// default settings.
		Gson gson = new Gson();
		return gson.toJson(this);
	}

}
