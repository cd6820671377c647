/*
 * Static accessors for app-wide settings stored through PreferenceUtil: login status, account,
 * password, server time offset, role flag, and sound and vibration switches. It also produces date
 * and time strings corrected by the stored offset. Defaults when a setting was never written are
 * false for login status and role, null for account and password, 0 for the offset, and true for
 * sound and shock. The time methods read the offset through WTPApplication.getContext, so they
 * need Application.onCreate to have run.
 */
package com.bririvia.wutopon;

import android.content.Context;
import android.text.TextUtils;

import com.android.appcommonlib.util.PreferenceUtil;
import com.bririvia.Model.BaseBean;
import com.bririvia.Model.UserBean;
import com.bririvia.wutopon.parent.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BaseInfo extends BaseBean {
    /**
     * These strings are the stored preference keys; changing one makes previously saved values
     * unreadable. "loginPasswrod" must stay spelled as it is for the same reason.
     */
    private static String LOGINSTATUS = "loginStatus";
    private static String LOGINACCOUNT = "loginAccount";
    private static String LOGINPASSWORD = "loginPasswrod";
    private static String DISTANCETIME = "distanceTime";
    private static String HASROLETYPE = "roleType";
    private static String SOUNDSTATUS= "soundStatus";
    private static String SHOCKSTATUS= "shockStatus";

    //获取当前日期
    public static String getCurrentDate() {
    	// The stored offset is subtracted from the local clock. For example, a local time of
    	// 10:00:05 with an offset of 5000 gives 10:00:00.
    	Date date=new Date(System.currentTimeMillis()-getDistanceTime(WTPApplication.getContext()));
    	SimpleDateFormat simpleDateFormatYear = new SimpleDateFormat("yyyy", Locale.getDefault());
		SimpleDateFormat simpleDateFormatMonth = new SimpleDateFormat("MM", Locale.getDefault());
		SimpleDateFormat simpleDateFormatDay = new SimpleDateFormat("dd", Locale.getDefault());
		// The MM and dd patterns already give two digits, so the zero-padding branch is not taken
		// and the result has the form yyyy-MM-dd; for example, month 3 becomes "03".
		return simpleDateFormatYear.format(date) + "-" + (simpleDateFormatMonth.format(date).length()==2?simpleDateFormatMonth.format(date):"0"+simpleDateFormatMonth.format(date)) + "-" +(simpleDateFormatDay.format(date).length()==2?simpleDateFormatDay.format(date):"0"+ simpleDateFormatDay.format(date));
    }
    
    //获取当前时间
    public static String getCurrentTime() {
    	Date date=new Date(System.currentTimeMillis()-getDistanceTime(WTPApplication.getContext()));//系统距离服务器的时间
    	SimpleDateFormat simpleDateFormatYear = new SimpleDateFormat("yyyy", Locale.getDefault());
		SimpleDateFormat simpleDateFormatMonth = new SimpleDateFormat("MM", Locale.getDefault());
		SimpleDateFormat simpleDateFormatDay = new SimpleDateFormat("dd", Locale.getDefault());
		SimpleDateFormat simpleDateFormatHour = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
		// The same date followed by a space and 24-hour HH:mm:ss.
		return simpleDateFormatYear.format(date) + "-" + (simpleDateFormatMonth.format(date).length()==2?simpleDateFormatMonth.format(date):"0"+simpleDateFormatMonth.format(date)) + "-" +(simpleDateFormatDay.format(date).length()==2?simpleDateFormatDay.format(date):"0"+ simpleDateFormatDay.format(date)) + " " + simpleDateFormatHour.format(date);
    }
    
    //获取当前时间
    public static String getCurrentTime1() {
    	Date date=new Date(System.currentTimeMillis()-getDistanceTime(WTPApplication.getContext()));//系统距离服务器的时间
		SimpleDateFormat simpleDateFormatHour = new SimpleDateFormat("HH:mm", Locale.getDefault());
		// Only the offset-corrected 24-hour HH:mm.
		return simpleDateFormatHour.format(date);
    }
    
    public static void setLoginStatus(Context context, boolean loginStatus) {
        PreferenceUtil.getInstance(context).putBoolean(LOGINSTATUS, loginStatus);
    }

    public static boolean getLoginStatus(Context context) {
        return PreferenceUtil.getInstance(context).getBoolean(LOGINSTATUS, false);
    }

    public static void setLoginAccount(Context context, String key) {
        PreferenceUtil.getInstance(context).putString(LOGINACCOUNT, key);
    }

    public static String getLoginAccount(Context context) {
        return PreferenceUtil.getInstance(context).getString(LOGINACCOUNT, null);
    }

    public static void setLoginPasswrod(Context context, String password) {
        PreferenceUtil.getInstance(context).putString(LOGINPASSWORD, password);
    }

    public static String getLoginPasswrod(Context context) {
        return PreferenceUtil.getInstance(context).getString(LOGINPASSWORD, null);
    }
    
    public static void setDistanceTime(Context context, Long distanceTime) {
    	// The Long is unboxed, so passing null throws a NullPointerException.
    	PreferenceUtil.getInstance(context).putLong(DISTANCETIME, distanceTime.longValue());
    }
    
    public static Long getDistanceTime(Context context) {
    	return PreferenceUtil.getInstance(context).getLong(DISTANCETIME, 0L);
    }
    
    public static void setHasRoleType(Context context, boolean hasrole) {
    	PreferenceUtil.getInstance(context).putBoolean(HASROLETYPE, hasrole);
    }
    
    public static boolean getHasRoleType(Context context) {
    	return PreferenceUtil.getInstance(context).getBoolean(HASROLETYPE, false);
    }
    
    public static void setSoundStatus(Context context, boolean soundStatus){
    	PreferenceUtil.getInstance(context).putBoolean(SOUNDSTATUS, soundStatus);
    }
    
    public static boolean getSoundStatus(Context context){
    	// Sound and shock default to true when they were never set.
    	return PreferenceUtil.getInstance(context).getBoolean(SOUNDSTATUS, true);
    }
    
    public static void setShockStatus(Context context, boolean shockStatus){
    	PreferenceUtil.getInstance(context).putBoolean(SHOCKSTATUS, shockStatus);
    }
    
    public static boolean getShockStatus(Context context){
    	return PreferenceUtil.getInstance(context).getBoolean(SHOCKSTATUS, true);
    }
    
    /**
     * 加载链接地址
     */
    public static String getSchoolDetailUrl(Context context, String id) {
        context.getString(R.string.dev_environmental_address_str);
        // The format receives, in order, the official address, the user's ticket (an empty string
        // when there is no user or the ticket is empty) and the id.
        return String.format(context.getString(R.string.school_detail_url_official_str),
                context.getString(R.string.official_environmental_address_str),
                UserBean.getInstance(context) == null || TextUtils.isEmpty(UserBean.getInstance(context).ticket) ? "" : UserBean.getInstance(context).ticket,
                id);
    }
}
