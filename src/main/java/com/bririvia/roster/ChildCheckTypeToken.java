package com.bririvia.roster;

import com.google.gson.reflect.TypeToken;
import com.bririvia.Model.Roster;

import java.util.LinkedList;

// Captures the generic list type for Gson deserialization
class ChildCheckTypeToken extends TypeToken<LinkedList<Roster>> {
    /**
     * Unused reference; only the generic type matters.
     */
    final ChildCheckCallback owner;

    ChildCheckTypeToken(ChildCheckCallback owner) {
        super();
        this.owner = owner;
    }
}
