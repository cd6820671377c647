/*
 * Gson and Serializable data record for one child in the child list; Gson matches its field names
 * to the JSON keys parsed in ChildListCallback.
 */
package com.bririvia.organization.feedback.model;

import java.io.Serializable;

public class FeedBackChild implements Serializable {
    public int id;
    public String user_img;
    public String user_name;
    public String user_sex;
    public String grade;
    public int cm_institution_id;
    public int roster_id;
    public String tg_zt;
    public int teacher_id;
    public String remarks;
    public int year;
    public String state;
}
