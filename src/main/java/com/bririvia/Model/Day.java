/*
 * Splits a compact date string into int year, month and day, read from character positions 0-4,
 * 4-6 and 6-8.
 */
package com.bririvia.Model;

import android.text.TextUtils;

import java.io.Serializable;

public class Day implements Serializable {
    public String day;

    public int getYears() {
        int result = 0;
        // An empty string, or one shorter than 8 characters, gives 0 from every getter; non-digits
        // in these positions make Integer.valueOf throw.
        if (!TextUtils.isEmpty(day) && day.length() >= 8) {
            result = Integer.valueOf(day.substring(0, 4));
        }
        return result;
    }
    
    public int getMonths() {
        int result = 0;
        if (!TextUtils.isEmpty(day) && day.length() >= 8) {
            result = Integer.valueOf(day.substring(4,6));
        }
        return result;
    }

    public int getDays() {
        int result = 0;
        if (!TextUtils.isEmpty(day) && day.length() >= 8) {
            result = Integer.valueOf(day.substring(6,8));
        }
        return result;
    }

}
