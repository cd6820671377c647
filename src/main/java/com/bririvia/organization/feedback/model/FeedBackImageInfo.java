/*
 * Image entry of a feedback item; getImageList in FeedBackDetail reads only its url.
 */
package com.bririvia.organization.feedback.model;

import java.io.Serializable;

public class FeedBackImageInfo implements Serializable {
    public Integer id;
    public String remarks;
    public Integer data_id;
    public String image_type;
    public String url;
}
