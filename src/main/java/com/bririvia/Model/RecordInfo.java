/*
 * Serializable count of records for one type, with its type name.
 */
package com.bririvia.Model;

import java.io.Serializable;

public class RecordInfo implements Serializable {
    public String type;
    public String type_name;
    public int count;
}
