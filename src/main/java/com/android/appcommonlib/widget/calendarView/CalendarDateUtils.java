package com.android.appcommonlib.widget.calendarView;

import java.util.Calendar;

public class CalendarDateUtils {
    /**
     * Get the number of days in the month for the specified date
     * @return num of day
     */
    public static int getDaysInMonth(int month, int year) {
        switch (month) {
            case Calendar.JANUARY:
            case Calendar.MARCH:
            case Calendar.MAY:
            case Calendar.JULY:
            case Calendar.AUGUST:
            case Calendar.OCTOBER:
            case Calendar.DECEMBER:
                return 31;
            case Calendar.APRIL:
            case Calendar.JUNE:
            case Calendar.SEPTEMBER:
            case Calendar.NOVEMBER:
                return 30;
            case Calendar.FEBRUARY:
                // Gregorian leap years: 2000 gives 29, 1900 gives 28.
                return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)
                        ? 29
                        : 28;
            default:
                throw new IllegalArgumentException("Didn't find this month");
        }
    }


    /**
     * Get the day of the week for the specified date
     * @return number of day
     */
    public static int getWeekdayIndex(int dayIndex, Calendar calendar) {
        if (dayIndex < 1 || dayIndex > 31)
            return 1;

        calendar.set(Calendar.DAY_OF_MONTH, dayIndex);

        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        return dayOfWeek - 1;
    }
}
