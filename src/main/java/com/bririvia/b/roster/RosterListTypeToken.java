/*
 * TypeToken subclass that makes LinkedList<Roster> visible to Gson at runtime. The callback is
 * only stored.
 */
package com.bririvia.b.roster;

import com.google.gson.reflect.TypeToken;
import com.bririvia.Model.Roster;

import java.util.LinkedList;

class RosterListTypeToken extends TypeToken<LinkedList<Roster>> {
    final RosterFetchCallback callback;

    RosterListTypeToken(RosterFetchCallback callback) {
        this.callback = callback;
    }
    }
