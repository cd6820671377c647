/*
 * TypeToken subclass whose getType returns LinkedList<FeedBackIndex>, used to read the situation
 * response as typed entries.
 */
package com.bririvia.organization.feedback.api;

import com.google.gson.reflect.TypeToken;
import com.bririvia.organization.feedback.model.FeedBackIndex;

import java.util.LinkedList;

class FeedBackSituationTypeToken extends TypeToken<LinkedList<FeedBackIndex>>{
    final FeedBackSituationCallback owner;

    FeedBackSituationTypeToken(FeedBackSituationCallback owner){
        this.owner = owner;
    }
}
