/*
 * Serializable wrapper that holds a list of RecordChildInfo entries.
 */
package com.bririvia.Model;

import java.io.Serializable;
import java.util.ArrayList;

public class RecordChildList implements Serializable {
    public ArrayList<RecordChildInfo> recordChildInfos;

}
