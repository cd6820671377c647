/*
 * Turns one day of a month into its lunar caption. The day is set on a copy of the calendar and
 * converted with the ICU Chinese calendar. A lunar first day becomes a month name, and any other
 * day becomes a day numeral.
 */
package com.android.appcommonlib.widget.calendarView;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;

/**
 * 日期下方的小字：农历日（初一显示农历月名）
 */
class DayLabelProvider {
    private static final String[] DAYS = {"初", "十", "廿", "三"};

    private static final String[] NUMBERS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};

    static String getSubDayText(Calendar calendar, int day) {
        // The copy leaves the caller's calendar on its own day.
        Calendar date = (Calendar) calendar.clone();
        date.set(Calendar.DAY_OF_MONTH, day);
        ChineseCalendar lunar = new ChineseCalendar(date.getTime());
        int lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        if (lunarDay == 1) {
            String month = MONTHS[lunar.get(ChineseCalendar.MONTH)] + "月";
            return lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" + month : month;
        }
        if (lunarDay == 10) return "初十";
        if (lunarDay == 20) return "二十";
        if (lunarDay == 30) return "三十";
        // The prefix comes from the tens and the numeral from the units: day 23 gives DAYS[2] and
        // NUMBERS[2], "廿三". Days 10, 20 and 30 are handled above.
        return DAYS[lunarDay / 10] + NUMBERS[(lunarDay - 1) % 10];
    }
}
