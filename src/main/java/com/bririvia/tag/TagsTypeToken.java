/*
 * Captures LinkedList<Tags> as a generic type so Gson builds Tags elements; TagsListCallback
 * creates one for each parse.
 */
package com.bririvia.tag;

import com.google.gson.reflect.TypeToken;
import com.bririvia.Model.Tags;

import java.util.LinkedList;

/**
 * 标签列表TypeToken
 */

class TagsTypeToken extends TypeToken<LinkedList<Tags>> {
    final TagsListCallback callback;

    TagsTypeToken(TagsListCallback callback) {
        this.callback = callback;
    }
}
