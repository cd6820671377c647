/*
 * Serializable call record with counts, a name, a time string and a status flag, plus the UserInfo
 * held in its teacher field.
 */
package com.bririvia.Model;

import java.io.Serializable;

public class CallInfo implements Serializable {
    public int call_id;
    public int call_account_num;
    public int call_late_num;
    public String call_name;
    public String call_time;
    public int call_num;
    public boolean call_status;
    public UserInfo teacher;
}
