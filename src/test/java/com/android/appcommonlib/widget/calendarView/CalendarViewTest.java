/*
 * Two Robolectric tests of the month view. One builds it from an attribute set, checks the height
 * measured from the four size attributes, then draws a month into an offscreen bitmap. The other
 * checks DayLabelProvider's lunar labels for single days.
 */
package com.android.appcommonlib.widget.calendarView;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.bririvia.wutopon.parent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class CalendarViewTest {

    @Test
    public void takesItsSizesFromTheLayoutAttributesAndDrawsTheMonth() {
        // setup drives the activity through its start-up lifecycle so it can serve as the view's
        // context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The attribute ids are the literals that AppResources holds (pinned in public.xml).
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.month_bg_height, "10px")
                .addAttribute(R.attr.week_bg_height, "20px")
                .addAttribute(R.attr.day_bg_height, "30px")
                .addAttribute(R.attr.day_line_space, "5px")
                .build();
        // Using px keeps the arithmetic independent of screen density.
        CalendarView view = new CalendarView(activity, attrs);

        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // header 10 + week 20 + six rows of 30 + line space 5
        assertEquals(215, view.getMeasuredHeight());

        view.setDate(2024, 2);
        ArrayList<CalendarEventEntity> events = new ArrayList<>();
        events.add(new CalendarEventEntity(2024, 2, 10));
        view.setEventList(events);
        // The width 1280 matches the bitmap below; the height is the measured 215.
        view.layout(0, 0, 1280, 215);
        // drawing February 2024 with one event and the lunar labels must not fail
        view.draw(new Canvas(Bitmap.createBitmap(1280, 215, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void labelsEachDayWithItsLunarDayAndTheFirstWithTheLunarMonth() {
        Calendar calendar = Calendar.getInstance();
        // Calendar months count from zero, so the constant is used instead of 2.
        calendar.set(2024, Calendar.FEBRUARY, 1);
        // The 10th is the first day of the first lunar month, so it is labelled with the month.
        // The 19th, 24th and 29th are lunar days ten, fifteen and twenty.
        assertEquals("正月", DayLabelProvider.getSubDayText(calendar, 10));
        assertEquals("十五", DayLabelProvider.getSubDayText(calendar, 24));
        assertEquals("初十", DayLabelProvider.getSubDayText(calendar, 19));
        assertEquals("二十", DayLabelProvider.getSubDayText(calendar, 29));
    }
}
