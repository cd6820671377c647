/*
 * Serializable expiry record for one roster entry: numeric ids, then name, image, expiry date,
 * status, year, grade and sms date as strings.
 */
package com.bririvia.Model;

import java.io.Serializable;

public class ExpireInfo implements Serializable {
    public int id;
    public int roster_id;
    public String roster_name;
    public String roster_img;
    public String expire_date;
    public String status;
    public String year;
    public String grade;
    public String sms_date;
}
