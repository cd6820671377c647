/*
 * Shows one child's record, chosen by a roster id. start stores the id as the "rosterId" extra,
 * and onCreate reads it back. initViews then binds the name, avatar, sex, year, class and flag
 * views and hides the tag area. Finally loadChild requests the record from RosterChildRepository
 * and passes ChildDetailSubscriber the result. The view fields and createTagView are not private,
 * so code outside this class can write into them.
 */
package com.bririvia.parents.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririvia.b.roster.RosterChildRepository;
import com.bririvia.wutopon.Activity.BaseActivity;
import com.bririvia.wutopon.parent.R;

/**
 * 孩子档案：姓名、头像、性别、年份(年级)、班级、标签及托管类型。
 */
public class ParentsChildDetailsActivity extends BaseActivity {

    TextView rollBookView;
    TextView sexView;
    TextView yearView;
    TextView classView;
    TextView flagView;
    ImageView avatarView;
    ViewGroup tagLayout;

    /**
     * Stays empty when no extra was supplied, so the load is never given null.
     */
    private String rosterId = "";

    public static void start(Context context, String rosterId) {
        Intent intent = new Intent();
        intent.putExtra("rosterId", rosterId);
        intent.setClass(context, ParentsChildDetailsActivity.class);
        context.startActivity(intent);
    }

    private void initViews() {
        setContentView(R.layout.parents_child_details_layout);
        findViewById(R.id.title_left_arrow).setOnClickListener(new BackClickListener(this));
        rollBookView = (TextView) findViewById(R.id.child_name_tv);
        avatarView = (ImageView) findViewById(R.id.avatar_iv);
        sexView = (TextView) findViewById(R.id.child_sex_tv);
        yearView = (TextView) findViewById(R.id.child_year_tv);
        classView = (TextView) findViewById(R.id.child_class_tv);
        flagView = (TextView) findViewById(R.id.child_flag_tv);
        tagLayout = (ViewGroup) findViewById(R.id.child_tag_layout);
        // The tag area starts hidden and stays so until something makes it visible.
        tagLayout.setVisibility(View.GONE);
    }

    private void loadChild() {
        showProgress();
        // Progress is shown before the request is sent.
        new RosterChildRepository().load(new ChildDetailSubscriber(this), rosterId);
    }

    /**
     * One care-type row: its icon and its name.
     */
    final View createTagView(int iconRes, String name) {
        // tagLayout is passed only for layout parameters with attachToRoot false, so the caller
        // must add the returned view itself.
        View view = LayoutInflater.from(this).inflate(R.layout.parents_child_details_tag_item, tagLayout, false);
        ((ImageView) view.findViewById(R.id.tag_icon_iv)).setImageResource(iconRes);
        ((TextView) view.findViewById(R.id.tag_name_tv)).setText(name);
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwrites the default only when the extra is present.
        if (getIntent() != null && getIntent().getStringExtra("rosterId") != null) {
            rosterId = getIntent().getStringExtra("rosterId");
        }
        // Views are bound before the load starts, so they exist by the time a result can be
        // applied.
        initViews();
        loadChild();
    }
}
