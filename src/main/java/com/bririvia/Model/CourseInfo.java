/*
 * Serializable course record made of string fields, with helpers that build a page image URL,
 * parse the rating and test the learning type.
 */
package com.bririvia.Model;

import android.text.TextUtils;

import com.android.appcommonlib.util.device.DeviceUtil;
import com.bririvia.wutopon.WTPApplication;

import java.io.Serializable;

public class CourseInfo implements Serializable {
    public String id;
    public String user_id;
    public String teacher;
    public String institution;
    public String learning_type;
    public String learning_title;
    public String learning_pdf;
    public String learning_photo;
    public String learning_internet;
    public String learning_image;
    public String learning_object;
    public String recommended_index;
    public String page_num;

    public String getLearningUrl(int page) {
        String result = "";
        // Puts the 1-based page into {page} and the device image size into {resize}, so page 0
        // becomes 1; an empty learning_image gives an empty string.
        if (!TextUtils.isEmpty(learning_image)) {
            result = learning_image.replace("{page}", "" + (page + 1)).replace("{resize}", "" + DeviceUtil.getImageSize(WTPApplication.getContext()));
        }
        return result;
    }

    public float getRatingNum() {
        // Empty or null text gives 0; text that is not a number makes Float.valueOf throw
        // NumberFormatException.
        return TextUtils.isEmpty(recommended_index) ? 0 : Float.valueOf(recommended_index);
    }

    public boolean hasCommon() {
        // True when the type is empty or is anything other than exactly internet.
        return TextUtils.isEmpty(learning_type) || !learning_type.equals("internet");
    }


}
