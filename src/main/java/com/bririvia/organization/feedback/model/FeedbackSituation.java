package com.bririvia.organization.feedback.model;

import java.io.Serializable;

/**
 * Data record that ties one index result to an elite id and a roster id, with the index name kept
 * alongside.
 */
public class FeedbackSituation implements Serializable {
    public int id;
    public int elite_id;
    public int index_id;
    public String feedback_result;
    public int roster_id;
    public String remarks;
    public String index_name;


}
