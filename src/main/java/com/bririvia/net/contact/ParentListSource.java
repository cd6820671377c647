/*
 * Contract for loading parents filtered by search text, org and teacher.
 */
package com.bririvia.net.contact;

import rx.Subscriber;

public interface ParentListSource<T> {
    void load(String searchContent, int orgId, int teacherId, Subscriber<T> subscriber);
}
