/*
 * Adds two bare Views to a FlexLayout, placing and sizing them with expression attributes, lays it
 * out at 400 by 600 pixels, and compares each child's bounds. Percentages refer to the parent's
 * width for horizontal attributes and its height for vertical ones. The expected 10 for "10dp"
 * means one dp is one pixel here.
 */
package com.android.appcommonlib.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.MeasureSpec;

import com.bririvia.wutopon.parent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlexLayoutTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void childrenArePlacedByTheirExpressions() {
        FlexLayout layout = new FlexLayout(app);
        View byEdges = child(layout, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.layout_left, "10dp")
                .addAttribute(R.attr.layout_width, "50% - 2 * 10dp")
                .addAttribute(R.attr.layout_top, "5")
                .addAttribute(R.attr.layout_height, "max(30, 10%)"));
        View byRightAndCentre = child(layout, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.layout_right, "100% - 10")
                .addAttribute(R.attr.layout_width, "min(50, 100)")
                .addAttribute(R.attr.layout_centerY, "50%")
                .addAttribute(R.attr.layout_height, "-(-40)"));

        layout.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY));
        layout.layout(0, 0, 400, 600);

        // Width is 50% of 400 minus 20, which is 180. Height is max(30, 10% of 600), which is 60.
        assertEquals("10,5 180x60", bounds(byEdges));
        // Right edge 390 minus width 50 gives left 340. Centre 300 minus half of 40 gives top 280.
        assertEquals("340,280 50x40", bounds(byRightAndCentre));
    }

    private View child(FlexLayout layout, org.robolectric.android.AttributeSetBuilder attrs) {
        // Layout params built from attributes require the standard layout_width and layout_height,
        // so wrap_content is supplied alongside the flex attributes.
        AttributeSet set = attrs.addAttribute(android.R.attr.layout_width, "wrap_content")
                .addAttribute(android.R.attr.layout_height, "wrap_content").build();
        View child = new View(app);
        layout.addView(child, layout.generateLayoutParams(set));
        return child;
    }

    private static String bounds(View v) {
        return v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight();
    }
}
