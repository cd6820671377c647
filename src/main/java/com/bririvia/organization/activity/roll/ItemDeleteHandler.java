/*
 * Shows a confirmation dialog for one entry of the activity's signInfos when the count callback
 * fires with that entry's position. The custom view shows name, year with grade, class, tag, time
 * and teacher. Each of the tag, time and teacher fields comes from the first sign record when it
 * is present, and otherwise from the item, a default or the current user. Confirming hands the
 * item to DeleteConfirmListener, and cancelling goes to DeleteCancelListener.
 */
package com.bririvia.organization.activity.roll;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bririvia.Model.SignInfo;
import com.bririvia.Model.SignRecordInfo;
import com.bririvia.Model.UserInfo;
import com.bririvia.Model.YearBean;
import com.bririvia.callback.CountCallback;
import com.bririvia.wutopon.BaseInfo;
import com.bririvia.wutopon.dialog.CommonDialog;
import com.bririvia.wutopon.parent.R;

/**
 * 点击列表项后弹出删除签到的确认框
 */
class ItemDeleteHandler implements CountCallback {

	/**
	 * Package-visible so the dialog listeners built here can reach the activity through their
	 * owner reference.
	 */
	final OrgRollDetailsActivity activity;

	ItemDeleteHandler(OrgRollDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCountChanged(int pos) {
		int maxPos = activity.signInfos != null ? activity.signInfos.size() : 0;
		if (pos <= maxPos){
			final SignInfo item = activity.signInfos.get(pos);
			if(item != null){
			    CommonDialog.Builder builder = new CommonDialog.Builder(activity);
			    
			    View deleteView = LayoutInflater.from(activity).inflate(R.layout.org_detail_del_layout, null);
			    
			    TextView nameTV = (TextView)deleteView.findViewById(R.id.details_item_name_TV);
			    TextView yearTV = (TextView)deleteView.findViewById(R.id.details_item_year_TV);
			    TextView gradeTV = (TextView)deleteView.findViewById(R.id.details_item_grade_TV);
			    TextView tagTV = (TextView)deleteView.findViewById(R.id.details_item_tag_TV);
			    TextView timeTV = (TextView)deleteView.findViewById(R.id.details_item_time_TV);
			    TextView teacherTV = (TextView)deleteView.findViewById(R.id.details_item_teacher_TV);
			    
			    nameTV.setText(item.user_name);
			    yearTV.setText(item.year + "(" + YearBean.getInstance().getYearToGrade(item.year) + ")");
			    // A null or empty class name falls back to the default class label.
			    gradeTV.setText(TextUtils.isEmpty(item.class_name) ? activity.getString(R.string.roster_default_class_str) : item.class_name);
			    
			    // Only the first entry of sign_detail is used; a null or empty list leaves record
			    // null, so each field below takes its fallback.
			    SignRecordInfo record = (item != null && item.sign_detail != null && item.sign_detail.size() > 0) ? item.sign_detail.get(0) : null;
			    
			    if(record != null && !TextUtils.isEmpty(record.sign_time)){
			    	// Keeps the characters at indices 10 to 15 of the timestamp, so sign_time must
			    	// be at least 16 characters long.
			    	timeTV.setText(record.sign_time.substring(10, 16));
			    }else{
			    	// Without a record time, the item's own sign_time is cut the same way; when
			    	// that is empty, the current time from BaseInfo is shown unchanged.
			    	timeTV.setText(TextUtils.isEmpty(item.sign_time) ? BaseInfo.getCurrentTime1() : item.sign_time.substring(10, 16));
			    }
			    
			    if(record != null && record.teacher != null && !TextUtils.isEmpty(record.teacher.user_name)){
			    	teacherTV.setText(record.teacher.user_name);
			    }else{
			    	// Falls back to the current user's name, or an empty string when UserInfo
			    	// yields null.
			    	teacherTV.setText(UserInfo.getInstance(activity) != null ? UserInfo.getInstance(activity).user_name : "");
			    }
			    
			    if(record != null && !TextUtils.isEmpty(record.action_name)){
			    	tagTV.setText(record.action_name);
			    }else{
			    	tagTV.setText(R.string.org_roll_detail_student_sign_str);
			    }
			    
		        builder.setCustomView(deleteView);
		        builder.setCancelable(true);
		        builder.setPositiveButton(activity.getString(R.string.org_roll_detail_del_sign_str), new DeleteConfirmListener(this, item));
		        builder.setNegativeButton(activity.getString(R.string.org_roll_detail_del_cancel_str), new DeleteCancelListener(this));
		        builder.create().show();
			}
		}
	}
}
