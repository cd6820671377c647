/*
 * Shows a course's pages in a SwipeRecyclerView, with a back arrow and a share button in the title
 * bar. onCreate reads the CourseInfo extra and creates the click listener and the URL list before
 * calling initViews, which relies on all three. initViews sets the title, builds one URL per page
 * from courseInfo.page_num through getLearningUrl, and hands the list to a PhotoAdapter.
 */
package com.bririvia.wutopon.Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bririvia.Model.CourseInfo;
import com.bririvia.wutopon.adapter.PhotoAdapter;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.ShareDialog;
import com.bririvia.wutopon.widget.recyclerView.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.TextUtils;

public class SchoolDetailsActivity extends BaseActivity {


    private View titleLeftArrowView;
    private View shareButton;
    private LayoutInflater inflater;
    private View layoutView;
    private View emptyView;
    private SwipeRecyclerView recyclerView;
    private ToolbarClickListener clickListener;
    /**
     * Created in onCreate before initViews fills it; it stays empty when there is no courseInfo or
     * no page count.
     */
    private List<String> pageUrls;
    private PhotoAdapter adapter;
    private CourseInfo courseInfo;

    private TextView titleView;

    private void initViews() {
        // The layout is set here rather than in onCreate, so every findViewById below depends on
        // this call.
        setContentView(R.layout.school_detail_layout);
        layoutView = findViewById(R.id.layout);
        titleView = (TextView) findViewById(R.id.title_about);
        // This is the Apache TextUtils. An empty or missing learning_title leaves the layout's own
        // title text.
        if (courseInfo != null && !TextUtils.isEmpty(courseInfo.learning_title)) {
            titleView.setText(courseInfo.learning_title);
        }
        emptyView = findViewById(R.id.oh_no_empty);
        titleLeftArrowView = findViewById(R.id.title_left_arrow);
        shareButton = findViewById(R.id.title_share_btn);
        titleLeftArrowView.setOnClickListener(clickListener);
        shareButton.setOnClickListener(clickListener);
        if (courseInfo != null && !TextUtils.isEmpty(courseInfo.page_num)) {
            // Integer.valueOf throws NumberFormatException if page_num is not a decimal integer.
            // For "3", getLearningUrl is called with 0, 1 and 2, giving three URLs.
            Integer number =Integer.valueOf(courseInfo.page_num);
            if (number != null) {
                for (int i = 0; i < number; i++) {
                    pageUrls.add(courseInfo.getLearningUrl(i));
                }
            }
        }
        recyclerView = (SwipeRecyclerView) findViewById(R.id.school_detail_SwipeRecyclerView);
        adapter = new PhotoAdapter(mActivity,pageUrls,null,null);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getIntent() != null && getIntent().getExtras() != null){
            // courseInfo stays null when the intent has no extras; the screen then shows the
            // default title and an empty list.
            courseInfo = (CourseInfo) getIntent().getExtras().getSerializable("courseInfo");
        }
        inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        clickListener = new ToolbarClickListener();
        pageUrls = new ArrayList<>();
        initViews();
    }

    private class ToolbarClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.title_left_arrow:
                    finish();
                    break;
                case R.id.title_share_btn:
                    // The share title and content come from string resources; the other two string
                    // arguments are passed as empty strings.
                    ShareDialog shareDialog = new ShareDialog(mActivity, getString(
                            R.string.share_title_str)
                            ,"",getString(R.string.share_content_str),
                            "",mActivity);
                    shareDialog.showDialog();
                    break;
            }
        }
    }
}
