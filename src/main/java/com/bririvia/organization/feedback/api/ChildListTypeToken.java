/*
 * Subclassing TypeToken keeps the generic type LinkedList<FeedBackChild> at runtime, so Gson can
 * build a list with typed elements.
 */
package com.bririvia.organization.feedback.api;

import com.google.gson.reflect.TypeToken;
import com.bririvia.organization.feedback.model.FeedBackChild;

import java.util.LinkedList;

class ChildListTypeToken extends TypeToken<LinkedList<FeedBackChild>>{
    final ChildListCallback owner;

    ChildListTypeToken(ChildListCallback owner) {
        this.owner = owner;
    }
}
