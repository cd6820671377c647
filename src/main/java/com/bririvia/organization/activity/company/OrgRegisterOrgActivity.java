/*
 * Single-field text editor screen: it opens with an initial text and a mode type, lets the user
 * edit the text, and returns it trimmed under content. Type "1" sets the organisation-name title
 * and hint, type "2" the remark title and hint, and any other type keeps the layout's own. Empty
 * input is refused with the hint shown as a toast.
 */
package com.bririvia.organization.activity.company;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.appcommonlib.util.ToastUtil;
import com.bririvia.wutopon.Activity.BaseActivity;
import com.bririvia.wutopon.parent.R;

public class OrgRegisterOrgActivity extends BaseActivity {

    private RegisterOrgClickListener clickListener;

    private TextView inputView;
    /**
     * Defaults kept when the activity starts without extras, for example through start(Context).
     */
    private String content = "";
    private String type = "";

    private class RegisterOrgClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.title_left_arrow:
                    finish();
                    break;
                case R.id.org_save_btn:
                    // Input is trimmed before both the check and the result: "  abc " returns
                    // "abc", while a whitespace-only entry shows the hint as a toast and keeps the
                    // screen open.
                    if (inputView.getText() != null
                            && !TextUtils.isEmpty(inputView.getText().toString().trim())) {
                        String content = inputView.getText().toString().trim();
                        Intent data = new Intent();
                        data.putExtra("content", content);
                        setResult(RESULT_OK, data);
                        finish();
                    } else {
                        ToastUtil.showText(OrgRegisterOrgActivity.this,
                                inputView.getHint().toString());
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * The caller picks the request code and receives the edited text under content in its result.
     */
    public static void startForResult(Activity context, String content,
                                      int requestCode, String type) {
        Intent intent = new Intent();
        intent.setClass(context, OrgRegisterOrgActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("type", type);
        context.startActivityForResult(intent, requestCode);

    }

    /**
     * Starts without extras and not for a result, so the field starts empty and the layout's title
     * and hint stay.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, OrgRegisterOrgActivity.class);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (this.getIntent() != null && this.getIntent().getExtras() != null) {
            // getString returns null for a missing key, which the TextUtils.isEmpty checks below
            // accept.
            content = this.getIntent().getExtras().getString("content");
            type = this.getIntent().getExtras().getString("type");
        }

        clickListener = new RegisterOrgClickListener();
        setContentView(R.layout.org_register_org_activity);
        inputView = (TextView) findViewById(R.id.org_register_org_et);
        TextView title_roll_book = (TextView) findViewById(R.id.title_roll_book);
        inputView.setText(content);

        // A null or empty type falls through both branches.
        if (!TextUtils.isEmpty(type) && type.equals("1")) {
            title_roll_book.setText(R.string.org_name_title_str);
            inputView.setHint(R.string.org_me_org_name_empty_str);
        } else if (!TextUtils.isEmpty(type) && type.equals("2")) {
            title_roll_book.setText(R.string.org_remark_title_str);
            inputView.setHint(R.string.org_remark_empty_str);
        }

        findViewById(R.id.title_left_arrow).setOnClickListener(clickListener);
        findViewById(R.id.org_save_btn).setOnClickListener(clickListener);

    }

}
