/*
 * Turns a yyyy-MM-dd HH:mm:ss timestamp into a relative label by comparing it with the current
 * time, returning the input unchanged if it can't be parsed.
 */
package com.bririvia.wutopon.image;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    /**
     * 将时间转为相对时间显示，解析失败时原样返回
     */
    public static String formatRelativeTime(String createTime) {
        Date d = null;
        String result = createTime;
        try {
            //设置时间的格式
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            d = simpleDateFormat.parse(createTime);
            //获取当前的时间
            Date curDate = new Date();
            //获取两个时间的差
            long between = (curDate.getTime() - d.getTime()) / 1000;
            // temp is whole minutes, so anything under 120 seconds, and any future time, takes the
            // first branch; e.g. 150 seconds gives temp 2 and then 2 minutes via the next branch.
            long temp = between / 60;
            if (temp <= 1) {
                result = "刚刚";
            } else if (between > 60 && between <= 60 * 60) {
                result = (int) (between / 60) + "分钟前";
            } else if (between > 60 * 60 && between <= 60 * 60 * 24) {
                result = (int) (between / (60 * 60)) + "小时前";
            } else if (between > 60 * 60 * 24 && between <= 60 * 60 * 24 * 2) {
                result ="昨天";
            } else if (between > 60 * 60 * 24 * 2 && between <= 60 * 60 * 24 * 3) {
                result = "前天";
            } else if (between > 60 * 60 * 24 * 3) {
                result = new SimpleDateFormat("yyyy-MM-dd").format(d);
            }
        } catch (Exception e) {
        }
        // Any exception, including one from parsing a null input, leaves result as the original
        // input.
        return result;
    }
}
