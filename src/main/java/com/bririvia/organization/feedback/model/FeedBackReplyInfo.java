/*
 * Data record for one reply on a feedback item. It holds both the sending and the receiving user
 * as nested UserInfo objects, plus their ids as strings.
 */
package com.bririvia.organization.feedback.model;

import com.bririvia.Model.UserInfo;

import java.io.Serializable;

public class FeedBackReplyInfo implements Serializable {
    public int id;
    public String reply_content;
    public int elite_id;
    public UserInfo user_send;
    public String user_id;
    public UserInfo user_to;
    public String reply_time;
    public String remarks;
    public String reply_user_id;
}
