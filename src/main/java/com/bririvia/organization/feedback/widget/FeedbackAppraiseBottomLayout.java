/*
 * A bottom bar that fills its parent, centres its content and inflates a layout containing a next
 * button. The button is exposed through the public nextBtn field so the host can attach its own
 * click handling.
 */
package com.bririvia.organization.feedback.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bririvia.wutopon.parent.R;

public class FeedbackAppraiseBottomLayout extends LinearLayout {


    public Button nextBtn;


    public FeedbackAppraiseBottomLayout(Context context) {
        super(context);
        initViews();
    }

    public FeedbackAppraiseBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FeedbackAppraiseBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }


    private void initViews() {
        // These params are set during construction, so any params supplied when the view is added
        // to a parent replace them.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setGravity(Gravity.CENTER);
        inflate(getContext(), R.layout.fb_appraise_fragment_bottom, this);

        // Stays null until this lookup runs. Callers set their click listener on it after the view
        // has been constructed.
        nextBtn = (Button) findViewById(R.id.next_btn);

    }


}
