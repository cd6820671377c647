/*
 * Binds SignInfo records into rows showing avatar, name, class, school year with its grade, and
 * the time, checker and action taken from the record's first sign_detail entry, with fallbacks
 * when those are missing. A tap on a row's checkbox reaches the ViewActionCallback as the position
 * in text form. A long press on the row reports its position to the CountCallback. Both listeners
 * read these callbacks from the adapter's package-visible fields. setShowCheckbox switches
 * checkbox visibility for rows that are not late, while late rows always show a checked, disabled
 * box.
 */
package com.bririvia.organization.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririvia.Model.SignInfo;
import com.bririvia.Model.SignRecordInfo;
import com.bririvia.Model.UserInfo;
import com.bririvia.Model.YearBean;
import com.bririvia.callback.CountCallback;
import com.bririvia.callback.ViewActionCallback;
import com.bririvia.wutopon.BaseInfo;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.recyclerView.BaseRecyclerAdapter;
import com.bririvia.wutopon.widget.recyclerView.ViewHolder;

import java.util.List;

public class RollDetailsAdapter extends BaseRecyclerAdapter {

    /**
     * Package-visible so RollDetailsClickListener and RollDetailsLongClickListener can reach them;
     * either may be null, and those listeners check for it.
     */
    ViewActionCallback clickListener;
    CountCallback longClickListener;
    private List<SignInfo> signInfos;
    private LayoutInflater inflater;
    private Context context;


    /**
     * Read on every bind, so after changing it the caller must refresh the list, for example with
     * notifyDataSetChanged, before rows already on screen change.
     */
    private boolean showCheckbox = false;

    public RollDetailsAdapter(Context context, List<SignInfo> objectList, View header, View footer, ViewActionCallback clickListener, CountCallback longClickListener) {
        super(header, footer);
        this.longClickListener = longClickListener;
        inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        this.signInfos = objectList;
        this.context = context;
        this.clickListener = clickListener;
    }

    public void setShowCheckbox(boolean showCheckbox) {
        this.showCheckbox = showCheckbox;
    }

    @Override
    protected int getCount() {
        return (signInfos == null ? 0 : signInfos.size());
    }

    @Override
    protected void getView(ViewHolder holder, int position) {
        if (holder == null || !(holder instanceof RollDetailsViewHolder)) return;

        SignInfo info = signInfos.get(position);
        RollDetailsViewHolder viewHolder = (RollDetailsViewHolder) holder;
        // The keyed setTag needs an app resource id as its key; the checkbox's own view id
        // qualifies. The stored position lets code holding only the checkbox find its row.
        viewHolder.checkBox.setTag(viewHolder.checkBox.getId(), position);
        // A late student's box is disabled here and checked below, so it cannot be unticked from
        // the list.
        if (info.is_late) {
            //迟到的禁用
            viewHolder.checkBox.setEnabled(false);
        } else {
            viewHolder.checkBox.setEnabled(true);
        }

        viewHolder.itemView.setTag(position);
        viewHolder.checkBox.setOnClickListener(new RollDetailsClickListener(this, position));
        viewHolder.checkBox.setChecked(info.is_late);
        // INVISIBLE rather than GONE keeps the box's space, so the row layout does not shift when
        // the mode changes.
        viewHolder.checkBox.setVisibility(showCheckbox || info.is_late ? View.VISIBLE : View.INVISIBLE);
        //头像
        ImageLoaderUtil.displayImage3(context, info == null ? "" : info.user_img, viewHolder.avatarView, R.drawable.default_avatar, R.drawable.default_avatar);
        //姓名
        viewHolder.nameView.setText(info.user_name);
        //班级
        viewHolder.gradeView.setText(!TextUtils.isEmpty(info.class_name) ? info.class_name : context.getString(R.string.roster_default_class_str));

        SignRecordInfo recordInfo = null;
        // Only the first sign_detail entry is used; a null or empty list leaves recordInfo null,
        // and every field below takes its fallback.
        if (info != null && info.sign_detail != null && info.sign_detail.size() > 0) {
            recordInfo = info.sign_detail.get(0);
        }
        //时间
        if (recordInfo != null && !TextUtils.isEmpty(recordInfo.sign_time)) {
            // Characters 10 to 15 are taken, so the value must be at least 16 characters long or
            // substring throws. For a value shaped yyyy-MM-dd HH:mm:ss, the result is a space
            // followed by HH:mm.
            viewHolder.timeView.setText(recordInfo.sign_time.substring(10, 16));
        } else if (!TextUtils.isEmpty(info.sign_time)) {
            viewHolder.timeView.setText(info.sign_time.substring(10, 16));
        } else {
            // With no time on either the record or the SignInfo, the current time from BaseInfo is
            // shown.
            viewHolder.timeView.setText(BaseInfo.getCurrentTime1());
        }
        //考勤人
        if (recordInfo != null && recordInfo.teacher != null && !TextUtils.isEmpty(recordInfo.teacher.user_name)) {
            viewHolder.teacherView.setText(recordInfo.teacher.user_name);
        } else {
            // Falls back to the name of the UserInfo returned by getInstance(context), or to an
            // empty name when that returns null.
            viewHolder.teacherView.setText(UserInfo.getInstance(context) != null ? UserInfo.getInstance(context).user_name : "");
        }

        if (recordInfo != null && !TextUtils.isEmpty(recordInfo.action_name)) {
            viewHolder.tagView.setText(recordInfo.action_name);
        } else {
            // The int overload of setText loads the default sign-action string resource.
            viewHolder.tagView.setText(R.string.org_roll_detail_student_sign_str);
        }

        // Shows the year, then YearBean's grade for that year in parentheses.
        viewHolder.yearView.setText(info.year + "(" + YearBean.getInstance().getYearToGrade(info.year) + ")");
        viewHolder.itemView.setOnLongClickListener(new RollDetailsLongClickListener(this, position));
    }

    @Override
    protected ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.org_roll_details_item, parent, false);
        return new RollDetailsViewHolder(view);
    }

    private static class RollDetailsViewHolder extends ViewHolder {
        private TextView yearView;
        private TextView tagView;
        private TextView gradeView;
        private ImageView avatarView;
        private TextView nameView;
        private View rollLayout;
        private TextView timeView;
        private TextView teacherView;
        private View leaveLayout;
        private TextView leaveTagView;
        private TextView leaveTimeView;
        private TextView leaveTeacherView;
        private CheckBox checkBox;

        public RollDetailsViewHolder(View itemView) {
            super(itemView);
            yearView = (TextView) itemView.findViewById(R.id.org_roll_details_item_year_TV);
            leaveTagView = (TextView) itemView.findViewById(R.id.org_roll_details_item_leave_tag_TV);
            tagView = (TextView) itemView.findViewById(R.id.org_roll_details_item_tag_TV);
            gradeView = (TextView) itemView.findViewById(R.id.org_roll_details_item_grade_TV);
            avatarView = (ImageView) itemView.findViewById(R.id.org_roll_details_item_avatar_IV);
            nameView = (TextView) itemView.findViewById(R.id.org_roll_details_item_name_TV);
            rollLayout = (View) itemView.findViewById(R.id.org_roll_details_item_roll_layout);
            timeView = (TextView) itemView.findViewById(R.id.org_roll_details_item_time_TV);
            teacherView = (TextView) itemView.findViewById(R.id.org_roll_details_item_teacher_TV);
            leaveLayout = (View) itemView.findViewById(R.id.org_roll_details_item_leave_layout);
            leaveTimeView = (TextView) itemView.findViewById(R.id.org_roll_details_item_leave_time_TV);
            leaveTeacherView = (TextView) itemView.findViewById(R.id.org_roll_details_item_leave_teacher_TV);
            checkBox = (CheckBox) itemView.findViewById(R.id.org_roll_details_item_function_cb);
            // The leave section is hidden once when the holder is created; getView never changes
            // its visibility.
            leaveLayout.setVisibility(View.GONE);
        }


    }
}
