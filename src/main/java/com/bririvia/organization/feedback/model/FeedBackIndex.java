/*
 * Node of a feedback index tree. Each index can hold child indices in feedBackIndices, and the
 * flat fields mirror the JSON keys of one index.
 */
package com.bririvia.organization.feedback.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class FeedBackIndex implements Serializable {
    public String id;
    public String index_id;
    public int template_id;
    public int index_p_id;
    public int institution_id;
    public String index_leaf;
    public String index_name;
    public String index_url;
    public String feedback_result;
    public String user_id;
    public String sort;
    public String state;
    public String remarks;

    public ArrayList<FeedBackIndex> feedBackIndices;

    /**
     * 判断是否有叶子节点
     */
    public boolean hasLeaf() {
        // The result depends only on index_leaf; a null or empty value gives false.
        if (!TextUtils.isEmpty(index_leaf) && index_leaf.equals("false")) {
            return true;
        } else {
            return false;
        }
    }

}
