/*
 * Writes the grade picked in the roster form's grade dialog into the layout's mGradeStr and shows
 * it.
 */
package com.bririvia.organization.widget;

import android.content.DialogInterface;

/**
 *  年级选择对话框的点击事件
 */
class GradeDialogListener implements DialogInterface.OnClickListener {
    final OrgRosterAddChildLayout layout;
    final String[] gradeNames;
    GradeDialogListener(OrgRosterAddChildLayout orgRosterAddChildLayout, String[] gradeNames) {
        this.layout = orgRosterAddChildLayout;
        this.gradeNames = gradeNames;
    }
    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        // Without the text view nothing is stored, which keeps mGradeStr and the shown label in
        // step.
        if (layout.mGradeTV != null) {
            layout.mGradeStr = gradeNames[paramInt];
            layout.mGradeTV.setText(layout.mGradeStr);
        }
    }
}
