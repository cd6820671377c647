/*
 * TypeToken subclass whose getType returns LinkedList<FeedBackDetail>, so Gson can read a JSON
 * array into typed feedback records.
 */
package com.bririvia.organization.feedback.api;

import com.google.gson.reflect.TypeToken;
import com.bririvia.organization.feedback.model.FeedBackDetail;

import java.util.LinkedList;

class FeedBackListTypeToken extends TypeToken<LinkedList<FeedBackDetail>>{
    final FeedBackListCallback owner;

    FeedBackListTypeToken(FeedBackListCallback owner){
        this.owner = owner;
    }
}
