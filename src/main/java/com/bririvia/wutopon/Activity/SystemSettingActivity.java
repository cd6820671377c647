/*
 * Shows the system settings screen with a back arrow, an exit button and sound and shock check
 * boxes. Clicks go to SystemSettingClickListener and check changes go to
 * SystemSettingCheckListener, both built with this activity at construction. The boxes start from
 * the values stored in BaseInfo, and chatOptions is read from EMChatManager after the views are
 * set up.
 */
package com.bririvia.wutopon.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.bririvia.wutopon.BaseInfo;
import com.bririvia.wutopon.parent.R;

/**
 * 系统设置
 */
public class SystemSettingActivity extends BaseActivity {
    /**
     * Kept as fields so both check boxes share one listener instance; each listener holds this
     * activity.
     */
    View.OnClickListener   clickListener    = new SystemSettingClickListener(               this);

    CompoundButton.OnCheckedChangeListener checkedListener = new SystemSettingCheckListener(        this);

    EMChatOptions          chatOptions;

    Button                 exitButton;

    CheckBox               soundCheck, shockCheck;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SystemSettingActivity.class);
        context.startActivity(intent);
    }

    void initViews() {
        findViewById(R.id.title_left_arrow).setOnClickListener(clickListener);
        exitButton = (Button) findViewById(R.id.system_setting_exit_id);
        exitButton.setOnClickListener(clickListener);
        soundCheck = (CheckBox) findViewById(R.id.system_setting_sound_cc_id);
        shockCheck = (CheckBox) findViewById(R.id.system_setting_shock_cc_id);
        // Initial states are set before the listener is attached, so loading them does not fire a
        // change callback.
        soundCheck.setChecked(BaseInfo.getSoundStatus(this));
        shockCheck.setChecked(BaseInfo.getShockStatus(this));
        soundCheck.setOnCheckedChangeListener(checkedListener);
        shockCheck.setOnCheckedChangeListener(checkedListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_setting);
        getTitleView().setVisibility(View.GONE);
        initViews();
        chatOptions = EMChatManager.getInstance().getChatOptions();
    }

}
