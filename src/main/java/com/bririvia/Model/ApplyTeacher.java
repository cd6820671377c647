/*
 * Serializable record of one application tied to an institution and a phone, with audit fields, a
 * deletion flag, a state code and the linked UserInfo.
 */
package com.bririvia.Model;

import java.io.Serializable;

public class ApplyTeacher implements Serializable {

    public int id;
    public int cm_institution_id;
    public String phone;
    public String user_type;
    public int create_by;
    public String create_date;
    public String update_by;
    public String update_date;
    public String remarks;
    public boolean del_flag;
    public int state;

    public UserInfo user;

}
