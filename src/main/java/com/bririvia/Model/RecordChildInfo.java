/*
 * Serializable child entry with id, name, image, year and sex strings, plus a sign count.
 */
package com.bririvia.Model;

import java.io.Serializable;

public class RecordChildInfo implements Serializable {
    public String child_id;
    public String child_name;
    public String img;
    public String year;
    public String sex;
    public int sign_num;
}
