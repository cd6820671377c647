/*
 * Value object for one marked calendar day; the date is fixed at construction and only the
 * highlight color can change afterwards, read directly inside the package because there is no
 * getter for it.
 */
package com.android.appcommonlib.widget.calendarView;

/**
 * 日历上需要标记的一天：年、月（从1开始）、日，以及标记用的颜色
 */
public class CalendarEventEntity {
    private int year;

    private int month;

    private int day;

    int highlightColor;

    public CalendarEventEntity(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public void setEventHighlightColor(int highlightColor) {
        this.highlightColor = highlightColor;
    }
}
