/*
 * Contract for loading an institution's tags, where useCache allows a stored list to be reused.
 */
package com.bririvia.tag;

import com.bririvia.Model.TagsList;

import rx.Subscriber;

public interface TagsLoader<T> {
    void loadTags(int instId, Subscriber<TagsList> callback, boolean useCache);
}
