/*
 * Subclassing TypeToken captures LinkedList<Roster> as a generic type, so Gson builds Roster
 * elements and not generic maps; RosterListCallback uses it when parsing.
 */
package com.bririvia.b.roster;

import com.google.gson.reflect.TypeToken;
import com.bririvia.Model.Roster;

import java.util.LinkedList;

class RosterListTypeToken2 extends TypeToken<LinkedList<Roster>> {
    final RosterListCallback callback;

    RosterListTypeToken2(RosterListCallback callback) {
        this.callback = callback;
    }
}
