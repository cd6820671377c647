/*
 * Serializable payload that holds a list position, a roster id and a list of feedback indices.
 */
package com.bririvia.organization.feedback.eventbus;

import com.bririvia.organization.feedback.model.FeedBackIndex;

import java.io.Serializable;
import java.util.ArrayList;

public class FBEventBase implements Serializable {

    public int position;
    public String rosterId;
    public ArrayList<FeedBackIndex> feedBackIndices;
}
