/*
 * Serializable holder for a flat list of feedback indices, passed as one value.
 */
package com.bririvia.organization.feedback.model;

import java.io.Serializable;
import java.util.ArrayList;

public class FeedBackIndexList implements Serializable {
    public ArrayList<FeedBackIndex> feedBackIndices;
}
