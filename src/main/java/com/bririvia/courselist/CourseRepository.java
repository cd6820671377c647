package com.bririvia.courselist;

import rx.Subscriber;

/**
 * Functions to get course data.
 */
public interface CourseRepository<T> {

    /**
     * Page and size are passed as strings and sent unchanged.
     */
    void load(String page, String size, Subscriber<T> subscriber);
}
