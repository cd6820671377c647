/*
 * Serializable pair of an elite id and roster ids, both kept as strings.
 */
package com.bririvia.organization.feedback.model;

import java.io.Serializable;

public class FeedBackMsg implements Serializable {
    public String eliteId;
    public String rosterIds;
}
