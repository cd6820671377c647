/*
 * TagGroup variant whose two appendInputTag overloads are overridden with empty bodies, so calls
 * to either, with or without text, add nothing to the group.
 */
package com.bririvia.organization.widget;

import android.content.Context;
import android.util.AttributeSet;

public class MyTagGroup extends TagGroup {
    public MyTagGroup(Context context) {
        super(context);
    }

    public MyTagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTagGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void appendInputTag(String tagText) {

    }

    @Override
    protected void appendInputTag() {

    }
}
