/*
 * TagGroup variant that reports the checked tag as a list of texts.
 */
package com.bririvia.organization.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class DalvomexTagGroup extends TagGroup {
    public DalvomexTagGroup(Context context) {
        super(context);
    }

    public DalvomexTagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DalvomexTagGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @return tags' text list
     */
    public List<String> getCheckTags() {
        // The result always has exactly one element: the checked tag's text, or an empty string
        // when no tag is checked.
        List<String> tags = new ArrayList<String>();
        String checkString = (getCheckedTag() != null)? getCheckedTag().getText().toString(): "";
        tags.add(checkString);
        return tags;
    }
}
