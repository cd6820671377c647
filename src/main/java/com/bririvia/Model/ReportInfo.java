/*
 * Monthly report made of per-type RecordInfo details and a total; its helpers split the month
 * string into a year part and a month part.
 */
package com.bririvia.Model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class ReportInfo implements Serializable {

    public ArrayList<RecordInfo> detail;
    public String month;
    public int total;


    public String getYears() {
        String result = "";
        // Values that are empty or shorter than 4 characters are returned unchanged, null
        // included.
        if (!TextUtils.isEmpty(month) && month.length() >= 4) {
            result = month.substring(0, 4);
        } else {
            result = month;
        }
        return result;
    }
    
    public String getMonths() {
        String result = "";
        // From length 6, everything after the first four characters is returned, so six characters
        // yield the last two; shorter or empty values come back unchanged.
        if (!TextUtils.isEmpty(month) && month.length() >= 6) {
            result = month.substring(4);
        } else {
            result = month;
        }
        return result;
    }
}
