/*
 * Marks group heads in a roster list that is already ordered by year. The first entry of each run
 * of equal years gets hasShow true, and its count is set to the run length. getRosterList changes
 * the given list in place and returns that same list.
 */
package com.bririvia.Model;

import android.text.TextUtils;

import com.android.appcommonlib.util.log.Logger;

import java.io.Serializable;
import java.util.List;

public class RosterCountList implements Serializable {
    
    /**
     * Example with years X, X, Y: index 0 becomes the head and count is 1; index 1 joins and count
     * is 2; index 2 writes 2 to index 0, becomes the head and gets count 1.
     */
    public List<Roster> getRosterList(List<Roster> list) {
        int count  = 0;
        int prePosition  = -1;
        for (int i = 0; i <list.size() ; i ++) {
            Roster mSchoolInfo = list.get(i);
            Roster preSchoolInfo = null;
            if (i >0 ) {
                preSchoolInfo = list.get(i-1);
            }
            // An entry joins the previous group when the previous year is non-empty and the
            // current year is empty or equal to it.
            if (preSchoolInfo!= null && !TextUtils.isEmpty(preSchoolInfo.year)
                    && (mSchoolInfo == null || TextUtils.isEmpty(mSchoolInfo.year) || mSchoolInfo.year.equals(preSchoolInfo.year))) {
                list.get(i).hasShow = false;
                count ++;
                // When the list ends inside a group, the running count is written to that group's
                // head.
                if (i == list.size()-1) {
                    list.get(prePosition).count = count;
                }
            } else {
                // Closes the previous group by writing its count to its head, then makes this
                // entry the new head.
                if (prePosition !=i) {
                    if (prePosition !=-1) {
                        Logger.log("prePosition=" + prePosition);
                        list.get(prePosition).count = count;
                        Logger.log("mShowRosterList.get(prePosition).count=" + list.get(prePosition).count);
                    }
                    list.get(i).hasShow = true;
                    prePosition = i;
                    
                }
                //最后一个位置时写入当前分组的计数
                if (i == list.size() - 1) {
                    // A head that is also the last entry forms a group of one, so its count is 1.
                    count = 1;
                    list.get(prePosition).count = count;
                } else {
                    count = 1;
                }
            }
            
            
            
        }
        return list;
    }
}
