/*
 * The subclass records LinkedList<OrgInfo> as its generic superclass, so getType gives Gson the
 * element type.
 */
package com.bririvia.org;

import com.google.gson.reflect.TypeToken;
import com.bririvia.Model.OrgInfo;

import java.util.LinkedList;

class OrgListTypeToken extends TypeToken<LinkedList<OrgInfo>> {
    final OrgListHttpCallback owner;
    OrgListTypeToken(OrgListHttpCallback self) {
        this.owner = self;
    }
}
