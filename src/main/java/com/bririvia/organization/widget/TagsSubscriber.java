/*
 * Rx subscriber that appends the fetched tags to the layout's tagsList and builds the multi-choice
 * tag dialog, checking each tag whose id is already in tagsSel.
 */
package com.bririvia.organization.widget;

import android.text.TextUtils;

import com.bririvia.Model.Tags;
import com.bririvia.Model.TagsList;

import java.util.ArrayList;

import rx.Subscriber;

class TagsSubscriber extends Subscriber {
    final OrgRosterAddChildLayout layout;

    TagsSubscriber(OrgRosterAddChildLayout layout) {
        this.layout = layout;
    }

    public void showTags(TagsList tagsList) {
        // A null result or null list instead resets tagsList to a new empty list and shows no
        // dialog.
        if (tagsList != null && tagsList.tagsList != null) {
            layout.tagsList.addAll(tagsList.tagsList);
            int count = tagsList.tagsList.size();
            String[] tags = new String[count];
            boolean[] b = new boolean[count];
            for (int i = 0; i < count; i++) {
                Tags tagtem = tagsList.tagsList.get(i);
                // A missing tag name is shown as an empty entry, so the names array stays aligned
                // with the tagsList indexes.
                if (!TextUtils.isEmpty(tagtem.tag_name))
                    tags[i] = tagtem.tag_name;
                else
                    tags[i] = "";

                b[i] = false;
                for (int j = 0; j < layout.tagsSel.size(); j++) {
                    // Ids are compared as strings, the same way TagMultiChoiceListener matches
                    // them.
                    if ((String.valueOf(layout.tagsSel.get(j).id).equals(tagtem.id + ""))) {
                        b[i] = true;
                    }
                }
            }
            layout.initFlagDialog(tags, b);
        } else
            layout.tagsList = new ArrayList<>();

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Object o) {
        showTags((TagsList)o);
    }
}
