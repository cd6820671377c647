/*
 * Serializable pair of year and grade strings.
 */
package com.bririvia.Model;

import java.io.Serializable;

public class SessionInfo implements Serializable {
    public String year;
    public String grade;
}
