/*
 * Serializable roster entry with institution, teacher, user, type, tag, call task and parent data,
 * plus display helpers. The hasShow, hasCheck and count fields are client-side state.
 * RosterCountList sets hasShow and count when it groups entries by year.
 */
package com.bririvia.Model;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class Roster implements Serializable {
    public Integer id;
    public Integer apply_id;
    public Integer cm_institution_id;
    public String cm_institution_name;
    public Integer cm_id;
    public Integer teacher_id;
    public String user_name;
    public String user_img;
    public String user_sex;
    public String user_type_name;
    public String state;
    public String remarks;
    public Integer create_by;
    public String create_date;
    public String update_by;
    public String update_date;
    public boolean del_flag = true;
    public ArrayList<TypeInfo> tg_type;
    public String tg_zt;
    public String tg_zt_name;
    public Integer user_id;
    public String year;
    public String grade;
    public ArrayList<Tags> tag;
    public ArrayList<CallInfo> callTask;
    public ArrayList<UserInfo> parent;
    public OrgInfo institutionResponse;
    public int count;
    public int roster_id;
    public boolean hasShow = false;
    public boolean hasCheck = false;

    public String getSexName() {
        // Null, male and any unrecognised value all give 男; only female maps to 女.
        String sexName = "男";
        if (user_sex != null && user_sex.equals("male")) {
            sexName = "男";
        } else if (user_sex != null && user_sex.equals("female")) {
            sexName = "女";
        }
        return sexName;
    }
    
    public String getTagName() {
        String name = "";
        // Adds a space after each tag name, so tags A and B give "A B "; a null or empty list
        // gives an empty string.
        if (tag != null && tag.size() > 0) {
            for (int i = 0; i < tag.size(); i++) {
                name += tag.get(i).tag_name + " ";
            }
        }
        return name;
    }
    
    public String getTgZtName() {
        String name = "";
        if (tg_type != null && tg_type.size() > 0) {
            // Joins the type names the same way, each followed by a space; a null or empty list
            // gives an empty string.
            for (int i = 0; i < tg_type.size(); i++) {
                name += tg_type.get(i).name + " ";
            }
        }
        return name;
    }
    
    public boolean hasGradeName(String text) {
        boolean result = false;
        // True only when text and grade are both non-empty and grade contains text as a substring.
        if (!TextUtils.isEmpty(text) &&!TextUtils.isEmpty(grade)  && grade.contains(text)) {
            result = true;
        }
        return result;
    }

    public boolean hasTgZtName(String text) {
        boolean result = false;
        // Rebuilds the joined type-name string for the emptiness check and again for the contains
        // check; empty text or no types gives false.
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(getTgZtName()) && getTgZtName().contains(text)) {
            result = true;
        }
        return result;
    }


    /**
     * Gson JSON of every field, including the nested institution, lists and display flags.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
