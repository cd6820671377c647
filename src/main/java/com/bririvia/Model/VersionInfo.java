/*
 * Serializable description of an app release: code, name, size, download location, remarks and an
 * update flag.
 */
package com.bririvia.Model;

import java.io.Serializable;

public class VersionInfo implements Serializable{

	public int version_code;
	public String version_name;
	public Double version_size;
	public String version_url;
	public String version_remark;
	public String update_flag;
}
