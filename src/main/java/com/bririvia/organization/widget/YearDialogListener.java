/*
 * Stores the year picked in the roster form's dialog. The index reads the year field of the
 * matching SessionInfo into mStuYearStr and shows the matching entry of yearNames.
 */
package com.bririvia.organization.widget;

import android.content.DialogInterface;

import com.bririvia.Model.SessionInfo;

import java.util.ArrayList;

class YearDialogListener implements DialogInterface.OnClickListener {
    final OrgRosterAddChildLayout layout;
    final ArrayList sessions;
    final String[] yearNames;
    YearDialogListener(OrgRosterAddChildLayout orgRosterAddChildLayout, ArrayList sessions, String[] yearNames) {
        this.layout = orgRosterAddChildLayout;
        this.sessions = sessions;
        this.yearNames = yearNames;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (layout.mYearTV != null) {
            // There is no all entry here, so index i maps straight to sessions.get(i).
            layout.mStuYearStr = ((SessionInfo) sessions.get(which)).year;
            layout.mYearTV.setText(yearNames[which]);
        }
    }
}
