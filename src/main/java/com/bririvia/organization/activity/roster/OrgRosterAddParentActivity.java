/*
 * Collects one parent's identity, name and phone number, validates them and returns them to the
 * caller as a UserInfo under the result key data. onCreate reads the identity labels and
 * CommonInfo from the intent and preselects the first user type before initViews builds the form,
 * so the identity field can show it. The identity label is picked from a single-choice dialog
 * built from userTypes. The name and phone fields can be filled from the contacts screen through
 * onActivityResult.
 */
package com.bririvia.organization.activity.roster;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.appcommonlib.util.PhoneUtil;
import com.android.appcommonlib.util.ToastUtil;
import com.android.appcommonlib.util.log.Logger;
import com.bririvia.Model.CommonInfo;
import com.bririvia.Model.UserInfo;
import com.bririvia.Model.UserType;
import com.bririvia.contact.ContactsActivity;
import com.bririvia.contact.SortModel;
import com.bririvia.wutopon.Activity.BaseActivity;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.dialog.DialogUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 添加家长信息页
 */
public class OrgRosterAddParentActivity extends BaseActivity {

	private EditText nameEdit;
	private EditText phoneEdit;
	String[] userTypes;
	TextView identityText;
	private ParentClickListener actionClickListener;
	private Dialog typeDialog;
	private CommonInfo commonInfo;
	ArrayList<UserType> userTypeList = new ArrayList<UserType>();
	UserType selectedType = new UserType();

	/**
	 * Refuses to start without userTypes, logging and returning instead, because the identity
	 * dialog is built from that array.
	 */
	public static void start(Activity activity, String[] userTypes, CommonInfo commonInfo, int requestCode) {
		if (userTypes == null) {
			Logger.logTagged("OrgRosterAddActivity.java", "userTypes == null");
			return;
		}
		Intent intent = new Intent();
		intent.setClass(activity, OrgRosterAddParentActivity.class);
		intent.putExtra("userTypes", userTypes);
		intent.putExtra("commonInfo", commonInfo);
		activity.startActivityForResult(intent, requestCode);
	}

	private class ParentClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.title_left_arrow:// 返回
				finish();
				break;
			case R.id.org_roster_add_parent_save_btn:// 提交
				// Every space is removed from each field before it is checked, so input made only
				// of spaces counts as empty. Checks run identity, name, phone presence, then phone
				// format, stopping at the first failure with a toast.
				String type = identityText.getText().toString().replaceAll(" ", "");
				if (TextUtils.isEmpty(type)) {
					ToastUtil.show(OrgRosterAddParentActivity.this, getString(R.string.org_parent_identity_tip_str));
					return;
				}

				String name = nameEdit.getText().toString().replaceAll(" ", "");
				if (TextUtils.isEmpty(name)) {
					ToastUtil.show(OrgRosterAddParentActivity.this, getString(R.string.org_parent_name_tip_str));
					return;
				}

				String tel = phoneEdit.getText().toString().replaceAll(" ", "");
				if (TextUtils.isEmpty(tel)) {
					ToastUtil.show(OrgRosterAddParentActivity.this, getString(R.string.org_parent_phone_tip_str));
					return;
				}
				if (!PhoneUtil.isPhone(tel)) {
					ToastUtil.showRes(OrgRosterAddParentActivity.this, R.string.login_account_sure_tip_str);
					return;
				}

				// The returned UserInfo carries the displayed identity label as user_type_name,
				// and gets user_type only when selectedType has a non-empty type_id.
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				UserInfo userInfo = new UserInfo();
				userInfo.user_type_name = type;
				userInfo.user_name = name;
				userInfo.user_phone = tel;
				if (selectedType != null && !TextUtils.isEmpty(selectedType.type_id)) {
					userInfo.user_type = selectedType.type_id;
					Logger.log("选择的家长和名称：" + selectedType.type_id + "---" + selectedType.type_name);
				}
				bundle.putSerializable("data", userInfo);
				intent.putExtras(bundle);
				// OrgRosterAddActivity's onActivityResult reads this RESULT_OK intent under
				// request code 1.
				setResult(RESULT_OK, intent);
				finish();
				break;
			case R.id.org_roster_add_parent_identity_layout:// 身份
				showTypeDialog();
				break;
			case R.id.org_roster_add_parent_tel_add_btn:// 添加电话
				ContactsActivity.start(mActivity);
				break;
			default:
				break;
			}
		}

	}

	/**
	 * 创建选择家长类型的对话框
	 */
	private void createTypeDialog() {
		RosterAddParentTypeClickListener clickListener = new RosterAddParentTypeClickListener(this);
		typeDialog = DialogUtils.createSingleChoiceDialog(this, "", userTypes, clickListener, null, true);
	}

	/**
	 * 显示选择分类
	 */
	private void showTypeDialog() {
		// Does nothing when the dialog was not built, and does not show it a second time while it
		// is already visible.
		if (typeDialog != null && !typeDialog.isShowing()) {
			typeDialog.show();
		}
	}

	/**
	 * The listener is created before any view is bound to it.
	 */
	private void initViews() {
		actionClickListener = new ParentClickListener();
		setContentView(R.layout.org_roster_add_parent_layout);
		findViewById(R.id.title_left_arrow).setOnClickListener(actionClickListener);
		findViewById(R.id.org_roster_add_parent_save_btn).setOnClickListener(actionClickListener);
		findViewById(R.id.org_roster_add_parent_tel_add_btn).setOnClickListener(actionClickListener);
		findViewById(R.id.org_roster_add_parent_identity_layout).setOnClickListener(actionClickListener);

		nameEdit = (EditText) findViewById(R.id.org_roster_add_parent_name_tv);
		identityText = (TextView) findViewById(R.id.org_roster_add_parent_identity_tv);

		phoneEdit = (EditText) findViewById(R.id.org_roster_add_parent_tel_tv);

		// selectedType holds the first CommonInfo user type when onCreate found one; otherwise it
		// is a blank UserType and the label is left empty.
		if (selectedType != null && !TextUtils.isEmpty(selectedType.type_name)) {
			identityText.setText(selectedType.type_name);
		}

		// The dialog uses the userTypes labels, while loadUserTypes fills userTypeList from
		// CommonInfo; the two are filled from separate sources.
		createTypeDialog();
		loadUserTypes();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userTypes = getIntent().getStringArrayExtra("userTypes");
		commonInfo = (CommonInfo) getIntent().getSerializableExtra("commonInfo");
		if (commonInfo != null && commonInfo.userType != null && commonInfo.userType.size() > 0) {
			selectedType = commonInfo.userType.get(0);
		}
		initViews();
	}

	public void loadUserTypes() {
		// Appends, so calling this again adds the same types a second time.
		if (commonInfo != null) {
			if (commonInfo.userType != null && commonInfo.userType.size() > 0) {
				userTypeList.addAll(commonInfo.userType);
			}
		}
	}

	/**
	 * 获取添加的联系人
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK with request code 1 carrying a SortModel is handled. The number has
		// spaces and hyphens removed, so 138-0000 0000 becomes 13800000000, and the name has
		// spaces removed. An empty value leaves its field unchanged.
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			case 1:
				if (data != null) {
					Bundle bundle = data.getExtras();
					if (bundle != null) {
						Serializable object = bundle.getSerializable("data");
						if (object != null && object instanceof SortModel) {
							SortModel sortModel = (SortModel) object;
							if (!TextUtils.isEmpty(sortModel.number)) {
								phoneEdit.setText(sortModel.number.replace(" ", "").replace("-", ""));
							}
							if (!TextUtils.isEmpty(sortModel.name)) {
								nameEdit.setText(sortModel.name.replace(" ", ""));
							}
						}
					}
				}
				break;
			}
			break;
		}
	}

}
