package com.bririvia.roster;

import com.google.gson.reflect.TypeToken;
import com.bririvia.Model.ApplyTeacher;

import java.util.LinkedList;

// Captures the generic list type for Gson deserialization
class ApplyTeacherTypeToken extends TypeToken<LinkedList<ApplyTeacher>> {
    /**
     * Stored but unused; the type argument drives parsing.
     */
    final ApplyTeacherPageCallback owner;

    ApplyTeacherTypeToken(ApplyTeacherPageCallback owner) {
        super();
        this.owner = owner;
    }
}
