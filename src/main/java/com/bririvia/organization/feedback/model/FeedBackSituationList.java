/*
 * Groups the index results for one elite id and roster id. toString renders the whole object as
 * Gson JSON, including the nested indices and their children.
 */
package com.bririvia.organization.feedback.model;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class FeedBackSituationList implements Serializable {
    public int elite_id;
    public int roster_id;
    public ArrayList<FeedBackIndex> indexs;

    @Override
    public String toString() {
        String string = new Gson().toJson(this);
        return string;
    }
}
