/*
 * TypeToken subclass that exposes LinkedList<Roster> to Gson at runtime. The callback is only
 * stored.
 */
package com.bririvia.b.roster;

import com.google.gson.reflect.TypeToken;
import com.bririvia.Model.Roster;

import java.util.LinkedList;

class ParentRosterListType extends TypeToken<LinkedList<Roster>> {
    final ParentRosterListCallback callback;

    ParentRosterListType(ParentRosterListCallback callback) {
        this.callback = callback;
    }
    }
