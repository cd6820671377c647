/*
 * Rx subscriber that stores the fetched types on OrgFlagSwitchLayout as typeList1 and builds the
 * type dialog from their names, with an all entry first.
 */
package com.bririvia.organization.widget;

import com.bririvia.Model.TypeList;
import com.bririvia.wutopon.parent.R;

import rx.Subscriber;

class FlagTypeSubscriber extends Subscriber {
    final OrgFlagSwitchLayout layout;
    FlagTypeSubscriber(OrgFlagSwitchLayout orgFlagSwitchLayout) {
        layout = orgFlagSwitchLayout;
    }

    public void showFlagTypes(TypeList typeList) {
        // Only a null result or null list is rejected. An empty type list still builds a dialog
        // that holds just the all entry.
        if (typeList != null && typeList.typeInfos != null) {
            layout.typeList1 = typeList.typeInfos;
            int j = typeList.typeInfos.size();
            String[] typeNames = new String[j + 1];

            //遍历分类名称
            typeNames[0] = layout.getResources().getString(R.string.org_all_type_str);
            for (int i = 0; i < j; i++) {
                typeNames[i + 1] = typeList.typeInfos.get(i).name;
            }

            layout.initTypeListDialog(typeNames);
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
        showFlagTypes((TypeList)o);
    }

}
