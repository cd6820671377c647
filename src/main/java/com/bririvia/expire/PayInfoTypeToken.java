/*
 * Subclassing TypeToken gives Gson the generic type LinkedList<PayInfo> that PayListCallback uses.
 */
package com.bririvia.expire;

import com.google.gson.reflect.TypeToken;
import com.bririvia.Model.PayInfo;

import java.util.LinkedList;

class PayInfoTypeToken extends TypeToken<LinkedList<PayInfo>> {
    final PayListCallback owner;

    PayInfoTypeToken(PayListCallback owner) {
        this.owner = owner;
    }
}
