package com.bririvia.wutopon.answer.model;

import java.io.Serializable;

/**
 * One image or voice clip; image_type tells which.
 */
public class AnswerImageInfo implements Serializable {
    public String id;           // 180, //图片ID或语音ID
    public String image_type;   // 44, //图片类型 0-头像 1-留言图片 2-话题图片 3-留言语音
    public String data_id;      // 17, //数据ID
    public String url;          // "/1_201507240218263940.jpg" //图片URL
}
