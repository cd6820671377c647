package com.dalvomex.citywheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The address picker: the wheels list the places of assets/address.txt, and the one chosen is shown. */
@RunWith(RobolectricTestRunner.class)
public class DemoActivityTest {

    @Test
    public void choosingAProvinceAndCityOnTheWheelsShowsTheAddress() {
        DemoActivity demo = Robolectric.buildActivity(DemoActivity.class).setup().get();
        TextView address = (TextView) demo.findViewById(R.id.citywheel_demo_address);

        address.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        View wheels = popup.getContentView();
        drag(wheels.findViewById(R.id.province_wheel), 2);
        drag(wheels.findViewById(R.id.city_wheel), 1);
        wheels.findViewById(R.id.confirm_button).performClick();

        assertEquals("广东省 深圳市 罗湖区", address.getText().toString());
        assertFalse(popup.isShowing());
    }

    /** Drags the wheel up by the given number of rows, slowly, and lets go. */
    private static void drag(View wheel, int rows) {
        float row = wheel.getHeight() / 7f;
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() - 1;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++)
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, i * 100, MotionEvent.ACTION_MOVE, x, y - row * rows * i / 10, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, x, y - row * rows, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
