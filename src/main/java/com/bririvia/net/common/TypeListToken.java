/*
 * Gson TypeToken that captures LinkedList<TypeInfo>, letting TypeListCallback read a JSON array
 * into that generic type despite erasure.
 */
package com.bririvia.net.common;

import com.google.gson.reflect.TypeToken;
import com.bririvia.Model.TypeInfo;

import java.util.LinkedList;

class TypeListToken extends TypeToken<LinkedList<TypeInfo>> {
    final TypeListCallback callback;

    TypeListToken(TypeListCallback callback) {
        this.callback = callback;
    }
}
