/*
 * Serializable image entry with ids, an image type, a URL and remarks.
 */
package com.bririvia.Model;

import java.io.Serializable;

public class OrgImageInfo implements Serializable {

    public Integer id;
    public Integer data_id;
    public String image_type;
    public String url;
    public String remarks;

}
