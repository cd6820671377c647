/*
 * Carries one reply to a question or topic: sender and recipient users, counts, text, image and
 * voice entry lists, plus local and failed files. getImageList turns the image entries into a
 * cached list of Uri values, and toString dumps all public fields as JSON.
 */
package com.bririvia.wutopon.answer.model;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.bririvia.Model.UserInfo;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

public class AnswerAnswerInfo implements Serializable {
    public String id;
    public String elite_id;                   // 问题话题实体ID

    public String reply_id;
    public UserInfo user_send;
    public UserInfo user_to;
    public String reply_time;       // 回复日期.
    public String reply_num;        // 回复数.
    public String praise_num;       // 点赞数.
    public String reply_content;           // 留言内容.
    public String user_id;          // 话题创建人ID.
    public String reply_user_id;    // 留言参与人ID.
    public String voice_num; // 语音个数
    public String image_num; // 图片个数


    public ArrayList<AnswerImageInfo> image_list;    // 图片列表
    public ArrayList<AnswerImageInfo> voice_list;    // 语音列表

    /**
     * Builds the list once and then returns the cached imageList, so later changes to image_list
     * are not seen. Returns null while image_list is null or empty, and skips entries whose url is
     * null or empty; for example, urls "a.jpg" and "" give one Uri.
     */
    public ArrayList<Uri> getImageList() {
        if (imageList != null) {
            return imageList;
        }
        if (null == image_list || image_list.isEmpty()) {
            return null;
        }
        imageList = new ArrayList<>();
        for (AnswerImageInfo imageInfo : image_list) {
            if (!TextUtils.isEmpty(imageInfo.url)){
            imageList.add(Uri.parse(imageInfo.url));
            }
        }
        return imageList;
    }
    public ArrayList<Uri> imageList = null;
    // error图片
    public ArrayList<File> errorImgList;
    // error语音
    public ArrayList<File> errorVoiceList;
    // 本地图片
    public ArrayList<File> localImgList;
    // 本地语音
    public ArrayList<File> localVoiceList;


    public String toString() {
        return new Gson().toJson(this);
    }
}
