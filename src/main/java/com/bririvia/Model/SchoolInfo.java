/*
 * Serializable school record with an id, plus name, address, lat, lng, baidu_id and phone strings.
 */
package com.bririvia.Model;

import java.io.Serializable;

public class SchoolInfo implements Serializable {

    public Integer id;
    public String school_name;
    public String address;
    public String lat;
    public String lng;
    public String baidu_id;
    public String phone;

}
