/*
 * Subclassing TypeToken lets Gson read the full generic type LinkedList<CourseInfo> at runtime,
 * which a class literal cannot carry.
 */
package com.bririvia.courselist;

import com.google.gson.reflect.TypeToken;
import com.bririvia.Model.CourseInfo;

import java.util.LinkedList;

class CourseListTypeToken extends TypeToken<LinkedList<CourseInfo>> {
    final CourseListCallback owner;

    CourseListTypeToken(CourseListCallback owner) {
        this.owner = owner;
    }
}
