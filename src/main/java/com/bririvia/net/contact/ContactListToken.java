/*
 * Gson TypeToken that captures LinkedList<ContactInfo>, so ContactListCallback can read a JSON
 * array into that generic type despite erasure.
 */
package com.bririvia.net.contact;

import com.google.gson.reflect.TypeToken;
import com.bririvia.Model.ContactInfo;

import java.util.LinkedList;

class ContactListToken extends TypeToken<LinkedList<ContactInfo>> {
    final ContactListCallback callback;
    ContactListToken(ContactListCallback callback) {
        this.callback = callback;

    }
}
