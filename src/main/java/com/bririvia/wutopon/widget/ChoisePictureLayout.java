/*
 * Shows a picture-source chooser inflated from choise_picture_layout, with take, choose and cancel
 * buttons over a background area. Every handled click first hides the layout. Take and choose then
 * call captureImage2 or selectLocalImage on the hosting context, but only when that context is a
 * BasePictureActivity; otherwise they do nothing more. Cancel and the background only dismiss the
 * chooser.
 */
package com.bririvia.wutopon.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.bririvia.wutopon.Activity.BasePictureActivity;
import com.bririvia.wutopon.parent.R;

public class ChoisePictureLayout extends LinearLayout {
    private static final String TAG = "HomePictureLayout.java";

    private View mTakePicBtn;
    private View mChoiceBtn;
    private View mCancelBtn;

    public ChoisePictureLayout(final Context context) {
        super(context);
        initView();
    }

    public ChoisePictureLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ChoisePictureLayout(final Context context, final AttributeSet attrs,
            final int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.choise_picture_layout, this);

        mTakePicBtn = findViewById(R.id.tab_home_item_take_picture_layout_takeBtn);
        mChoiceBtn = findViewById(R.id.tab_home_item_take_picture_layout_choiceBtn);
        mCancelBtn = findViewById(R.id.tab_home_item_take_picture_layout_cancelBtn);

        View bg = findViewById(R.id.tab_home_item_take_picture_layout);
        // Tapping the background area dismisses the chooser the same way as cancel.
        bg.setOnClickListener(new PictureChoiceClickListener());

        mTakePicBtn.setOnClickListener(new PictureChoiceClickListener());
        mChoiceBtn.setOnClickListener(new PictureChoiceClickListener());
        mCancelBtn.setOnClickListener(new PictureChoiceClickListener());
    }

    /**
     * Keeps no state of its own, so giving each view a separate instance behaves the same as
     * sharing one.
     */
    private class PictureChoiceClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            Context context = getContext();
            switch (id) {
                case R.id.tab_home_item_take_picture_layout_cancelBtn:
                case R.id.tab_home_item_take_picture_layout:
                    setVisibility(View.GONE);
                    break;

                case R.id.tab_home_item_take_picture_layout_takeBtn:
                    // The layout is hidden before the host method is called, so it is already gone
                    // when the picture action starts.
                    setVisibility(View.GONE);
                    if (context != null && context instanceof BasePictureActivity) {
                        ((BasePictureActivity) context)
                                .captureImage2();
                    }
                    break;
                case R.id.tab_home_item_take_picture_layout_choiceBtn:
                    setVisibility(View.GONE);
                    if (context != null && context instanceof BasePictureActivity) {
                        ((BasePictureActivity) context).selectLocalImage();
                    }
                    break;

                default:
                    break;
            }
        }
    }
}
