/*
 * Binds a list of ApplyTeacher entries into recycler rows of avatar, name and an accept button, on
 * top of BaseRecyclerAdapter, which receives the header and footer views. Rows whose state is 1
 * get an enabled, highlighted button wired to ApplyAcceptClickListener. Every other state gets a
 * disabled button with the already-applied label. The activity field is package-visible because
 * the accept listener and its subscriber use it for progress, toasts and strings, and they call
 * notifyDataSetChanged here after a successful accept.
 */
package com.bririvia.organization.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririvia.Model.ApplyTeacher;
import com.bririvia.wutopon.Activity.BaseActivity;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.CircleImageView;
import com.bririvia.wutopon.widget.recyclerView.BaseRecyclerAdapter;
import com.bririvia.wutopon.widget.recyclerView.ViewHolder;

import java.util.List;

public class ApplyTeacherAdapter extends BaseRecyclerAdapter {

    private List<ApplyTeacher> applyTeachers;
    private LayoutInflater inflater;
    /**
     * Shared with ApplyAcceptClickListener and ApplyAcceptSubscriber, which call its showProgress,
     * hideProgress and getString.
     */
    BaseActivity activity;

    public ApplyTeacherAdapter(BaseActivity activity, List<ApplyTeacher> objectList, View header, View footer) {
        super(header, footer);
        inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        this.applyTeachers = objectList;
        this.activity = activity;
    }

    @Override
    protected int getCount() {
        // A null list counts as zero rows instead of throwing.
        return (applyTeachers == null ? 0 : applyTeachers.size());
    }

    @Override
    protected void getView(ViewHolder holder, int position) {
        // Holders of any other type are left untouched.
        if (holder == null || !(holder instanceof ApplyTeacherViewHolder)) return;
        ApplyTeacherViewHolder viewHolder = (ApplyTeacherViewHolder) holder;

        final ApplyTeacher applyTeacher = applyTeachers.get(position);
        ImageLoaderUtil.displayImage3(activity, applyTeacher.user.user_img, viewHolder.avatarView, R.drawable.default_avatar, R.drawable.default_avatar);
        viewHolder.nameView.setText(applyTeacher.user.user_name);
        // Both branches set enabled state, text, background and text color, because a recycled
        // holder keeps whatever its previous row set. The else branch clears no listener, so
        // disabling the button is what stops clicks there.
        if (applyTeacher.state == 1) {
            viewHolder.acceptButton.setEnabled(true);
            viewHolder.acceptButton.setText(activity.getString(R.string.org_apply_accept_id));
            viewHolder.acceptButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btn_yellow));
            viewHolder.acceptButton.setTextColor(activity.getResources().getColor(R.color.white));
            viewHolder.acceptButton.setOnClickListener(new ApplyAcceptClickListener(this, applyTeacher));
        } else {
            viewHolder.acceptButton.setEnabled(false);
            viewHolder.acceptButton.setText(activity.getString(R.string.org_already_apply_id));
            viewHolder.acceptButton.setBackgroundDrawable(null);
            viewHolder.acceptButton.setTextColor(activity.getResources().getColor(R.color.text_hint));
        }

        viewHolder.itemView.setTag(position);
    }

    @Override
    protected ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.org_apply_teacher_item, parent, false);
        return new ApplyTeacherViewHolder(view);
    }

    private static class ApplyTeacherViewHolder extends ViewHolder {
        private CircleImageView avatarView;
        private TextView nameView;
        private TextView whoView;
        private TextView acceptButton;

        public ApplyTeacherViewHolder(View itemView) {
            super(itemView);
            avatarView = (CircleImageView) itemView.findViewById(R.id.org_apply_img_id);
            nameView = (TextView) itemView.findViewById(R.id.org_colleagues_name_id);
            whoView = (TextView) itemView.findViewById(R.id.org_apply_who_id);
            acceptButton = (TextView) itemView.findViewById(R.id.org_apply_accept_id);
        }
    }
}
