/*
 * Contract for deleting a tag by id and reporting the response text to a subscriber.
 */
package com.bririvia.tag;

import rx.Subscriber;

public interface TagDeleter<T> {
    void deleteTag(int tagId, Subscriber<String> callback);
}
