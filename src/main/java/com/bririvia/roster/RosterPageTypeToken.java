package com.bririvia.roster;

import com.google.gson.reflect.TypeToken;
import com.bririvia.Model.Roster;

import java.util.LinkedList;

// Captures the generic list type for Gson deserialization
class RosterPageTypeToken extends TypeToken<LinkedList<Roster>> {
    /**
     * Holds the callback but never uses it; the type argument alone drives parsing.
     */
    final RosterPageCallback owner;

    RosterPageTypeToken(RosterPageCallback owner) {
        super();
        this.owner = owner;
    }
}
