/*
 * Custom view that draws one month as a grid: a header band with the month number, a band of seven
 * weekday labels, and day numbers with a sub-label under each one. Every constructor reads the
 * attributes, then builds the paints and then the band rectangles, in that order. setDate moves a
 * shared Calendar to the first of a month. onDraw then walks the month's days, circling any day
 * that has an event or is today, and changes that same Calendar's day of month as it goes.
 */
package com.android.appcommonlib.widget.calendarView;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.android.appcommonlib.AppResources;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class CalendarView
        extends View {
    /**
     * Column order must match getWeekdayIndex, which returns 0 for Calendar.SUNDAY up to 6 for
     * Saturday.
     */
    private final String[] weekDayLabels = new String[]{
            "日",
            "一",
            "二",
            "三",
            "四",
            "五",
            "六"
    };

    /**
     * Shared state that setDate, getYear, getMonth and onDraw all use; it starts at the current
     * date, and onDraw leaves DAY_OF_MONTH at the last day drawn.
     */
    private Calendar calendar = Calendar.getInstance();

    private Paint monthBgPaint;

    private Paint weekBgPaint;

    private Paint dateBgPaint;

    /**
     * Gap between the weekday labels' baseline and the bottom of the week band: 20 dp in pixels
     * plus 0.5.
     */
    private float weekTextOffset = 0;

    /**
     * Width of the first weekday label, used to shift the month title and every weekday label left
     * by half of it.
     */
    private int weekTextWidth = 0;

    /**
     * 存放事件数据，之后在onDraw(Canvas c)里判断，看需要给哪天绘制事件
     */
    private List<CalendarEventEntity> events;

    /**
     * Event for the day being drawn, reassigned for every day in onDraw.
     */
    private CalendarEventEntity currentEvent;

    /***********************************************************************************************
     * 布局属性
     **********************************************************************************************/
    private int dayTextColor;

    private float dayTextSize;

    private float highlightRadius;

    private int highlightColor;

    private float monthBgHeight;

    private float weekBgHeight;

    private float dayBgHeight;

    private int subDayTextColor;

    private float subDayTextSize;

    private float dayLineSpace;

    private int monthBgColor;

    private int monthTextColor;

    private float monthTextSize;

    private int dateBgColor;

    private int weekBgColor;

    private int weekTextColor;

    private float weekTextSize;

    private RectF headerRect;

    private RectF weekRect;

    private RectF dayRect;

    private TextPaint monthTextPaint;

    private TextPaint dayTextPaint;

    private TextPaint subDayTextPaint;

    private TextPaint highlightTextPaint;

    private TextPaint weekTextPaint;

    private Paint highlightPaint;

    private Paint eventPaint;

    public CalendarView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
    }

    /**
     * 根据当前CalendarView显示的日期，从传入的列表里找对应点
     * @param date
     * @return CalendarEventEntity对象
     */
    private CalendarEventEntity findEvent(int date) {//Traversing, find the date
        // Matches the displayed year and the one-based month from getMonth plus the given day,
        // returning the first match in list order, so later entries for the same day are never
        // used.
        if (null == events || events.isEmpty())
            return null;

        int currentYear = getYear();
        int currentMonth = getMonth();

        for (CalendarEventEntity event : events) {
            if (event.getYear() == currentYear && event.getMonth() == currentMonth && event.getDay() == date)
                return event;
        }

        return null;
    }

    private void initPaints() {
        dayTextPaint = new TextPaint();
        dayTextPaint.setAntiAlias(true);
        dayTextPaint.setTextAlign(Paint.Align.CENTER);
        dayTextPaint.setColor(dayTextColor);
        dayTextPaint.setTextSize(dayTextSize);

        // Copies start from dayTextPaint, so sub-day and highlight text keep anti-aliasing and
        // centre alignment and change only colour and size.
        subDayTextPaint = new TextPaint(dayTextPaint);
        subDayTextPaint.setColor(subDayTextColor);
        subDayTextPaint.setTextSize(subDayTextSize);

        highlightTextPaint = new TextPaint(subDayTextPaint);
        highlightTextPaint.setColor(Color.parseColor("#CCFF3333"));

        monthTextPaint = new TextPaint(dayTextPaint);
        monthTextPaint.setTextSize(monthTextSize);
        monthTextPaint.setColor(monthTextColor);

        dateBgPaint = new Paint();
        dateBgPaint.setColor(dateBgColor);
        dateBgPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        dateBgPaint.setStrokeJoin(Paint.Join.ROUND);
        dateBgPaint.setDither(true);
        dateBgPaint.setStrokeWidth(3);
        dateBgPaint.setStrokeCap(Paint.Cap.BUTT);

        monthBgPaint = new Paint();
        monthBgPaint.setColor(monthBgColor);

        weekBgPaint = new Paint();
        weekBgPaint.setColor(weekBgColor);

        weekTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        weekTextPaint.setTextAlign(Paint.Align.CENTER);
        weekTextPaint.setColor(weekTextColor);
        weekTextPaint.setTextSize(weekTextSize);

        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setDither(true);
        highlightPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        highlightPaint.setColor(highlightColor);
        highlightPaint.setStrokeWidth(3);

        // Event circles start as a copy of the highlight paint; onDraw overwrites its colour for
        // each event, so highlightPaint keeps its colour for today.
        eventPaint = new Paint(highlightPaint);

        // Measured with weekTextPaint, so weekTextSize must already be read, which readAttributes
        // ensures by calling initPaints after the attribute reads.
        weekTextWidth = (int) (weekTextPaint.measureText(weekDayLabels[0]));
    }

    private void readAttributes(@NonNull Context context, AttributeSet attrs) {
        weekTextOffset = (20 * context.getResources().getDisplayMetrics().density + 0.5f);

        // Without attributes every size and colour takes the default given below.
        {
            TypedArray a = context.obtainStyledAttributes(attrs, AppResources.Styleable.CalendarView);

            dayTextColor = a.getColor(AppResources.Styleable.CalendarView_day_textColor, 0xCC00FFFF);
            dayTextSize = a.getDimension(AppResources.Styleable.CalendarView_day_textSize, 55);
            dayBgHeight = a.getDimension(AppResources.Styleable.CalendarView_day_bg_height, 140);
            dayLineSpace = a.getDimension(AppResources.Styleable.CalendarView_day_line_space, 40);
            highlightRadius = a.getDimension(AppResources.Styleable.CalendarView_day_highlight_radius, 60);
            highlightColor = a.getColor(AppResources.Styleable.CalendarView_day_highlight_color, 0xCC7AAA24);

            monthBgHeight = a.getDimension(AppResources.Styleable.CalendarView_month_bg_height, 150);

            subDayTextColor = a.getColor(AppResources.Styleable.CalendarView_sub_day_textColor, 0xCC00FFFF);
            subDayTextSize = a.getDimension(AppResources.Styleable.CalendarView_sub_day_textSize, 55);

            monthBgColor = a.getColor(AppResources.Styleable.CalendarView_month_bg_color, 0xCCFF4A4A);
            monthTextColor = a.getColor(AppResources.Styleable.CalendarView_month_textColor, 0xCC93EBFD);
            monthTextSize = a.getDimension(AppResources.Styleable.CalendarView_month_textSize, 87);

            weekBgHeight = a.getDimension(AppResources.Styleable.CalendarView_week_bg_height, 90);
            weekBgColor = a.getColor(AppResources.Styleable.CalendarView_week_bg_color, 0xCCFF4A4A);
            weekTextColor = a.getColor(AppResources.Styleable.CalendarView_week_textColor, 0xCCFFFFFF);
            weekTextSize = a.getDimension(AppResources.Styleable.CalendarView_week_textSize, 27);

            dateBgColor = a.getColor(AppResources.Styleable.CalendarView_date_bg_color, 0x994A4A4A);

            // Returns the array for reuse, so it must come after the last read from it.
            a.recycle();
        }

        // The paints read the colours and sizes just set, and the rectangles read the band
        // heights, so both calls must follow the attribute reads.
        initPaints();

        initRects();
    }

    private void initRects() {
        // Bands stack vertically with a fixed right edge at 1280. With default heights the header
        // spans 0–150, the week band 150–240 and the day area 240 to 240 + 6 × 140 + 40 = 1120;
        // onMeasure offers this right edge and bottom as the preferred size.
        headerRect = new RectF(0, 0, 1280, monthBgHeight);

        weekRect = new RectF(0, monthBgHeight, 1280, monthBgHeight + weekBgHeight);

        // Six rows of day cells, enough for any month.
        dayRect = new RectF(0, monthBgHeight + weekBgHeight, 1280, monthBgHeight + weekBgHeight + dayBgHeight * 6 +
                dayLineSpace);
    }

    /**
     * Takes a zero-based month, as Calendar.MONTH stores it, and compares it and the day of month
     * with a fresh Calendar set to the current time.
     */
    private boolean isToday(int month, int day) {
        Calendar c = Calendar.getInstance();

        boolean today = c.get(Calendar.MONTH) == month && c.get(Calendar.DAY_OF_MONTH) == day;

        c.clear();

        return today;
    }

    /**
     * Takes a one-based month, turns it into Calendar's zero-based form and clamps it to 0–11;
     * e.g. 13 becomes 12 and then 11, and 0 becomes -1 and then 0.
     */
    private void setMonth(int month) {
        if (--month < 0)
            month = 0;

        if (month > 11)
            month = 11;

        calendar.set(Calendar.MONTH, month);
    }

    /**
     * Clamps the year to 1990–2200 before storing it.
     */
    private void setYear(int year) {
        if (year < 1990)
            year = 1990;

        if (year > 2200)
            year = 2200;

        calendar.set(Calendar.YEAR, year);
    }

    /**
     * The day is set to 1 first so the new month or year cannot roll over; on the 31st, moving to
     * a 30-day month would otherwise spill into the following month. invalidate then asks for a
     * redraw.
     */
    public void setDate(int year, int month) {
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        setYear(year);
        setMonth(month);

        invalidate();
    }

    /**
     * Turns Calendar's zero-based month back into the one-based form that setDate takes.
     */
    public int getMonth() {
        return calendar.get(Calendar.MONTH) + 1;
    }

    public int getYear() {
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Draws the three band backgrounds first, then the month title and weekday labels, then each
     * day in turn, so circles sit behind the numbers drawn after them.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawRect(headerRect, monthBgPaint);

        canvas.drawRect(weekRect, weekBgPaint);

        canvas.drawRect(dayRect, dateBgPaint);

        // Integer division into seven columns; any leftover pixels stay unused at the right edge.
        int itemWidth = getWidth() / 7;

        // Also moves the shared calendar to day 1 and gives that day's column, 0 for Sunday.
        int dayOfWeek = CalendarDateUtils.getWeekdayIndex(1, calendar);

        // The first day row's baseline sits one day-text size plus the line spacing below the week
        // band.
        float textY = weekRect.bottom + dayTextSize + dayLineSpace;

        int offset = itemWidth / 3;

        // Integer addition runs before string concatenation, so the one-based month number is what
        // gets drawn, in the first column at the header's bottom edge.
        canvas.drawText(calendar.get(Calendar.MONTH) + 1 + "月", itemWidth - offset - weekTextWidth / 2, headerRect
                .bottom, monthTextPaint);

        for (int i = 0, length = weekDayLabels.length; i < length; i++) {
            // Each label sits a third of a column plus half a label width left of its column's
            // right edge; e.g. 180-wide columns put column 0 at 180 - 60 - w/2.
            int xOffset = (i + 1) * itemWidth - offset - weekTextWidth / 2;

            canvas.drawText(weekDayLabels[i], xOffset, weekRect.bottom - weekTextOffset, weekTextPaint);
        }

        // Starts one column to the left, minus 50 px, because the loop adds itemWidth before it
        // draws; a month starting in column 3 with 180-wide columns puts day 1 at 490 + 180 = 670.
        int x = dayOfWeek * itemWidth - 50;

        // The loop changes only DAY_OF_MONTH, so the month length taken from the zero-based
        // Calendar.MONTH stays the same on every pass.
        for (int day = 1; day <= CalendarDateUtils.getDaysInMonth(calendar.get(Calendar.MONTH), calendar.get(Calendar
                .YEAR)); day++) {
            x += itemWidth;

            currentEvent = findEvent(day);

            // An event takes precedence over today's highlight, and the event's own colour
            // replaces the event paint's colour.
            if (null != currentEvent) {
                eventPaint.setColor(currentEvent.highlightColor);

                canvas.drawCircle(x, textY, highlightRadius, eventPaint);
            } else if (isToday(calendar.get(Calendar.MONTH), day)) {
                canvas.drawCircle(x, textY, highlightRadius, highlightPaint);
            }

            // The calendar is moved to this day before the sub-label lookup, which receives both
            // the calendar and the day.
            calendar.set(Calendar.DAY_OF_MONTH, day);

            canvas.drawText(String.valueOf(day), x, textY, dayTextPaint);

            // The sub-label baseline sits one sub-text size plus 5 px below the day number.
            canvas.drawText(DayLabelProvider.getSubDayText(calendar, day), x, subDayTextSize + textY + 5, subDayTextPaint);

            // A row ends when the day plus the first day's column is a multiple of 7; e.g.
            // starting in column 3, day 4 lands in column 6 and wraps. Resetting to -50 puts the
            // next day at itemWidth - 50 in column 0.
            if ((day + dayOfWeek) % 7 == 0) {
                textY += dayBgHeight;

                x = -50;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int w;
        // Unless the parent fixes the width, the preferred width is the rectangles' right edge,
        // capped by the parent's limit under AT_MOST and used as it is when unspecified.
        if (widthMode != MeasureSpec.EXACTLY) {
            w = (int) dayRect.right;

            if (widthMode == MeasureSpec.AT_MOST) {
                w = Math.min(w, widthSize);
            }
        } else {
            w = widthSize;
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int h;

        // Height follows the same rule, using the bottom of the day area.
        if (heightMode != MeasureSpec.EXACTLY) {
            h = (int) dayRect.bottom;

            if (heightMode == MeasureSpec.AT_MOST) {
                h = Math.min(h, heightSize);
            }
        } else {
            h = heightSize;
        }

        setMeasuredDimension(w, h);
    }

    /**
     * 设置需要绘制的事件数据
     */
    public void setEventList(ArrayList<CalendarEventEntity> list) {
        // A null or empty list is ignored, so the events set earlier stay in place. The list is
        // kept by reference, and no redraw is requested here.
        if (null == list || list.isEmpty())
            return;

        this.events = list;
    }
}
