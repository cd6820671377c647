/*
 * Data record for one praise on a feedback item, with the sending user nested as a UserInfo.
 */
package com.bririvia.organization.feedback.model;

import com.bririvia.Model.UserInfo;

import java.io.Serializable;

public class FeedBackPraiseInfo implements Serializable {
    public int id;
    public String elite_id;
    public String user_id;
    public String praise_time;
    public String remarks;
    public UserInfo user_send;
}
