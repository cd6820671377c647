/*
 * Holder that lets the child list be emitted as one Serializable value.
 */
package com.bririvia.organization.feedback.model;

import java.io.Serializable;
import java.util.ArrayList;

public class FeedBackChildList implements Serializable {
    public ArrayList<FeedBackChild> feedBackChildren;
}
