/*
 * Serializable wrapper that holds a list of Day entries.
 */
package com.bririvia.Model;

import java.io.Serializable;
import java.util.ArrayList;

public class SignDaysList implements Serializable {
    public ArrayList<Day> days;
}
