/*
 * Serializable holder for a list of feedback details, passed as one value.
 */
package com.bririvia.organization.feedback.model;

import java.io.Serializable;
import java.util.ArrayList;

public class FeedBackList implements Serializable {
    public ArrayList<FeedBackDetail> feedBackDetails;
}
