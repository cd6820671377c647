/*
 * Subclass of Gson's TypeToken that keeps the LinkedList<AdInfo> type, so Gson can read the
 * element type at runtime.
 */
package com.bririvia.advert;

import com.google.gson.reflect.TypeToken;
import com.bririvia.Model.AdInfo;

import java.util.LinkedList;

class AdvertTypeToken extends TypeToken<LinkedList<AdInfo>> {

    final AdvertResponseCallback callback;

    AdvertTypeToken(AdvertResponseCallback advertResponseCallback) {
        callback = advertResponseCallback;
    }
}
