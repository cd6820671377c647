/*
 * Reply record that adds reply text, reply time and the replying user's ID to the common fields.
 */
package com.bririvia.wutopon.answer.model;

import java.io.Serializable;

public class AnswerCommentInfo extends AnswerCommonInfo implements Serializable {
    public String reply_content;           // 留言内容.
    public String reply_time;           // 回复时间.
    public String reply_user_id;    // 留言参与人ID.

}
