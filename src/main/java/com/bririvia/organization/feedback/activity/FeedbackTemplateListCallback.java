/*
 * Callback that loads feedback templates for the add screen and shows them as a choice dialog. A
 * non-empty result is appended to activity.templates after a leading placeholder entry, and every
 * name is copied into an array for showTemplateDialog. Dialog index i therefore matches
 * templates.get(i) in the select listener. Empty or missing results show nothing.
 */
package com.bririvia.organization.feedback.activity;

import android.text.TextUtils;

import com.android.appcommonlib.util.ToastUtil;
import com.utils.callback.RequestCallback;
import com.bririvia.organization.feedback.model.FeedBackTemplate;
import com.bririvia.organization.feedback.model.FeedBackTemplateList;
import com.bririvia.wutopon.parent.R;

class FeedbackTemplateListCallback implements RequestCallback<FeedBackTemplateList> {

    FeedbackTemplateListCallback(FeedbackAddActivity activity) {
        this.activity = activity;
    }

    final FeedbackAddActivity activity;

    @Override
    public void onStart() {
        activity.showProgress();
    }

    @Override
    public void onSuccess(FeedBackTemplateList templateList) {
        if (templateList != null && templateList.feedBackTemplates != null && templateList.feedBackTemplates.size() > 0) {
            // The array is one slot larger than the server list to make room for the placeholder;
            // for example, 3 templates give 4 names.
            String[] tempStrings = new String[templateList.feedBackTemplates.size() + 1];

            FeedBackTemplate noneTmp = new FeedBackTemplate();
            noneTmp.template_name = "无";
            noneTmp.remarks = "";

            // The placeholder is added first, so choosing index 0 stores its id on the draft, and
            // this code never sets that id.
            activity.templates.add(noneTmp);
            activity.templates.addAll(templateList.feedBackTemplates);

            for (int i = 0; i < activity.templates.size(); i++) {
                tempStrings[i] = activity.templates.get(i).template_name;
            }

            activity.showTemplateDialog(tempStrings);
        }
    }

    @Override
    public void onFailure(String error) {
        if (!TextUtils.isEmpty(error)) {
            ToastUtil.showText(activity, error);
        } else {
            ToastUtil.showText(activity, activity.getString(R.string.common_failure_str));
        }
        activity.hideProgress();
    }

    @Override
    public void onFinish() {
        activity.hideProgress();
    }
}
