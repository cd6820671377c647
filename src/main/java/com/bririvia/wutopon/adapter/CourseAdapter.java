/*
 * Binds a list of course records to recycler rows that sit between an optional header and footer
 * view passed to the base adapter. The base class asks getCount for the body size, getViewHolder
 * for a new row inflated from the course item layout, and getView to fill the row at a given
 * position. Each filled row gets its own CourseClickListener holding that row's course, so a tap
 * opens the page for that course.
 */
package com.bririvia.wutopon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bririvia.Model.CourseInfo;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.recyclerView.BaseRecyclerAdapter;
import com.bririvia.wutopon.widget.recyclerView.ViewHolder;

import java.util.List;

public class CourseAdapter extends BaseRecyclerAdapter
{
    private Context                 context;
    private List<CourseInfo>        courses;
    private LayoutInflater          inflater;

    /**
     * The inflater is fetched once here and reused by every getViewHolder call. The list is stored
     * as given, with no copy made, so later changes to it show up on the next count and bind.
     */
    public CourseAdapter(Context context, List<CourseInfo> courses, View headView, View footView)
    {
        super(headView, footView);
        this.context = context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.courses = courses;
    }

    @Override
    protected int getCount()
    {
        return courses != null ? courses.size() : 0;
    }

    @Override
    protected void getView(ViewHolder holder, int position)
    {
        // A null list or a position at or past the list size leaves the row unbound instead of
        // throwing.
        if (holder != null && courses != null && courses.size() > position)
        {
            CourseInfo course = courses.get(position);
            if (holder instanceof CourseViewHolder)
            {
                CourseViewHolder courseHolder = (CourseViewHolder)holder;
                ImageLoaderUtil.displayImage3(context, course.learning_photo,
                        courseHolder.photo, R.drawable.mine_jg_mrimg, R.drawable.mine_jg_mrimg);
                courseHolder.title.setText(course.learning_title);
                courseHolder.rating.setRating(course.getRatingNum());
                courseHolder.teacher.setText(course.teacher);
                courseHolder.institution.setText(course.institution);
                // A fresh listener is set on each bind, so a recycled row opens the course it
                // shows now and not the one it held before.
                courseHolder.itemView.setOnClickListener(new CourseClickListener(this, course));
            }
        }
    }

    @Override
    protected ViewHolder getViewHolder(ViewGroup parent, int position)
    {
        View view = inflater.inflate(R.layout.school_main_item, parent, false);
        return new CourseViewHolder(view);
    }

    public static class CourseViewHolder extends ViewHolder
    {
        private ImageView   photo;
        private TextView    title;
        private RatingBar   rating;
        private TextView    teacher;
        private TextView    institution;

        public CourseViewHolder(View view)
        {
            super(view);
            photo = view.findViewById(R.id.school_main_item_iv);
            title = view.findViewById(R.id.school_main_item_title_tv);
            rating = view.findViewById(R.id.school_main_item_recommend_rb);
            teacher = view.findViewById(R.id.school_main_item_teacher_tv);
            institution = view.findViewById(R.id.school_main_item_org_tv);
        }
    }
}
