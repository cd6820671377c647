/*
 * Serializable institution record with contact, location, audit and role fields, linked SchoolInfo
 * entries, three OrgImageInfo lists and a UserInfo; toString renders it as Gson JSON.
 */
package com.bririvia.Model;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class OrgInfo implements Serializable {

    public String user_id;
    public Integer org_id;
    public String org_code;
    public String org_img;
    public String org_name;
    public String org_adress;
    public String org_phone;
    public String city;
    public String province;
    public String county;
    public String platform_cd;

    public ArrayList<SchoolInfo> school;

    public ArrayList<OrgImageInfo> equipment_list;

    public ArrayList<OrgImageInfo> environment_list;

    public ArrayList<OrgImageInfo> certificate_list;

    public UserInfo user;
    
    public String expires;


    public String create_by;
    public String create_date;
    public String update_by;
    public String update_date;
    public String remarks;
    public String del_flag;
    
    public String sheng_name;
    public String xian_name;
    public String city_name;
    
    public String role_type;

    public String school_id;

    /**
     * The nested school, image lists and user are serialized along with the flat fields, so the
     * string grows with those lists.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
