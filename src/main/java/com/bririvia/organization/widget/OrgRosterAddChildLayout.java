/*
 * Builds a form view for entering or editing one child's roster record: avatar, name, sex,
 * enrolment year, class, sport types, tags and study status. Either initAddRosterView (defaults)
 * or initRosterView (values from a Roster) fills the fields, then asks the repositories for the
 * institution's type and tag lists. Choice dialogs come from DialogUtils, each with a listener
 * object that is handed this layout. The chosen values live in the string fields and selection
 * lists that the public getters return. Avatar picks are hooked to the host activity when it is a
 * BasePictureActivity, and each upload runs on its own new thread.
 */
package com.bririvia.organization.widget;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.appcommonlib.util.StringUtil;
import com.bririvia.Model.Roster;
import com.bririvia.Model.SessionInfo;
import com.bririvia.Model.Tags;
import com.bririvia.Model.TypeInfo;
import com.bririvia.Model.UserBean;
import com.bririvia.Model.YearBean;
import com.bririvia.net.common.TypeListRepository;
import com.bririvia.tag.TagsRepository;
import com.bririvia.wutopon.Activity.BasePictureActivity;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.dialog.DialogUtils;
import com.bririvia.wutopon.parent.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class OrgRosterAddChildLayout extends LinearLayout{
	private static final String TAG = "OrgRosterAddChildLayout.java";
	ImageView mAvatarIV;
	private View mAvatarLayout;
	private EditText mNameTV;
	
	TextView mSexTV;
	private View mSexLayout;
	private Dialog mSexDialog;
	
	TextView mYearTV;
	private View mYearLayout;
	private Dialog mYearDialog;
	
	TextView mTypeTV;
	private View mTypeLayout;
	private Dialog mTypeDialog;
	
	TextView mFlagTV;
	private View mFlagLayout;
	private Dialog mFlagDialog;
	
	TextView mStatusTV;
	private View mStatusLayout;
	private Dialog mStatusDialog;
	
	/**
	 * typeSel and tagsSel hold the current sport-type and tag selections; gettypeSel and
	 * gettagsSel return these same list objects, so callers see any later changes to them.
	 */
	ArrayList<TypeInfo> typeList1 = new ArrayList<TypeInfo>();
	ArrayList<Tags> tagsList = new ArrayList<Tags>();
	ArrayList<TypeInfo> typeSel = new ArrayList<TypeInfo>();
	ArrayList<Tags> tagsSel = new ArrayList<Tags>();
	
	private Dialog mGradeDialog;
	private View mGradeLayout;
	TextView mGradeTV;
	
	/**
	 * Selected values kept as plain strings for the getters; mGradeStr starts as the default class
	 * text from resources, set in initView.
	 */
	String imgPath = "";//头像
	String mGradeStr = "";//班级
	String mSexStr = "";// 性别
	String mStuYearStr = "";// 入读年份
	String mStatusStr = "";//在读状态
	
	private ItemClickListener myOnClickListener ;
	
	/**
	 * Set true by initAddRosterView and false by initRosterView.
	 */
	boolean isAdd = true;
	
	public OrgRosterAddChildLayout(Context context) {
		super(context);
		initView();
	}
	
	public OrgRosterAddChildLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	@TargetApi(11)
	public OrgRosterAddChildLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	/**
	 * Starts no thread itself: it passes the stored user's institution_id and a TagsSubscriber
	 * bound to this layout to TagsRepository.loadTags. When UserBean.getInstance returns null, no
	 * request is made.
	 */
	private void getTagThread(){
		TagsSubscriber tagsSubscriber = new TagsSubscriber(this);
		UserBean user = UserBean.getInstance(getContext());
		if(user!=null){
			TagsRepository repository = new TagsRepository();
			repository.loadTags(user.institution_id, tagsSubscriber, true);
		}
		
	}
	
	/**
	 * Same pattern as getTagThread, but for sport types through TypeListRepository.load with a
	 * RosterTypeSubscriber.
	 */
	private void getTypeThread(){
		RosterTypeSubscriber subscriber = new RosterTypeSubscriber(this);
		UserBean user = UserBean.getInstance(getContext());
		if(user!=null){
			TypeListRepository repository = new TypeListRepository();
			repository.load(user.institution_id, subscriber, true);
		}
		
	}
	
	
	/**
	 * Requests types first, then tags; both init*RosterView methods end by calling this.
	 */
	private void initDataThread(){
		getTypeThread();
		getTagThread();

	}
	
	/**
	 * Builds the tag multi-choice dialog from the given names and initial check states. Until a
	 * caller invokes it, mFlagDialog stays null and showFlagDialog does nothing.
	 */
	final void initFlagDialog(String[] flagNames,boolean[] defaultSelect){
		TagMultiChoiceListener tagMultiListener = new TagMultiChoiceListener(this,flagNames);
		mFlagDialog = DialogUtils.createMultiChoiceDialog(getContext(), "", flagNames, defaultSelect, tagMultiListener, null, true);
	}
	
	/**
	 * Options come from the org_sex_list_str array; SexDialogListener receives this layout so it
	 * can report the choice.
	 */
	private void initSexDialog(){
		SexDialogListener sexListener = new SexDialogListener(this);
		mSexDialog = DialogUtils.createSingleChoiceDialog(getContext(), "", getResources().getStringArray(R.array.org_sex_list_str),sexListener, null, true);
	}
	/**
	 * Two options in fixed order: org_roster_zt_str first, then org_roster_lx_str.
	 */
	private void initStatusDialog(){
		StatusDialogListener statusListener = new StatusDialogListener(this);
		String[] statusStrs = new String[]{getResources().getString(R.string.org_roster_zt_str),getResources().getString(R.string.org_roster_lx_str)};
		mStatusDialog = DialogUtils.createSingleChoiceDialog(getContext(), "", statusStrs,statusListener, null, true);
	}

	
	/**
	 * Builds the sport-type multi-choice dialog; mTypeDialog stays null until this runs.
	 */
	final void initTypeDialog(String[] flagNames,boolean[] defaultSelect){
		TypeMultiChoiceListener typeMultiListener = new TypeMultiChoiceListener(this,flagNames);
		mTypeDialog = DialogUtils.createMultiChoiceDialog(getContext(), "", flagNames, defaultSelect, typeMultiListener, null, true);
	}
	
	private void initView(){
		// Inflation must come first, since every findViewById below searches the inflated content.
		inflate(getContext(), R.layout.org_roster_add_child_item, this);
		myOnClickListener = new ItemClickListener();
		mGradeStr = getResources().getString(R.string.roster_default_class_str);
		mAvatarIV = (ImageView)findViewById(R.id.org_roster_add_child_icon_iv);
		mAvatarLayout = findViewById(R.id.org_roster_add_child_icon_layout);
		mNameTV = (EditText)findViewById(R.id.org_roster_add_child_name_tv);

		mSexTV = (TextView)findViewById(R.id.org_roster_add_child_sex_tv);
		mSexLayout = findViewById(R.id.org_roster_add_child_sex_layout);
		
		mYearTV = (TextView)findViewById(R.id.org_roster_add_child_year_tv);
		mYearLayout = findViewById(R.id.org_roster_add_child_year_layout);
		
		mTypeTV = (TextView)findViewById(R.id.org_roster_add_child_type_tv);
		mTypeLayout = findViewById(R.id.org_roster_add_child_type_layout);
		
		mFlagTV = (TextView)findViewById(R.id.org_roster_add_child_flag_tv);
		mFlagLayout = findViewById(R.id.org_roster_add_child_flag_layout);
		
		mStatusTV = (TextView)findViewById(R.id.org_roster_add_child_status_tv);
		mStatusLayout = findViewById(R.id.org_roster_add_child_status_layout);
		
		mGradeLayout = findViewById(R.id.org_roster_add_child_class_layout);
		mGradeTV = (TextView)findViewById(R.id.org_roster_add_child_class_tv);
		
		setImageLayout();
		// Sex and status dialogs are built here because their options come only from resources.
		// The year, grade, type and flag dialogs wait for their own init methods.
		initSexDialog();
		initStatusDialog();
		if("parent_official".contains("parent")){
			mNameTV.setEnabled(false);
		}else{
			mSexLayout.setOnClickListener(myOnClickListener);
			mYearLayout.setOnClickListener(myOnClickListener);
			mTypeLayout.setOnClickListener(myOnClickListener);
			mFlagLayout.setOnClickListener(myOnClickListener);
			mStatusLayout.setOnClickListener(myOnClickListener);
			mGradeLayout.setOnClickListener(myOnClickListener);
		}
	}
	
	/***
	 * 设置上传头像的回调
	 */
	private void setImageLayout(){
		// A PicturePickCallback is registered only when the context is a BasePictureActivity; in
		// any other context no picture callback is set.
		if(getContext()!=null&&getContext() instanceof BasePictureActivity){
			((BasePictureActivity)getContext()).setOnImageChoiceListener(new PicturePickCallback(this));
		}
	}
	
	/**
	 * Dispatches by view id to the matching show method; an id not listed does nothing.
	 */
	private class ItemClickListener implements OnClickListener{
				@Override
				public void onClick(View arg0){
					switch(arg0.getId()){
					case R.id.org_roster_add_child_sex_layout:
						showSexDialog();
						break;
					case R.id.org_roster_add_child_year_layout:
						showYearDialog();
						break;
					case R.id.org_roster_add_child_class_layout:
						showGradeDialog();
						break;
					case R.id.org_roster_add_child_type_layout:
						showTypeDialog();
						break;
					case R.id.org_roster_add_child_flag_layout:
						showFlagDialog();
						break;
					case R.id.org_roster_add_child_status_layout:
						showStatusDialog();
						break;
					}
				}
			
	}
	
	/**
	 * Each show method does nothing while its dialog is null (not yet built) or already showing,
	 * so repeated taps never stack a second copy.
	 */
	private void showFlagDialog(){
		if(mFlagDialog!=null){
			if(!mFlagDialog.isShowing()){
				mFlagDialog.show();
			}
		}
	}
	
	/**
	 * mGradeDialog stays null until initGradeDialogs is called.
	 */
	private void showGradeDialog(){
		if(mGradeDialog!=null){
			if(!mGradeDialog.isShowing()){
				mGradeDialog.show();
			}
		}
	}
	
	private void showSexDialog(){
		if(mSexDialog!=null){
			if(!mSexDialog.isShowing()){
				mSexDialog.show();
			}
		}
	}
	
	private void showStatusDialog(){
		if(mStatusDialog!=null){
			if(!mStatusDialog.isShowing()){
				mStatusDialog.show();
			}
		}
	}
	
	private void showTypeDialog(){
		if(mTypeDialog!=null){
			if(!mTypeDialog.isShowing()){
				mTypeDialog.show();
			}
		}
	}
	
	private void showYearDialog(){
		if(mYearDialog!=null){
			if(!mYearDialog.isShowing()){
				mYearDialog.show();
			}
		}
	}
	
	
	/**
	 * Each call starts a fresh thread running a PictureUploadTask; no thread is kept or reused, so
	 * two quick picks start two uploads.
	 */
	final void uploadPicThread(String localUrl) {
		new Thread(new PictureUploadTask(this, localUrl)).start();
	}
	

	/***
	 * 返回学生头像
	 * @return
	 */
	public String getAvatarImagePath(){
		// In this class only initRosterView sets imgPath, and only from a non-empty user_img;
		// otherwise it stays an empty string.
		return imgPath;
	}
	/***
	 * 学生名称
	 * @return
	 */
	public String getChildName(){
		// Read from the EditText on each call, so it reflects whatever text is currently typed.
		return mNameTV.getText().toString();
	}
	/***
	 * 班级
	 * @return
	 */
	public String getGradeStr(){
		return mGradeStr;
	}
	/***
	 * 性别、
	 * @return
	 */
	public String getSexStr(){
		return mSexStr;
	}
	/***
	 * 学生入学年份
	 * @return
	 */
	public String getStudentYearStr(){
		return mStuYearStr;
	}
	/***
	 * 标签
	 * @return
	 */
	public ArrayList<Tags> gettagsSel(){
		return tagsSel;
	}
	
	/***
	 * 在读状态
	 * @return
	 */
	public String gettg_ztStr(){
		return mStatusStr;
	}
	
	/***
	 * 运动类型
	 * @return
	 */
	public ArrayList<TypeInfo> gettypeSel(){
		return typeSel;
	}
	/***
	 * 添加数据
	 * @param roster
	 */
	public void initAddRosterView(Roster roster){
		isAdd = true;
		// New records default to male, both in the stored value and in the shown text.
		mSexStr = "male";
		mSexTV.setText(R.string.org_me_setting_male_sex_str);
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		SimpleDateFormat msdf = new SimpleDateFormat("MM");
		Date d = new Date();
		int month = Integer.valueOf(msdf.format(d));
		int tmpYear = 0;
		// Months 1 to 8 count as the first half and use the previous calendar year; months 9 to 12
		// keep the current year. For example, month 8 of year Y gives Y-1, and month 9 gives Y.
		if(month<9){//上半年
			tmpYear = 0;
		}else{//下半年
			tmpYear = 1;
		}
		String mYear = sdf.format(d);
		if(tmpYear==0){//上半年算去年
			mYear = "" + (Integer.valueOf(mYear)-1);
		}
		mStuYearStr = mYear;
		// The label always shows the first-grade suffix, since the default year is the current
		// school year.
		mYearTV.setText(mStuYearStr + "(一年级)");
		// The stored status is the org_roster_zt_zt_str text while the shown text is
		// org_roster_zt_str; initRosterView compares against the stored form.
		mStatusStr = getResources().getString(R.string.org_roster_zt_zt_str);
		mGradeTV.setText(mGradeStr);
		mStatusTV.setText(getResources().getString(R.string.org_roster_zt_str));
		initDataThread();
	}
	
	/***
	 * 班级列表
	 * @param gradeNames
	 */
	public void initGradeDialogs(String[] gradeNames){
		
		// GradeDialogListener receives the same gradeNames array the dialog shows.
		GradeDialogListener gradeListener = new GradeDialogListener(this,gradeNames);
		mGradeDialog = DialogUtils.createSingleChoiceDialog(getContext(), "", gradeNames, gradeListener, null, true);
	}
	
	/***
	 * 编辑数据
	 * @param roster
	 */
	public void initRosterView(Roster roster){
		isAdd = false;
		// When user_img is empty, imgPath keeps its prior value, and displayImage3 is still called
		// with it, passing default_avatar for both drawable arguments.
		if(StringUtil.isNotEmpty(roster.user_img)){
			imgPath = roster.user_img;
		}
		ImageLoaderUtil.displayImage3(getContext(), imgPath, mAvatarIV, R.drawable.default_avatar, R.drawable.default_avatar);
		
		if(StringUtil.isNotEmpty(roster.user_name)){
			mNameTV.setText(roster.user_name);
		}
		
		// Any non-empty value other than exactly "female" is treated as male; an empty value
		// leaves mSexStr and the text as they were.
		if(StringUtil.isNotEmpty(roster.user_sex)){
			if(roster.user_sex.equals("female")){
				mSexStr = "female";
				mSexTV.setText(R.string.org_me_setting_female_sex_str);
			}else{
				mSexStr = "male";
				mSexTV.setText(R.string.org_me_setting_male_sex_str);
			}
		}
		
		if(!TextUtils.isEmpty(roster.year)){
			mStuYearStr = roster.year;
			// The label appends the grade that YearBean derives from the year string.
			mYearTV.setText(roster.year + "(" + YearBean.getInstance().getYearToGrade(roster.year) +")");
		}
		//运动类型
		if(roster.tg_type!=null&&roster.tg_type.size()>0){
			typeSel.addAll(roster.tg_type);
			mTypeTV.setText(roster.getTgZtName());
		}else{
			roster.tg_type = new ArrayList<TypeInfo>();
		}
		//标签
		if (roster.tag != null && roster.tag.size() > 0) {
			tagsSel.addAll(roster.tag);
			mFlagTV.setText(roster.getTagName());
		}else{
			roster.tag = new ArrayList<Tags>();
		}
		//班级
		if(!TextUtils.isEmpty(roster.grade)){
			mGradeStr = roster.grade;
		}
		mGradeTV.setText(mGradeStr);
		//在读
		if(!TextUtils.isEmpty(roster.tg_zt)){
			mStatusStr = roster.tg_zt;
			String conrastVlaue = getResources().getString(R.string.org_roster_zt_zt_str);
			if(roster.tg_zt.equals(conrastVlaue)){
				mStatusTV.setText(getResources().getString(R.string.org_roster_zt_str));
			}else{
				mStatusTV.setText(getResources().getString(R.string.org_roster_lx_str));
			}
		}else{
			// An empty status falls back to the same defaults that initAddRosterView sets.
			mStatusStr = getResources().getString(R.string.org_roster_zt_zt_str);
			mStatusTV.setText(getResources().getString(R.string.org_roster_zt_str));
		}
		initDataThread();
	}
	
	
	/***
	 * 年份列表
	 * @param list
	 */
	public void initYearDialogs(ArrayList<SessionInfo>list,String[]yearNames){
		
		// YearDialogListener gets both the SessionInfo list and the names, so a chosen index can
		// be matched to its session entry.
		YearDialogListener yearListener = new YearDialogListener(this,list,yearNames);
		mYearDialog = DialogUtils.createSingleChoiceDialog(getContext(), "", yearNames, yearListener, null, true);
	}
	
}
