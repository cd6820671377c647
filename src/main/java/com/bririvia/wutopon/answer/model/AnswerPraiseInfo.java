/*
 * Praise record that adds the praise time and remarks to the common fields.
 */
package com.bririvia.wutopon.answer.model;

import java.io.Serializable;

public class AnswerPraiseInfo extends AnswerCommonInfo implements Serializable {

    public String praise_time;       // 点赞时间.
    public String remarks;           // 备注.

}
