/*
 * Fills the child details screen from one fetched Roster. Its name, avatar, sex, year with derived
 * grade, class and tag text are written to the activity's views. Each entry in the roster's
 * tg_type list adds one icon-and-label view to the tag row, and its icon is picked by matching the
 * type name against localized care-type strings. An empty or missing list hides the row. Failures
 * hide the progress and show the error's message, or a fallback string resource.
 */
package com.bririvia.parents.activity;

import android.text.TextUtils;
import android.view.View;

import com.android.appcommonlib.util.ToastUtil;
import com.bririvia.Model.Roster;
import com.bririvia.Model.TypeInfo;
import com.bririvia.Model.YearBean;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.image.ImageLoaderUtil;

import rx.Subscriber;

class ChildDetailSubscriber extends Subscriber {

    final ParentsChildDetailsActivity activity;

    ChildDetailSubscriber(ParentsChildDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.hideProgress();
        // Prefers the error's own message, and a null error or blank message falls back to the
        // string resource.
        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
            ToastUtil.show(activity, e.getMessage());
        } else {
            ToastUtil.show(activity, activity.getString(R.string.org_roster_detail_fail_str));
        }
    }

    @Override
    public void onNext(Object o) {
        bindRoster((Roster) o);
    }

    public void bindRoster(Roster roster) {
        activity.hideProgress();
        if (roster != null) {

            activity.rollBookView.setText(roster.user_name);
            ImageLoaderUtil.displayImage3(activity, roster.user_img, activity.avatarView,
                    R.drawable.default_avatar, R.drawable.default_avatar);
            activity.sexView.setText(roster.getSexName());
            // Shows the year followed by its grade in parentheses, as looked up through YearBean.
            activity.yearView.setText(roster.year + "(" + YearBean.getInstance().getYearToGrade(roster.year) + ")");
            // Appending "" turns the grade into text for setText.
            activity.classView.setText(roster.grade + "");
            activity.flagView.setText(roster.getTagName());
            if (roster != null && roster.tg_type != null && roster.tg_type.size() > 0) {
                activity.tagLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < roster.tg_type.size(); i++) {
                    TypeInfo info = roster.tg_type.get(i);
                    // Names matching none of the strings below keep this default icon. The checks
                    // run in order and the first contained string wins, so a name containing two
                    // of them gets the earlier one's icon.
                    int resId = R.drawable.org_yy_icon_wt;
                    String name = info.name;
                    if (name.contains(activity
                            .getString(R.string.over_due_edit_wu_tuo_str))) {
                        resId = R.drawable.org_yy_icon_wt;
                    } else if (name.contains(activity
                            .getString(R.string.over_due_edit_wan_tuo_str))) {
                        resId = R.drawable.org_yy_icon_night;
                    } else if (name.contains(activity
                            .getString(R.string.over_due_edit_all_tuo_str))) {
                        resId = R.drawable.org_yy_icon_all;
                    } else if (name.contains(activity
                            .getString(R.string.over_due_edit_month_tuo_str))) {
                        resId = R.drawable.org_yy_icon_month;
                    } else if (name.contains(activity
                            .getString(R.string.over_due_edit_once_tuo_str))) {
                        resId = R.drawable.org_yy_icon_once;

                    }
                    // Views are appended to whatever the tag layout already holds.
                    activity.tagLayout.addView(activity
                            .createTagView(resId, info.name));
                }
            } else {
                activity.tagLayout.setVisibility(View.GONE);
            }
        }
    }

}
