/*
 * Applies a template picked from the list dialog. The clicked index selects from
 * activity.templates; that template's name fills the module title, the description is cleared, and
 * its id is stored on the draft.
 */
package com.bririvia.organization.feedback.activity;

import android.content.DialogInterface;

import com.bririvia.organization.feedback.model.FeedBackTemplate;

class FeedbackAddTemplateSelectListener implements DialogInterface.OnClickListener {

    FeedbackAddTemplateSelectListener(FeedbackAddActivity activity) {
        this.activity = activity;
    }

    final FeedbackAddActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The size check ignores an index past the loaded list; for example, which 3 with two
        // templates does nothing.
        if (activity.templates != null && activity.templates.size() > which) {
            FeedBackTemplate template = activity.templates.get(which);
            activity.moduleTitleView.setText(template.template_name + "");
            activity.moduleDescView.setText("");
            activity.detail.template_id = template.id;
        }
    }
}
