/*
 * TypeToken subclass whose getType returns LinkedList<FeedBackIndex>, letting Gson deserialise a
 * JSON array into typed index entries.
 */
package com.bririvia.organization.feedback.api;

import com.google.gson.reflect.TypeToken;
import com.bririvia.organization.feedback.model.FeedBackIndex;

import java.util.LinkedList;

class FeedBackIndexTypeToken extends TypeToken<LinkedList<FeedBackIndex>>{
    final FeedBackIndexCallback owner;

    FeedBackIndexTypeToken(FeedBackIndexCallback owner){
        this.owner = owner;
    }
}
