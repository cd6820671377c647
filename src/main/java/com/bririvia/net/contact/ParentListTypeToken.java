/*
 * Subclassing TypeToken gives Gson the full generic type LinkedList<UserInfo> that
 * ParentListCallback parses.
 */
package com.bririvia.net.contact;

import com.google.gson.reflect.TypeToken;
import com.bririvia.Model.UserInfo;

import java.util.LinkedList;

class ParentListTypeToken extends TypeToken<LinkedList<UserInfo>> {
    final ParentListCallback owner;

    ParentListTypeToken(ParentListCallback owner) {
        this.owner = owner;
    }
}
