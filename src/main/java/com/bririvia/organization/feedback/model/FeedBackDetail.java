/*
 * Data record for one feedback item, which Gson parses from the detail response by matching field
 * names to JSON keys. Its helpers derive display values: a lazily built list of image URIs, a
 * label for the publish state, and a comma-joined string of roster names.
 */
package com.bririvia.organization.feedback.model;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.bririvia.Model.OrgInfo;
import com.bririvia.Model.Roster;
import com.bririvia.Model.UserInfo;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

public class FeedBackDetail implements Serializable {
    public Integer id;
    public String remarks;
    public String type;
    public String type_name;
    public String template_id;
    public String template_name;
    public String content;
    public String image_url;
    public String elite_type;
    public String elite_time;
    public String grade;
    public String address;
    public String lat;
    public String lng;
    public String public_flag;
    public String grade_name;
    public int plan_num;
    public int institution_id;
    public int image_num;
    public int reply_num;
    public int feed_back_num;
    public int user_id;
    public int collection_num;
    public int praise_num;
    public UserInfo user_send;
    public ArrayList<FeedBackImageInfo> list_wt_image;
    public ArrayList<FeedBackPraiseInfo> list_wt_elite_praise;
    public ArrayList<FeedBackReplyInfo> list_wt_elite_reply;
    public ArrayList<Roster> roster_list;
    public ArrayList<File> localImgList;
    public ArrayList<File> errorImgList;
    public OrgInfo institution;


    /**
     * Because this field is transient, Gson and Java serialization skip the cache. After
     * deserialization it starts as null and is rebuilt on demand.
     */
    private transient ArrayList<Uri> imageList = null;

    /**
     * Builds the list once from list_wt_image and keeps it, so later changes to list_wt_image are
     * not seen. A null or empty source returns null without caching. Entries with an empty url are
     * skipped, so the result can be an empty list.
     */
    public ArrayList<Uri> getImageList() {
        if (imageList != null) {
            return imageList;
        } else {
            if (list_wt_image == null || list_wt_image.isEmpty()) {
                return null;
            }
            imageList = new ArrayList<>();
            for (FeedBackImageInfo e : list_wt_image) {
                if (!TextUtils.isEmpty(e.url)) {
                    imageList.add(Uri.parse(e.url));
                }
            }
            return imageList;
        }
    }

    public String getPublicFlag() {
        // Only the exact string "1" counts as published; null, empty or any other value gives the
        // unpublished label.
        if (!TextUtils.isEmpty(public_flag) && public_flag.equals("1")) {
            return "已发布";
        } else {
            return "未发布";
        }
    }

    /**
     * Joins each roster's user_name with commas and no trailing comma, so A, B, C gives "A,B,C". A
     * null or empty list gives "", and a null name appears as the text null.
     */
    public String getRosterName() {
        String rosterName = "";
        if (roster_list != null && roster_list.size() > 0) {
            for (int i = 0; i < roster_list.size(); i++) {
                if (i == roster_list.size() - 1) {
                    rosterName = rosterName + roster_list.get(i).user_name;
                } else {
                    rosterName = rosterName + roster_list.get(i).user_name + ",";
                }
            }
        }
        return rosterName;
    }

    @Override
    public String toString() {
        // Gson output also includes the local file lists.
        return new Gson().toJson(this);
    }
}
