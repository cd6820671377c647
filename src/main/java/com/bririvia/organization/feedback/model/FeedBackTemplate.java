/*
 * Data record for one feedback template, with every field, ids included, kept as a string.
 */
package com.bririvia.organization.feedback.model;

import java.io.Serializable;

public class FeedBackTemplate implements Serializable {
    public String id;
    public String remarks;
    public String template_type;
    public String institution_id;
    public String template_name;
    public String feedback_result;
}
