/*
 * Serializable wrapper that holds a list of Roster entries.
 */
package com.bririvia.Model;

import java.io.Serializable;
import java.util.ArrayList;

public class RosterList implements Serializable {
    public ArrayList<Roster> rosters;

}
