/*
 * Multi-choice handler for the roster form's tag dialog that keeps the layout's tagsSel list in
 * step with the space-separated names in mFlagTV on each tick. The index which addresses both
 * tagsList and tagNames, so the two must be built in the same order.
 */
package com.bririvia.organization.widget;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.android.appcommonlib.util.log.Logger;
import com.bririvia.Model.Tags;

class TagMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    final OrgRosterAddChildLayout layout;
    final String[] tagNames;

    TagMultiChoiceListener(OrgRosterAddChildLayout orgRosterAddChildLayout, String[] tagNames) {
        this.layout = orgRosterAddChildLayout;
        this.tagNames = tagNames;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        Logger.logWithTag("OrgRosterAddChildLayout.java", "OnMultiChoiceClickListener -- which : " + which);
        if (layout.mFlagTV != null) {

            Tags tagtem = layout.tagsList.get(which);
            String nameSel = tagNames[which];

            String text = layout.mFlagTV.getText().toString();

            // Each click first removes entries whose id matches the clicked tag's id, compared as
            // strings, so the branch below alone decides whether the tag ends up selected.
            if (!(layout.tagsSel == null || layout.tagsSel.size() <= 0)) {//移除再次选择的
                for (int j = 0; j < layout.tagsSel.size(); j++) {
                    if (String.valueOf(layout.tagsSel.get(j).id).equals(tagtem.id + "")) {
                        layout.tagsSel.remove(layout.tagsSel.get(j));
                    }
                }

            }

            // The text is used as the state: it appends on check only when the name is not already
            // shown as a whole space-separated name.
            if (TextUtils.isEmpty(text) || !(" " + text + " ").contains(" " + nameSel + " ")) {
                if (isChecked) {
                    layout.tagsSel.add(tagtem);
                    // For example, label A plus checked B gives A B, and trim drops the leading
                    // space when the label was empty.
                    layout.mFlagTV.setText((text + " " + nameSel).trim());

                }
            } else {
                if (!isChecked && text.contains(nameSel)) {
                    layout.mFlagTV.setText(text.replace(nameSel, "").trim());
                }
            }

        }
    }
}
