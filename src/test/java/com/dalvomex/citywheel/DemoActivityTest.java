package com.dalvomex.citywheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalvomex.citywheel.view.wheelview.MyWheelView;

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
        View wheels = popup.getContentView();
        ((MyWheelView) wheels.findViewById(R.id.province_wheel)).setCurrentItem(2);
        ((MyWheelView) wheels.findViewById(R.id.city_wheel)).setCurrentItem(1);
        wheels.findViewById(R.id.confirm_button).performClick();

        assertEquals("广东省 深圳市 罗湖区", address.getText().toString());
        assertFalse(popup.isShowing());
    }
}
