/*
 * Rx subscriber that stores the fetched types as the layout's typeList1, marks the ones already in
 * typeSel, and builds the multi-choice type dialog from the names and checked flags.
 */
package com.bririvia.organization.widget;

import android.text.TextUtils;

import com.bririvia.Model.TypeInfo;
import com.bririvia.Model.TypeList;

import rx.Subscriber;

/**
 * 功能： 成员管理中添加/编辑成员中type的回调
 */
class RosterTypeSubscriber extends Subscriber {
    final OrgRosterAddChildLayout layout;
    RosterTypeSubscriber(OrgRosterAddChildLayout orgRosterAddChildLayout) {
        this.layout = orgRosterAddChildLayout;
    }

    public void showRosterTypes(TypeList t){
        if (t != null && t.typeInfos != null) {
            layout.typeList1 = t.typeInfos;
            int count = t.typeInfos.size();

            // When adding a member, the first type becomes the default selection and its name
            // fills the label. This happens before the flags are computed, so that type shows as
            // checked.
            if(layout.isAdd && count > 0){
                layout.typeSel.add(layout.typeList1.get(0));
                layout.mTypeTV.setText(layout.typeList1.get(0).name);
            }
            boolean[] b = new boolean[count];
            String[] types = new String[count];

            for (int i = 0; i < count; i++) {
                TypeInfo tagtem = t.typeInfos.get(i);
                types[i] = tagtem.name;
                b[i] = false;

                for (int j = 0; j < layout.typeSel.size(); j++) {
                    TypeInfo tem = layout.typeSel.get(j);
                    // A type counts as selected when its id matches, or when both names are
                    // non-empty and equal. A name match also copies the list's id into the
                    // selected entry, so an entry loaded by name takes the id of the list type.
                    if (tagtem.id == tem.id || (!TextUtils.isEmpty(tagtem.name) && !TextUtils.isEmpty(tem.name) && tagtem.name.equals(tem.name))) {
                        layout.typeSel.get(j).id = tagtem.id;//填充编辑才能填充到的id
                        b[i] = true;
                    }
                }
            }
            layout.initTypeDialog(types,b);
        }


    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Object o) {
        showRosterTypes((TypeList)o);
    }
}
