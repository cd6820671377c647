/*
 * Contract for loading workmates filtered by search text, org and teacher.
 */
package com.bririvia.net.contact;

import rx.Subscriber;

public interface WorkmateListSource<T> {
    void load(String searchContent, int orgId, int teacherId, Subscriber<T> subscriber);
}
