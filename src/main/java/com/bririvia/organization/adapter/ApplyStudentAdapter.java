/*
 * Binds pending student applications into recycler rows. Each row shows the first parent's avatar,
 * the child's name, the year with its grade and the applicant type. Rows whose state is "1" get an
 * active accept button wired to ApplyClickListener, which starts the duplicate-child check. The
 * activity and the presenter are kept package-visible so that the listener and subscriber classes
 * can show progress, start screens and set the selected position.
 */
package com.bririvia.organization.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririvia.Model.Roster;
import com.bririvia.Model.UserInfo;
import com.bririvia.Model.YearBean;
import com.bririvia.organization.contact.RosterFragment;
import com.bririvia.wutopon.Activity.BaseActivity;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.CircleImageView;
import com.bririvia.wutopon.widget.recyclerView.BaseRecyclerAdapter;
import com.bririvia.wutopon.widget.recyclerView.ViewHolder;

import java.util.List;

public class ApplyStudentAdapter extends BaseRecyclerAdapter {
    private LayoutInflater inflater;
    private List<Roster> rosters;
    /**
     * Package-private so that the apply listeners can show or hide progress and start the audit
     * screen.
     */
    BaseActivity activity;
    /**
     * The apply listeners call setSelectedPosition on it, with the row position or with -1.
     */
    RosterFragment presenter;
    public ApplyStudentAdapter(BaseActivity activity,RosterFragment presenter, List<Roster> rosters, View mHeaderView,View mFootView) {
        super(mHeaderView,mFootView);
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.rosters=rosters;
        this.activity=activity;
        this.presenter=presenter;
    }



    @Override
    protected int getCount() {
            // A null list counts as empty.
            return ( rosters != null ? this.rosters.size() : 0 );
    }



    @Override
    protected void getView(ViewHolder holder, int position) {
        // Holders of any other type are left unbound.
        if (holder==null||!(holder instanceof ApplyStudentHolder))return;
        ApplyStudentHolder studentHolder= (ApplyStudentHolder) holder;
        Roster item = this.rosters.get(position);
        UserInfo userInfo=null;
        // The avatar comes from the first parent; with no parents, an empty URL makes the loader
        // show default_avatar.
        if (item!=null&&item.parent!=null&&item.parent.size()>0){
            userInfo=item.parent.get(0);
            ImageLoaderUtil.displayImage3(activity, userInfo.user_img, studentHolder.avatar, R.drawable.default_avatar ,R.drawable.default_avatar );
        }else{
            ImageLoaderUtil.displayImage3(activity, "", studentHolder.avatar, R.drawable.default_avatar ,R.drawable.default_avatar );
        }
        studentHolder.name.setText(item.user_name);

        // The raw year is followed by the grade that YearBean derives from it, shown in
        // parentheses.
        studentHolder.year.setText(item.year+"("+ YearBean.getInstance().getYearToGrade(item.year)+")");
        // The type label is hidden when empty, so rows without a type take no space for it.
        if (!TextUtils.isEmpty(item.user_type_name)) {
            studentHolder.type.setText(item.user_type_name);
            studentHolder.type.setVisibility(View.VISIBLE);
        }else{
            studentHolder.type.setVisibility(View.GONE);
        }
        // state "1": the application can still be accepted
        if (!TextUtils.isEmpty(item.state)&&item.state.equals("1")){
            // Both branches set enabled state, text, background and colour, because a recycled
            // holder may still carry the other state.
            studentHolder.acceptButton.setEnabled(true);
            studentHolder.acceptButton.setText(activity.getString(R.string.org_apply_accept_id));
            studentHolder.acceptButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btn_yellow));
            studentHolder.acceptButton.setTextColor(activity.getResources().getColor(R.color.white));
            // The listener captures the item and its position at bind time.
            studentHolder.acceptButton.setOnClickListener(new ApplyClickListener(this,item,position));
        }else {
            studentHolder.acceptButton.setEnabled(false);
            studentHolder.acceptButton.setText(activity.getString(R.string.org_already_apply_id));
            studentHolder.acceptButton.setBackgroundDrawable(null);
            studentHolder.acceptButton.setTextColor(activity.getResources().getColor(R.color.text_hint));
        }

        // The tag holds the adapter position of the row.
        studentHolder.itemView.setTag(position);
    }

    @Override
    protected ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with attachToRoot false, as RecyclerView requires.
        View view = this.inflater.inflate(R.layout.org_apply_student_item, parent, false);
        return new ApplyStudentHolder(view);
    }

    /**
     * Caches the row's views so that binding does not repeat findViewById.
     */
    private static  class ApplyStudentHolder extends ViewHolder{
        private CircleImageView avatar;
        private TextView name;
        private TextView type;
        private TextView  acceptButton;
        private TextView year;
        public ApplyStudentHolder(View itemView) {
            super(itemView);
            avatar = ((CircleImageView)itemView.findViewById(R.id.org_apply_img_id));
            name = ((TextView)itemView.findViewById(R.id.org_colleagues_name_id));
            type = ((TextView)itemView.findViewById(R.id.org_apply_who_id));
            acceptButton = ((TextView)itemView.findViewById(R.id.org_apply_accept_id));
            year=(TextView)itemView.findViewById(R.id.org_colleagues_year_id);

        }
    }


}
