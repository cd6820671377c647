/*
 * Base for reply and praise records, holding the record ID, sending user, question or topic ID and
 * poster ID.
 */
package com.bririvia.wutopon.answer.model;

import com.bririvia.Model.UserInfo;

import java.io.Serializable;

public class AnswerCommonInfo implements Serializable {
    public String id;                   // 回复记录ID或点赞记录ID.
    public UserInfo user_send;          // 留言用户.
    public String elite_id;             // (必填)问题话题实体ID.
    public String user_id;              // 留言人ID.

}
