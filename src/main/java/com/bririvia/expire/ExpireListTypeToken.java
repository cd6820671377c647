/*
 * Subclassing TypeToken gives Gson the full generic type LinkedList<ExpireInfo> that
 * ExpireListCallback parses into.
 */
package com.bririvia.expire;

import com.google.gson.reflect.TypeToken;
import com.bririvia.Model.ExpireInfo;

import java.util.LinkedList;

class ExpireListTypeToken extends TypeToken<LinkedList<ExpireInfo>> {
    final ExpireListCallback owner;

    ExpireListTypeToken(ExpireListCallback owner) {
        this.owner = owner;
    }
}
