/*
 * Shows a full-screen start image and decides how to leave it. With a saved account and password
 * it logs in through PasswordLoginApiImpl, and SplashLoginSubscriber handles the outcome.
 * Otherwise it posts SplashJumpRunnable to run after a 1000 ms delay.
 */
package com.bririvia.wutopon.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bririvia.account.PasswordLoginApiImpl;
import com.bririvia.wutopon.BaseInfo;
import com.bririvia.wutopon.parent.R;

public class SplashActivity extends Activity {

    /**
     * 自动登陆
     */
    public void autoLogin(String account, String password) {
        SplashLoginSubscriber createContractSubscriber = new SplashLoginSubscriber(this, account, password);
        new PasswordLoginApiImpl().authenticate(account, password, createContractSubscriber);   // 登录接口
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView splashImageView = new ImageView(this);
        splashImageView.setImageResource(R.drawable.starpage);
        splashImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setContentView(splashImageView);
        /**
         * 已登录
         */
        String account = BaseInfo.getLoginAccount(this);
        String password = BaseInfo.getLoginPasswrod(this);
        // Either value missing skips auto-login. SMS login stores an empty password, so after such
        // a login this branch is taken.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            new Handler().postDelayed(new SplashJumpRunnable(this), 1000);
        } else {
            autoLogin(account, password);
        }
    }

}
