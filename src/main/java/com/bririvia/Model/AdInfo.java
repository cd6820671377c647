/*
 * Plain serializable holder for one ad entry, with its id, owner, type, name, image, link, body
 * text and sort order.
 */
package com.bririvia.Model;

import java.io.Serializable;

public class AdInfo implements Serializable {
    public int id;
    public String user_id;
    public int type_id;
    public String name;
    public String image;
    public String url;
    public String content;
    public int sort;
}
