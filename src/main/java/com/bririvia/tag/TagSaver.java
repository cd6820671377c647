package com.bririvia.tag;

import com.bririvia.Model.Tags;

import rx.Subscriber;

/**
 * Saves a tag set and reports the server's raw reply string.
 */
public interface TagSaver<T> {
    void saveTags(Tags tags, Subscriber<String> callback);
}
