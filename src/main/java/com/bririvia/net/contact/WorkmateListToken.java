/*
 * Gson TypeToken that captures LinkedList<UserInfo>, so WorkmateListCallback can read a JSON array
 * into that generic type despite erasure.
 */
package com.bririvia.net.contact;

import com.google.gson.reflect.TypeToken;
import com.bririvia.Model.UserInfo;

import java.util.LinkedList;

class WorkmateListToken extends TypeToken<LinkedList<UserInfo>> {
    final WorkmateListCallback callback;

    WorkmateListToken(WorkmateListCallback callback) {
        this.callback = callback;
    }
}
