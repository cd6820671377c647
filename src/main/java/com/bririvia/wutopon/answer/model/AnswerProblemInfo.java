/*
 * Describes one question or topic with its author, location, grade, counts, institution and
 * attached image, reply and praise lists. getImageList converts the image entries into a cached
 * Uri list for display. getPublicFlag maps the public flag to a status label, and toString
 * serializes the object with Gson.
 */
package com.bririvia.wutopon.answer.model;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.bririvia.Model.OrgInfo;
import com.bririvia.Model.Roster;
import com.bririvia.Model.UserInfo;
import com.bririvia.organization.feedback.model.FeedBackImageInfo;
import com.bririvia.organization.feedback.model.FeedBackPraiseInfo;
import com.bririvia.organization.feedback.model.FeedBackReplyInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class AnswerProblemInfo implements Serializable {
    public String id; //话题或问题参与人ID
    public String elite_id; //精英ID
    public String type;//标签(0-问题 1-话题)
    public String type_name;//标签名称
    public String content;//提问或话题内容
    public String image_url;//图片URL
    public String lat;//坐标
    public String lng;//坐标
    public String address;//位置详细地址

    public ArrayList<Roster> roster_list;
    public int user_id; //用户ID
    public String remarks;//备注
    public String elite_time;//时间
    public UserInfo user_send;// 用户信息
    public String parise_user_id; //点赞用户ID，与本用户相关

    public String image_num; //当前类型和图片数量
    public String public_flag; // 公开标志
    public String institution_id;
    public String grade; //当前类型用户所在年级
    public String grade_name; //当前类型用户所在年级
    public String template_id;// list_plan模板id
    public String template_name;// list_plan 名称
    public String plan_num;// list_plan数量
    public String reply_num; // 评论数量
    public String praise_num; // 点赞数量
    public int feed_back_num; // 跟踪数量
    public int collection_num; // 收藏数量
    public String elite_type;
    public OrgInfo institution;// 机构信息
    /**
     * Reads list_wt_image, not the image_url string. The first build is kept in imageList and
     * returned on every later call, and null is returned while list_wt_image is null or empty.
     * Entries with an empty url are dropped, so a list whose urls are all empty yields an empty,
     * non-null result.
     */
    public ArrayList<Uri> getImageList() {
        if (imageList != null) {
            return imageList;
        }
        if (null == list_wt_image || list_wt_image.isEmpty()) {
            return null;
        }
        imageList = new ArrayList<>();
        for (FeedBackImageInfo imageInfo : list_wt_image) {
            if (!TextUtils.isEmpty(imageInfo.url)){
                imageList.add(Uri.parse(imageInfo.url));
            }
        }
        return imageList;
    }
    public ArrayList<Uri> imageList = null;
    public ArrayList<FeedBackImageInfo> list_wt_image; // 图片列表
    public ArrayList<FeedBackReplyInfo> list_wt_elite_reply; // 留言或者回复列表
    public ArrayList<FeedBackPraiseInfo> list_wt_elite_praise; // 点赞列表

    /**
     * Only the exact string "1" gives the published label "已发布"; null, empty or any other value
     * gives "未发布".
     */
    public String getPublicFlag() {
        return (!TextUtils.isEmpty(public_flag) && public_flag.equals("1")) ? "已发布" : "未发布";
    }
    public String toString() {
        return new Gson().toJson(this);
    }
}
