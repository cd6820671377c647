/*
 * Shows the login form, checks what the user typed, and starts a password login. initViews finds
 * the views, routes clicks to onClick and adds text watchers before filling in the saved account
 * and password. Because of that order, the watchers already see the restored values. onClick
 * checks the input in a fixed order and only then calls login, which passes the credentials to
 * PasswordLoginApiImpl with a PasswordLoginSubscriber bound to this activity. The forget-password
 * and register links both open SendSMSActivity and differ only in one flag.
 */
package com.bririvia.wutopon.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.appcommonlib.util.AccountValidator;
import com.android.appcommonlib.util.ToastUtil;
import com.bririvia.account.PasswordLoginApiImpl;
import com.bririvia.wutopon.BaseInfo;
import com.bririvia.wutopon.parent.R;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    EditText accountInput;

    EditText passwordInput;

    Button loginButton;

    TextView forgetPasswordView;

    TextView registerView;

    ImageView clearAccountButton;

    ImageView clearPasswordButton;

    //注册入口布局
    LinearLayout registerLayout;

    /**
     * Each watcher is built with this activity; it is attached in initViews.
     */
    TextWatcher accountWatcher = new AccountTextWatcher(this);

    TextWatcher passwordWatcher = new PasswordTextWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        getTitleView().setVisibility(View.GONE);
        initViews();
    }


    /**
     * Any view id missing from activity_login would make the setOnClickListener calls below throw.
     */
    protected void initViews() {
        clearAccountButton = (ImageView) findViewById(R.id.login_clear_account_id);
        clearPasswordButton = (ImageView) findViewById(R.id.login_clear_password_id);
        accountInput = (EditText) findViewById(R.id.login_account_id);
        passwordInput = (EditText) findViewById(R.id.login_password_id);

        registerLayout = (LinearLayout) findViewById(R.id.login_register_layout_id);

        forgetPasswordView = (TextView) findViewById(R.id.login_forget_password_id);
        loginButton = (Button) findViewById(R.id.login_login_id);
        registerView = (TextView) findViewById(R.id.login_register_id);

        forgetPasswordView.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        registerView.setOnClickListener(this);

        clearAccountButton.setOnClickListener(this);
        clearPasswordButton.setOnClickListener(this);

        accountInput.addTextChangedListener(accountWatcher);

        passwordInput.addTextChangedListener(passwordWatcher);
        // Set after the watchers are added, so restoring the saved credentials triggers them the
        // same way typing does.
        accountInput.setText(BaseInfo.getLoginAccount(this));

        passwordInput.setText(BaseInfo.getLoginPasswrod(this));

    }

    /**
     * The caller must already have shown progress. The result comes back through the subscriber,
     * which also holds the account and password that were sent.
     */
    public void login(String account, String password) {

        PasswordLoginSubscriber loginSubscriber = new PasswordLoginSubscriber(this, account, password);
        PasswordLoginApiImpl loginApi = new PasswordLoginApiImpl();
        loginApi.authenticate(account, password, loginSubscriber);
    }

    public void openSendSms(boolean isRegister) {

        Intent intent = new Intent(this, SendSMSActivity.class);
        intent.putExtra("fromRegister", isRegister);
        // The "phone" extra is never null: an empty account field sends "".
        String phone = "";
        if (!TextUtils.isEmpty(accountInput.getText().toString()))
            phone = accountInput.getText().toString();
        intent.putExtra("phone", phone);

        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code with RESULT_OK fills both fields from the "account" and "password"
        // extras.
        if (resultCode == Activity.RESULT_OK) {
            String[] results = new String[]{data.getStringExtra("account"), data.getStringExtra("password")};
            accountInput.setText(results[0]);
            passwordInput.setText(results[1]);

        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.login_clear_account_id: {

                accountInput.setText("");
            }
            break;
            case R.id.login_clear_password_id: {

                passwordInput.setText("");
            }
            break;
            case R.id.login_login_id: {

                // The emptiness check runs on the raw text, so an account made only of spaces
                // passes here and becomes "" before AccountValidator sees it.
                if (accountInput != null && !TextUtils.isEmpty(accountInput.getText().toString())) {
                    // All spaces are removed, not just the ends, so "ab c" is checked and sent as
                    // "abc".
                    String account = accountInput.getText().toString().replaceAll(" ", "");

                    if (AccountValidator.isValid(account)) {
                        if (passwordInput != null && !TextUtils.isEmpty(passwordInput.getText().toString())) {
                            String password = passwordInput.getText().toString().replaceAll(" ", "");

                            // Length is counted after spaces are removed. "abc 123" becomes
                            // "abc123", 6 characters, and is accepted; "abc12", 5 characters,
                            // shows login_password_str.
                            if (password.length() >= 6 && password.length() <= 20) {

                                showProgress();
                                login(account, password);


                            } else {

                                ToastUtil.show(this, R.string.login_password_str);
                            }

                        } else {

                            ToastUtil.show(this, R.string.login_password_empty_tip_str);
                        }

                    } else {

                        ToastUtil.show(this, R.string.login_account_sure_tip_str);
                    }

                } else {

                    ToastUtil.show(this, R.string.login_account_empty_tip_str);
                }
            }
            break;
            case R.id.login_forget_password_id: {

                // false tells SendSMSActivity the user came from forget-password; the register
                // link passes true.
                openSendSms(false);
            }
            break;
            case R.id.login_register_id: {

                openSendSms(true);
            }
            break;

        }
    }
}
