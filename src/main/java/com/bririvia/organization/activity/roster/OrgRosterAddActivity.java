/*
 * Edits one student record and its list of parents, then saves it through either the audit call or
 * the plain save repository. The record is either new, passed in as a Roster, or fetched by id.
 * The static start methods choose the mode by the extras they put on the intent, and initViews
 * reads them in the order roster, roster_id, then neither. The parents list is created in onCreate
 * and shared with ParentAdapter, so adds from the parent form and removals through onIndexSelected
 * only need refreshParents to redraw. Option data is requested by loadData after the views exist.
 */
package com.bririvia.organization.activity.roster;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.appcommonlib.util.StringUtil;
import com.android.appcommonlib.util.ToastUtil;
import com.bririvia.Model.CommonInfo;
import com.bririvia.Model.Roster;
import com.bririvia.Model.UserBean;
import com.bririvia.Model.UserInfo;
import com.bririvia.callback.IndexCallback;
import com.bririvia.roster.AuditServiceImpl;
import com.bririvia.net.common.CommonRepository;
import com.bririvia.b.roster.RosterChildRepository;
import com.bririvia.b.roster.RosterSaveRepository;
import com.bririvia.organization.adapter.ParentAdapter;
import com.bririvia.organization.widget.OrgRosterAddChildLayout;
import com.bririvia.wutopon.Activity.BasePictureActivity;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.ChoisePictureLayout;
import com.bririvia.wutopon.widget.recyclerView.SwipeRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加或修改学生信息页
 */
public class OrgRosterAddActivity extends BasePictureActivity implements IndexCallback {

	private LayoutInflater inflater;
	private SwipeRecyclerView parentList;
	private ActionClickListener actionClickListener;
	private ChoisePictureLayout picturePicker;
	private ParentAdapter parentAdapter;
	private List<UserInfo> parents;
	private TextView parentButton;
	TextView rollBookTitle;
	private View saveButton;
	private LinearLayout parentButtonLayout;
	OrgRosterAddChildLayout childLayout;
	/**
	 * Passed on to the parent form; the add-parent tap does nothing while this is null.
	 */
	String[] userTypes;
	private String rosterId;
	private boolean hasAudit = false;// 是否审核，由启动参数决定
	private Roster roster;
	CommonInfo commonInfo = new CommonInfo();

	public static void startAdd(Activity activity, int requstCode) {
		Intent intent = new Intent();
		intent.setClass(activity, OrgRosterAddActivity.class);
		activity.startActivityForResult(intent, requstCode);
	}

	public static void startEdit(Activity activity, Roster roster, int requstCode) {
		Intent intent = new Intent();
		if (roster != null) {
			intent.putExtra("roster", roster);
		}
		intent.setClass(activity, OrgRosterAddActivity.class);
		activity.startActivityForResult(intent, requstCode);
	}

	/**
	 * Always uses request code 4099 instead of taking one. It sets hasAudit, which switches submit
	 * to the audit call and hides the add-parent button.
	 */
	public static void startAudit(Activity activity, Roster roster, boolean hasAudit) {
		Intent intent = new Intent();
		if (roster != null) {
			intent.putExtra("roster", roster);
		}
		intent.putExtra("hasAudit", hasAudit);
		intent.setClass(activity, OrgRosterAddActivity.class);
		activity.startActivityForResult(intent, 4099);
	}

	/**
	 * A null or empty id is not put on the intent, so the screen then opens as a new roster.
	 */
	public static void startWithId(Activity activity, String rosterId, int requstCode) {
		Intent intent = new Intent();
		if (!TextUtils.isEmpty(rosterId)) {
			intent.putExtra("roster_id", rosterId);
		}
		intent.setClass(activity, OrgRosterAddActivity.class);
		activity.startActivityForResult(intent, requstCode);
	}

	private void initViews() {
		setContentView(R.layout.org_roster_add_layout);

		findViewById(R.id.title_left_arrow).setOnClickListener(actionClickListener);

		parentList = (SwipeRecyclerView) findViewById(R.id.org_roster_add_SwipeRecyclerView);

		// The button row is inflated separately and the child form is added inside it. The whole
		// row is handed to ParentAdapter instead of being placed in the page layout.
		parentButtonLayout = (LinearLayout) inflater.inflate(R.layout.org_roster_add_parent_btn, null);// 添加家长的按钮

		parentButton = (TextView) parentButtonLayout.findViewById(R.id.org_roster_add_parent_btn);

		childLayout = new OrgRosterAddChildLayout(mActivity);

		parentButtonLayout.addView(childLayout);

		rollBookTitle = (TextView) findViewById(R.id.title_roll_book);

		saveButton = (View) findViewById(R.id.org_roster_add_save_btn);

		picturePicker = (ChoisePictureLayout) findViewById(R.id.org_roster_add_ChoisePictureLayout);

		if (getIntent() != null) {
			roster = (Roster) getIntent().getSerializableExtra("roster");
			hasAudit = getIntent().getBooleanExtra("hasAudit", false);
			rosterId = getIntent().getStringExtra("roster_id");
			// A passed Roster takes precedence over roster_id; with neither, a blank roster is
			// created.
			if (roster != null) {
				// 家长端只能查看
				if ("parent_official".contains("parent")) {
					rollBookTitle.setText(R.string.parents_roster_look_title);
				} else {
					if (hasAudit) {
						rollBookTitle.setText(R.string.org_roster_add_student_title_str);

					} else {
						rollBookTitle.setText(R.string.org_roster_update_student_title_str);
					}
				}
				// bindRoster runs before parentAdapter exists, so its refreshParents call does
				// nothing here. The adapter created below reads the parents list that is already
				// filled.
				bindRoster(roster);
			} else if (!TextUtils.isEmpty(rosterId)) {
				loadRosterById(rosterId);
			} else {
				initNewRoster();
			}
		} else {
			initNewRoster();
		}

		// Both branches pass the same parents list; they differ only in the button visibility and
		// the boolean given to the adapter.
		if (hasAudit) {
			parentButton.setVisibility(View.GONE);
			parentAdapter = new ParentAdapter(mActivity, parents, null, parentButtonLayout, false, this);
			parentList.setAdapter(parentAdapter);
		} else {
			parentButton.setVisibility(View.VISIBLE);
			parentAdapter = new ParentAdapter(mActivity, parents, null, parentButtonLayout, true, this);
			parentList.setAdapter(parentAdapter);
		}

		if ("parent_official".contains("parent")) {
			saveButton.setVisibility(View.GONE);
			parentButton.setVisibility(View.GONE);
		} else {
			childLayout.findViewById(R.id.org_roster_add_child_icon_iv).setOnClickListener(actionClickListener);
			childLayout.findViewById(R.id.org_roster_add_child_icon_layout).setOnClickListener(actionClickListener);
			parentButton.setOnClickListener(actionClickListener);
			saveButton.setOnClickListener(actionClickListener);
		}
	}

	private class ActionClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.title_left_arrow:// 返回
				finish();
				break;
			case R.id.org_roster_add_save_btn:// 提交
				submit();
				break;
			case R.id.org_roster_add_child_icon_layout:
			case R.id.org_roster_add_child_icon_iv:
				// Each tap on the avatar image or its layout toggles the picture picker between
				// visible and gone.
				if (picturePicker.getVisibility() == View.VISIBLE) {
					picturePicker.setVisibility(View.GONE);
				} else {
					picturePicker.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.org_roster_add_parent_btn:// 添加家长
				// userTypes and commonInfo go to the parent form, whose result comes back under
				// request code 1 and is handled in onActivityResult.
				if (userTypes != null) {
					OrgRosterAddParentActivity.start(mActivity, userTypes, commonInfo, 1);
				}
				break;
			}
		}
	}

	/**
	 * 保存学生信息
	 */
	private void submit() {

		// The avatar and grade are written without checks. The remaining fields stop at the first
		// missing one with a toast, in this order: name, sex, year, tg_type, tg_zt, parents.
		// Fields read before a failing check are already written to roster, and lists cleared
		// below stay cleared until the next attempt.
		roster.user_img = childLayout.getAvatarImagePath();

		roster.grade = childLayout.getGradeStr();

		if (TextUtils.isEmpty(childLayout.getChildName())) {
			ToastUtil.show(OrgRosterAddActivity.this, "请输入姓名");
			return;
		}
		roster.user_name = childLayout.getChildName().toString();

		if (!StringUtil.isNotEmpty(childLayout.getSexStr())) {
			ToastUtil.show(OrgRosterAddActivity.this, "请选择性别");
			return;
		}
		roster.user_sex = childLayout.getSexStr();

		if (TextUtils.isEmpty(childLayout.getStudentYearStr())) {
			ToastUtil.show(OrgRosterAddActivity.this, "请选择年级");
			return;
		}
		roster.year = childLayout.getStudentYearStr();

		// Reuses an existing list by clearing it, or creates one when it is null or empty, so the
		// selection replaces the old values rather than adding to them.
		if (roster.tg_type != null && roster.tg_type.size() > 0) {
			roster.tg_type.clear();
		} else {
			roster.tg_type = new ArrayList<>();
		}

		if (childLayout.gettypeSel() == null || childLayout.gettypeSel().size() <= 0) {
			ToastUtil.show(OrgRosterAddActivity.this, "请选择托管类型");
			return;
		}

		roster.tg_type.addAll(childLayout.gettypeSel());

		if (roster.tag != null && roster.tag.size() > 0) {
			roster.tag.clear();
		} else {
			roster.tag = new ArrayList<>();
		}

		// Tags are optional: an empty selection leaves roster.tag as an empty list.
		if (childLayout.gettagsSel() != null && childLayout.gettagsSel().size() > 0) {
			roster.tag.addAll(childLayout.gettagsSel());
		}

		if (TextUtils.isEmpty(childLayout.gettg_ztStr())) {
			ToastUtil.show(OrgRosterAddActivity.this, "请选择托管状态");
			return;
		}

		roster.tg_zt = childLayout.gettg_ztStr();

		if (roster.parent != null && roster.parent.size() > 0) {
			roster.parent.clear();
		} else {
			roster.parent = new ArrayList<>();
		}
		// Parents are required. The entries are copied into roster.parent, so later removals from
		// parents do not change that list.
		if (parents != null && parents.size() > 0) {
			roster.parent.addAll(parents);
		} else {
			ToastUtil.show(OrgRosterAddActivity.this, "请添加家长信息");
			return;
		}

		// Each id falls back to 0 when its singleton is null.
		roster.teacher_id = UserInfo.getInstance(this) != null ? UserInfo.getInstance(this).user_id : 0;
		roster.cm_id = UserBean.getInstance(this) != null ? UserBean.getInstance(this).institution_id : 0;
		showProgress();
		RosterAddSaveSubscriber subscriber = new RosterAddSaveSubscriber(this);
		// The same subscriber receives the result on both paths.
		if (hasAudit) {
			AuditServiceImpl roseterRepository = new AuditServiceImpl();
			roseterRepository.audit(roster, "2", subscriber);
		} else {
			RosterSaveRepository rosterSaveRepository = new RosterSaveRepository();
			rosterSaveRepository.save(roster, subscriber);
		}
	}

	/**
	 * Gives the child form a blank record with empty tag and tg_type lists to render.
	 */
	public void initNewRoster() {
		roster = new Roster();
		roster.tag = new ArrayList<>();
		roster.tg_type = new ArrayList<>();
		childLayout.initAddRosterView(roster);
	}

	@Override
	public void onIndexSelected(int index) {
		// Removes only when index is below the list size. For example, with two parents index 1
		// removes the second one and index 2 is ignored.
		if (parents != null && parents.size() > index) {
			parents.remove(index);
			refreshParents();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// parents, the listener and the inflater must exist before initViews, which uses all
		// three.
		parents = new ArrayList<UserInfo>();
		actionClickListener = new ActionClickListener();
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		initViews();
		loadData();
	}

	public void bindRoster(Roster roster) {
		childLayout.initRosterView(roster);
		// Replaces rather than appends, so binding twice does not duplicate parents.
		parents.clear();
		if (roster != null) {
			if (roster.parent != null && roster.parent.size() > 0) {
				parents.addAll(roster.parent);
			}
		}
		refreshParents();
	}

	public void loadRosterById(String id) {
		RosterAddLoadSubscriber subscriber = new RosterAddLoadSubscriber(this);
		showProgress();
		RosterChildRepository repository = new RosterChildRepository();
		repository.load(subscriber, id);
	}

	public void refreshParents() {
		if (parentAdapter != null) {
			parentAdapter.notifyDataSetChanged();
		}
	}

	public void loadData() {
		RosterAddOptionsSubscriber subscriber = new RosterAddOptionsSubscriber(this);
		CommonRepository repository = new CommonRepository();
		repository.load(subscriber, true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK with request code 1 is handled. The returned UserInfo sits under the key
		// data, as OrgRosterAddParentActivity puts it, and each one is appended as a new entry.
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			case 1:
				if (data != null) {
					Bundle bundle = data.getExtras();
					if (bundle != null) {
						Serializable object = bundle.getSerializable("data");
						if (object != null && object instanceof UserInfo) {
							UserInfo user = (UserInfo) object;
							parents.add(user);
							refreshParents();
						}
					}
				}
				break;
			}
			break;
		}

	}

}
