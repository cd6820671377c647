/*
 * Base for activities: onCreate puts the shared activity_base layout on screen with a title view,
 * a content container and a progress overlay, and subclass layouts passed to setContentView are
 * inflated into that container. Each instance is added to ActivityStack on creation and removed in
 * finish. While alive it listens for a local re-login broadcast and answers it with a message
 * dialog. onCreate must run before setContentView, showProgress or hideProgress, since it assigns
 * the fields they use.
 */
package com.bririvia.wutopon.Activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.baidu.mobstat.StatService;
import com.bririvia.wutopon.ActivityStack;
import com.bririvia.wutopon.WTPApplication;
import com.bririvia.wutopon.dialog.DialogUtils;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.TitleView;

/**
 * 所有Activity的基类，包含一些统一功能的处理
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Local broadcast action watched by every live instance; the intent's "content" extra becomes
     * the dialog message.
     */
    public static String RE_LOGIN_ACTIOIN = "RE_LOGIN_ACTIOIN";
    private static final String TAG = "BaseActivity.java";
    public Activity mActivity;						//当前Activity
    private InputMethodManager manager;				//键盘服务
    private TitleView mTitleView;					//标题装饰
    private ViewGroup mContentLayout;				//Activity的根布局
    private LayoutInflater mInflater;				//窗口服务
    private View mProgressView;						//加载动画
    private ReLoginReceiver reLoginReceiver;

    /**
     * The window token comes from the focused view, so nothing is hidden when no view has focus or
     * the soft input mode is state-hidden.
     */
    private void hideKeyboard() {
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN && getCurrentFocus() != null) {
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void finish() {
        super.finish();
        ActivityStack.getInstance().removeActivity(BaseActivity.this);
        hideKeyboard();
    }

    protected TitleView getTitleView() {
        return mTitleView;
    }

    /**
     * Clearing the touch listener as the overlay is hidden removes what showProgress attached.
     */
    public void hideProgress() {
        mProgressView.setVisibility(View.GONE);
        mProgressView.setOnTouchListener(null);
    }

    /**
     * manager and mInflater are fetched before super.onCreate, and super.setContentView is called
     * directly because this class's final override adds views into mContentLayout, which is still
     * null at that point.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mActivity = BaseActivity.this;
        ActivityStack.getInstance().addActivity(BaseActivity.this);
        mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_base);
        mTitleView = (TitleView) findViewById(R.id.base_title);
        mContentLayout = (ViewGroup) findViewById(R.id.base_content);
        mProgressView = findViewById(R.id.base_progress);
        // The receiver registered here is unregistered in onDestroy, so each instance receives
        // broadcasts only until it is destroyed.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(RE_LOGIN_ACTIOIN);
        reLoginReceiver = new ReLoginReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(reLoginReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(reLoginReceiver);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 统计
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 统计
        StatService.onResume(this);
    }

    /**
     * Inflating with a null parent drops the root's XML layout params, so mContentLayout gives the
     * view default ones when adding it.
     */
    @Override
    public final void setContentView(int layoutResID) {
        View view = mInflater.inflate(layoutResID, null);
        mContentLayout.addView(view);
    }

    /**
     * 对EditText是否获取焦点进行设置
     */
    protected void setEditTextFocus(final EditText editText, boolean isFocus) {
        // A null EditText is ignored rather than throwing.
        if (editText == null) {
            return;
        }
        editText.setCursorVisible(isFocus);
        editText.setFocusable(isFocus);
        editText.setFocusableInTouchMode(isFocus);
        // Passing false only turns focusability off; it does not hide a keyboard that is already
        // showing.
        if (isFocus) {
            editText.requestFocus();
            // new Handler() binds to the calling thread's Looper, so this must be called on a
            // thread that has one, such as the main thread; the keyboard is requested 300 ms
            // later.
            new Handler().postDelayed(new ShowKeyboardRunnable(this, editText), 300);
        }
    }

    /**
     * 显示进度对话框
     */
    public void showProgress() {
        mProgressView.setVisibility(View.VISIBLE);
        // The listener is attached only while the overlay is visible.
        mProgressView.setOnTouchListener(new ConsumeTouchListener(this));
    }

    class ReLoginReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(RE_LOGIN_ACTIOIN)) {
                try {
                    // If the intent has no extras, getExtras() returns null and the resulting
                    // exception is caught below, so no dialog is shown.
                    String content = intent.getExtras().getString("content");
                    DialogUtils.showMessageDialog(BaseActivity.this, WTPApplication.instance.getString(R.string.login_re_login_tip_str), content, WTPApplication.instance.getString(R.string.login_re_login_sure_str), new BaseDialogClickListener(this), null, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


    }

}
