/*
 * Covers registering, code login, password setting and resets, and logout through the app's own
 * screens. Each test starts at the login, forget-password or settings screen and follows the
 * activities the app launches with next(type), which fails when the expected screen is not the one
 * started. The SMS code is read back from the backend so it can be typed as a user would. A
 * password change is confirmed at the end by getting a backend ticket with the new password.
 */
package com.bririvia.wutopon.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bririvia.Model.UserBean;
import com.bririvia.wutopon.AppLauncher;
import com.bririvia.wutopon.BackendSession;
import com.bririvia.wutopon.BaseInfo;
import com.bririvia.wutopon.parent.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Registering, SMS-code login and password resets from the app's screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobTest {
    private BackendSession backend;
    private Application app;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendSession();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void registeringFromTheLoginScreenCreatesAnAccountThatLogsIn() throws Exception {
        LoginActivity login = (LoginActivity) AppLauncher.launch(app);
        login.findViewById(R.id.login_register_id).performClick();

        // Registration runs phone entry, then code entry, then password setting.
        SMSLoginActivity code = (SMSLoginActivity) sendSms(next(SendSMSActivity.class), "13811110001");
        SettingPasswordActivity setting = (SettingPasswordActivity) enterCode(code, "13811110001");
        // A new account has its skip button hidden, so a password must be set.
        assertEquals("a new account can't skip its password", View.GONE,
                setting.findViewById(R.id.setting_password_skip_id).getVisibility());
        setPassword(setting, "newpass1");
        assertEquals("密码已设置", ShadowToast.getTextOfLatestToast());

        next(MainActivity.class);
        // The new password is also stored locally for the next login.
        assertEquals("newpass1", BaseInfo.getLoginPasswrod(app));
        // Getting a ticket with the new password is the test's final check.
        backend.ticket("13811110001", "newpass1");
    }

    @Test
    public void aForgottenPasswordIsReplacedAfterACodeLoginFromTheLoginScreen() throws Exception {
        backend.register("13811110002", "oldpass1");
        // A ticket is first taken with the old password to show that it worked before the reset.
        backend.ticket("13811110002", "oldpass1");
        LoginActivity login = (LoginActivity) AppLauncher.launch(app);
        set(login, R.id.login_account_id, "13811110002");
        // The phone typed on the login screen is expected to be carried into the code screen.
        login.findViewById(R.id.login_forget_password_id).performClick();

        SendSMSActivity sendSms = (SendSMSActivity) next(SendSMSActivity.class);
        assertEquals("13811110002", ((EditText) sendSms.findViewById(R.id.sms_login_account_id)).getText().toString());
        SettingPasswordActivity setting = (SettingPasswordActivity) enterCode(sendSms(sendSms, "13811110002"), "13811110002");
        // An existing account may skip setting a password, unlike a new one.
        assertEquals("a known account may skip", View.VISIBLE, setting.findViewById(R.id.setting_password_skip_id).getVisibility());
        setPassword(setting, "newpass2");

        next(MainActivity.class);
        backend.ticket("13811110002", "newpass2");
    }

    @Test
    public void theCodeScreenTakesFourCharactersAndShowsTheServersRefusal() throws Exception {
        LoginActivity login = (LoginActivity) AppLauncher.launch(app);
        login.findViewById(R.id.login_register_id).performClick();
        SMSLoginActivity code = (SMSLoginActivity) sendSms(next(SendSMSActivity.class), "13811110003");

        set(code, R.id.sms_login_val_id, "123");
        code.findViewById(R.id.sms_login_next_id).performClick();
        assertEquals(app.getString(R.string.sms_login_all_val_str), ShadowToast.getTextOfLatestToast());
        // With three characters typed, each box shows one of them: the third shows 3 and the
        // fourth stays empty.
        assertEquals("3", ((TextView) code.findViewById(R.id.sms_03_id)).getText().toString());
        assertEquals("", ((TextView) code.findViewById(R.id.sms_04_id)).getText().toString());

        // Picks a code that cannot match: if the code sent was 0000 the test types 1111, otherwise
        // it types 0000.
        String wrong = backend.backend.lastSmsCode("13811110003").equals("0000") ? "1111" : "0000";
        set(code, R.id.sms_login_val_id, wrong);
        code.findViewById(R.id.sms_login_next_id).performClick();
        AppLauncher.settle(code);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A refused code leaves no new activity started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void forgetPasswordScreenResetsByPhoneAndCode() throws Exception {
        backend.register("13811110004", "oldpass4");
        // The reset screen is started directly, not through the login screen.
        ForgetPasswordActivity forget = (ForgetPasswordActivity) AppLauncher.start(new Intent(app, ForgetPasswordActivity.class));

        set(forget, R.id.forget_password_account_id, "13811110004");
        forget.findViewById(R.id.forget_password_send_sms_id).performClick();
        AppLauncher.settle(forget);
        set(forget, R.id.forget_password_sms_id, backend.backend.lastSmsCode("13811110004"));
        set(forget, R.id.forget_password_password_id, "newpass4");
        set(forget, R.id.forget_password_sure_password_id, "newpass4");
        // The code typed is the one the backend last sent to this phone, and the two password
        // fields match.
        forget.findViewById(R.id.forget_password_sure_id).performClick();
        AppLauncher.settle(forget);

        assertEquals("密码已重置", ShadowToast.getTextOfLatestToast());
        assertTrue(forget.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(forget).getResultCode());
        // The new password goes back to the caller as the password extra of the result.
        assertEquals("newpass4", shadowOf(forget).getResultIntent().getStringExtra("password"));
        backend.ticket("13811110004", "newpass4");
    }

    @Test
    public void logoutFromTheSystemSettingsReturnsToTheLoginScreenWithoutThePassword() throws Exception {
        backend.register("13811110005", "secret55");
        backend.signIn(app, "13811110005", "secret55");
        SystemSettingActivity settings = (SystemSettingActivity) AppLauncher.start(new Intent(app, SystemSettingActivity.class));

        // Logout is expected to open the login screen with the account filled in but no password,
        // and to clear the stored user.
        settings.findViewById(R.id.system_setting_exit_id).performClick();

        LoginActivity login = (LoginActivity) next(LoginActivity.class);
        assertEquals("13811110005", ((EditText) login.findViewById(R.id.login_account_id)).getText().toString());
        assertEquals("", ((EditText) login.findViewById(R.id.login_password_id)).getText().toString());
        assertNull(UserBean.getInstance(app));
    }

    /**
     * Types the phone, requests the code and returns the code screen that opens next.
     */
    private Activity sendSms(Activity sendSms, String phone) {
        set(sendSms, R.id.sms_login_account_id, phone);
        sendSms.findViewById(R.id.sms_login_next_id).performClick();
        AppLauncher.settle(sendSms);
        return next(SMSLoginActivity.class);
    }

    /**
     * Types the code last sent to this phone and returns the password screen that follows.
     */
    private Activity enterCode(Activity code, String phone) {
        set(code, R.id.sms_login_val_id, backend.backend.lastSmsCode(phone));
        code.findViewById(R.id.sms_login_next_id).performClick();
        AppLauncher.settle(code);
        return next(SettingPasswordActivity.class);
    }

    /**
     * Both password fields get the same value, so confirmation never fails on a mismatch.
     */
    private void setPassword(Activity setting, String password) {
        set(setting, R.id.forget_password_password_id, password);
        set(setting, R.id.forget_password_sure_password_id, password);
        setting.findViewById(R.id.forget_password_sure_id).performClick();
        AppLauncher.settle(setting);
    }

    private static void set(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The activity the app started last must be of this type: it is built and shown. */
    private Activity next(Class<? extends Activity> type) {
        Intent next = shadowOf(app).getNextStartedActivity();
        // The failure message is the latest toast, so a wrong or missing screen shows what the app
        // said; a null intent compares as null and fails.
        assertEquals(String.valueOf(ShadowToast.getTextOfLatestToast()), type.getName(), next == null ? null : next.getComponent().getClassName());
        Activity shown = AppLauncher.start(next);
        AppLauncher.settle(shown);
        return shown;
    }
}
