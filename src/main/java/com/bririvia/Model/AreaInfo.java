/*
 * Serializable area record that keeps its id, parent links, code, x, y and sort all as strings.
 */
package com.bririvia.Model;

import java.io.Serializable;

public class AreaInfo implements Serializable {
    public String id;
    public String name;
    public String parent_id;
    public String parent_ids;
    public String code;
    public String x;
    public String y;
    public String sort;


}
