/*
 * Serializable holder for a list of feedback templates, passed as one value.
 */
package com.bririvia.organization.feedback.model;

import java.io.Serializable;
import java.util.ArrayList;

public class FeedBackTemplateList implements Serializable {
    public ArrayList<FeedBackTemplate> feedBackTemplates;
}
