/*
 * Serializable record of one sign action: its id, action name and type, time, and the teacher
 * involved.
 */
package com.bririvia.Model;

import java.io.Serializable;

public class SignRecordInfo  implements Serializable {
	public int record_id;
	public String action_name;
	public String action_type;
	public String sign_time;
	public UserInfo teacher;
}
