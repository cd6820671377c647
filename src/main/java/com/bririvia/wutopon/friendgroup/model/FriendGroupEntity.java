/*
 * Holds one feed post as Gson reads it, with its nested reply, praise, image, sender and
 * organization data, and works out display values from those lists. getGsonList turns a JSON array
 * into entities through the LinkedList type token. The three instance helpers build their results
 * lazily and keep them in fields, so later calls return the stored value without scanning again.
 * Each String field starts as "0", so a key missing from the JSON leaves "0" rather than null.
 */
package com.bririvia.wutopon.friendgroup.model;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.bririvia.Model.OrgInfo;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

public class FriendGroupEntity implements Serializable {

    @Expose public ArrayList<ReplyModel> list_wt_elite_reply;

    @Expose public ArrayList<PraiseModel> list_wt_elite_praise;

    @Expose public ArrayList<Images> list_wt_image;

    @Expose public OrgInfo institution;

    @Expose public SendUserModel user_send;

    /**
     * Comma-joined names of praising users, filled by getPariseAllUserName; a non-empty value from
     * the JSON is returned as it is and never rebuilt.
     */
    @Expose public String mPariseAllUserName;

    @Expose public String id = "0";

    @Expose public String remarks = "0";

    @Expose public String lat = "0";

    @Expose public String lng = "0";

    @Expose public String address = "0";

    @Expose public String institution_id = "0";

    @Expose public String reply_num = "0";

    @Expose public String elite_time = "0";

    @Expose public String image_num = "0";

    @Expose public String content = "0";

    @Expose public String collection_num = "0";

    @Expose public String praise_num = "0";

    @Expose public String user_id = "0";

    @Expose public String listWtEliteCollection = "0";

    /**
     * Once true, whether from the JSON or set by isPraiseByMe(...), that method returns true for
     * any non-empty id without scanning praises.
     */
    @Expose public boolean isPraiseByMe = false;

    public static ArrayList<FriendGroupEntity> getGsonList(String json) {
        Type listType = new FriendGroupListType().getType();
        LinkedList<FriendGroupEntity> frendGroupList = (LinkedList<FriendGroupEntity>) new Gson()
                .fromJson(json, listType);
        return new ArrayList<>(frendGroupList);
    }

    /**
     * Uri form of list_wt_image; stays null until getImageList finds at least one image.
     */
    private ArrayList<Uri> imageList = null;

    /**
     * Once built, the stored list is returned even if list_wt_image changes later. With a null or
     * empty image list it returns null and stores nothing, so the next call checks again.
     */
    public ArrayList<Uri> getImageList() {
        if (imageList != null) {
            return imageList;
        } else if (list_wt_image != null && !list_wt_image.isEmpty()) {
            imageList = new ArrayList<>();
            for (Images image : list_wt_image) {
                // Images with an empty url are skipped; urls "a", "", "b" give a two-element list.
                if (!TextUtils.isEmpty(image.url)) {
                    imageList.add(Uri.parse(image.url));
                }
            }

            return imageList;
        }
        return null;
    }

    /**
     * A stored non-empty value wins. Otherwise it joins the non-empty user_send.user_name of each
     * praise, skipping null entries and null senders. Example: names A, empty, B give "A,B".
     */
    public String getPariseAllUserName() {
        if (!TextUtils.isEmpty(mPariseAllUserName)) {
            return mPariseAllUserName;
        } else if (list_wt_elite_praise != null && !list_wt_elite_praise.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (PraiseModel model : list_wt_elite_praise) {
                if (model != null && model.user_send != null && !TextUtils.isEmpty(model.user_send.user_name)) {
                    sb.append(model.user_send.user_name).append(",");
                }
            }
            String s = sb.toString();
            // Any appended name leaves at least two characters, the name and its comma, so this
            // drops the trailing comma. If no name qualified, the field is left as it was and may
            // still be null or empty.
            if (!TextUtils.isEmpty(s) && s.length() > 1) {
                mPariseAllUserName = s.substring(0, s.length() - 1);
            }
        } else {
            // No praises: an empty string is returned and nothing is stored.
            return "";
        }

        return mPariseAllUserName;
    }

    public boolean isPraiseByMe(Context context, String user_Id) {
        // An empty or null id gives false even when the flag is already set.
        if (TextUtils.isEmpty(user_Id)) {
            return false;
        }

        if (isPraiseByMe) {
            return true;
        } else if (list_wt_elite_praise != null && !list_wt_elite_praise.isEmpty()) {
            for (PraiseModel model : list_wt_elite_praise) {
                // A match is compared against the sender's user_id, not PraiseModel.user_id, and
                // the result is stored in the flag for later calls.
                if (model != null && model.user_send != null && user_Id.equals(model.user_send.user_id)) {
                    isPraiseByMe = true;
                    return true;
                }
            }
        }
        return false;
    }

    public static class Images implements Serializable {
        @Expose public String url="0";
        @Expose public String data_id="0";
        @Expose public String id="0";
    }

    /**
     * One praise entry; its user_send gives the name and id that getPariseAllUserName and
     * isPraiseByMe read.
     */
    public static class PraiseModel implements Serializable {
        @Expose public SendUserModel user_send;
        @Expose public String remarks="0";
        @Expose public String id="0";
        @Expose public String praise_time="0";
        @Expose public String elite_id="0";
        @Expose public String user_id="0";
    }

    /**
     * Sender details shared by posts, praises and replies; only user_name and user_id are read in
     * this class.
     */
    public static class SendUserModel implements Serializable {
        @Expose public String sex = "0";
        @Expose public String user_id = "0";
        @Expose public String user_name = "0";
        @Expose public String user_img = "0";
        @Expose public String ring_id = "0";
        @Expose public String duties_name = "0";
        @Expose public String account = "0";
    }

    /**
     * One reply, with both the sending user and the user it answers.
     */
    public static class ReplyModel implements Serializable {
        @Expose public SendUserModel user_send;
        @Expose public ToUserModel user_to;
        @Expose public String id="0";
        @Expose public String reply_user_id="0";
        @Expose public String reply_content="0";
        @Expose public String elite_id="0";
        @Expose public String user_id="0";
        @Expose public String remarks="0";
        @Expose public String reply_time="0";
    }

    public static class ToUserModel implements Serializable {
        @Expose public String updateBy = "0";
        @Expose public String app = "0";
        @Expose public String sex = "0";
        @Expose public String phone = "0";
        @Expose public String ringId = "0";
        @Expose public String institutionId = "0";
        @Expose public String remarks = "0";
        @Expose public String regIp = "0";
        @Expose public String createBy = "0";
        @Expose public String password = "0";
        @Expose public String photo = "0";
        @Expose public String updateDate = "0";
        @Expose public String userType = "0";
        @Expose public String id = "0";
        @Expose public String weixinId = "0";
        @Expose public String nickName = "0";
        @Expose public String email = "0";
        @Expose public String name = "0";
        @Expose public String account = "0";
        @Expose public String createDate = "0";
        @Expose public String delFlag = "0";
    }

    public static class InstitutionModel implements Serializable {
        @Expose public String remarks = "0";
        @Expose public String expires = "0";
        @Expose public String province = "0";
        @Expose public String city = "0";
        @Expose public String county = "0";
        @Expose public String school = "0";
        @Expose public String create_by = "0";
        @Expose public String create_date = "0";
        @Expose public String update_by = "0";
        @Expose public String update_date = "0";
        @Expose public String del_flag = "0";
        @Expose public String org_id = "0";
        @Expose public String org_name = "0";
        @Expose public String platform_cd = "0";
        @Expose public String org_phone = "0";
        @Expose public String org_adress = "0";
        @Expose public String school_id = "0";
        @Expose public String org_img = "0";
        @Expose public String sheng_name = "0";
        @Expose public String city_name = "0";
        @Expose public String xian_name = "0";
    }

}
