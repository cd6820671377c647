/*
 * Captures the generic type LinkedList<CallInfo> so Gson can deserialize a JSON array into that
 * list.
 */
package com.bririvia.call.api;

import com.google.gson.reflect.TypeToken;
import com.bririvia.Model.CallInfo;

import java.util.LinkedList;

class CallListTypeToken extends TypeToken<LinkedList<CallInfo>> {
    final CallListCallback callback;

    CallListTypeToken(CallListCallback callback) {
        this.callback = callback;
    }
}
