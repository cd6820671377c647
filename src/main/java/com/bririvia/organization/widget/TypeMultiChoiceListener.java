/*
 * Multi-choice handler for the roster form's type dialog that keeps typeSel matched with the
 * space-separated names in mTypeTV on each tick. It works like TagMultiChoiceListener but compares
 * numeric ids. The index which addresses both typeNames and typeList1, which RosterTypeSubscriber
 * fills in the same order.
 */
package com.bririvia.organization.widget;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.android.appcommonlib.util.log.Logger;
import com.bririvia.Model.TypeInfo;

class TypeMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    final OrgRosterAddChildLayout layout;
    final String[] typeNames;

    TypeMultiChoiceListener(OrgRosterAddChildLayout orgRosterAddChildLayout, String[] typeNames) {
        this.layout = orgRosterAddChildLayout;
        this.typeNames = typeNames;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        Logger.logWithTag("OrgRosterAddChildLayout.java", "OnMultiChoiceClickListener -- which : " + which);

        if (layout.mTypeTV != null) {
            String nameSel = typeNames[which];
            String text = layout.mTypeTV.getText().toString();
            TypeInfo typeInfo = layout.typeList1.get(which);

            // Entries with the clicked type's id are removed first, so the branch below alone
            // decides whether the type ends up selected.
            if (layout.typeSel != null && layout.typeSel.size() > 0) {
                //移除再次选择的
                for (int j = 0; j < layout.typeSel.size(); j++) {
                    if (layout.typeSel.get(j).id == typeInfo.id) {
                        layout.typeSel.remove(layout.typeSel.get(j));
                    }
                }
            }

            // Presence is judged by a whole space-separated name in the label, so "A" counts as
            // absent when only "AB" is shown.
            if (TextUtils.isEmpty(text) || !(" " + text + " ").contains(" " + nameSel + " ")) {
                // Checking appends the name to the label, for example A plus B gives A B, and a
                // name that is already shown is not appended again.
                if (isChecked) {
                    layout.typeSel.add(typeInfo);
                    layout.mTypeTV.setText((text + " " + nameSel).trim());
                }
            } else {
                if (!isChecked && text.contains(nameSel)) {
                    layout.mTypeTV.setText(text.replace(nameSel, "").trim());
                }
            }
        }
    }
}
