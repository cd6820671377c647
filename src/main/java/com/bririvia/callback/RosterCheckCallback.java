/*
 * Listener told which roster item was checked or unchecked.
 */
package com.bririvia.callback;

import com.bririvia.Model.Roster;

public interface RosterCheckCallback {
    void onRosterChecked(Roster item, boolean check);
}
