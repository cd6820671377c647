/*
 * TypeToken subclass whose getType returns LinkedList<FeedBackTemplate>, letting Gson deserialise
 * the template array into typed objects.
 */
package com.bririvia.organization.feedback.api;

import com.google.gson.reflect.TypeToken;
import com.bririvia.organization.feedback.model.FeedBackTemplate;

import java.util.LinkedList;

class FeedBackTemplateTypeToken extends TypeToken<LinkedList<FeedBackTemplate>>{
    final FeedBackTemplateCallback owner;

    FeedBackTemplateTypeToken(FeedBackTemplateCallback owner){
        this.owner = owner;
    }
}
