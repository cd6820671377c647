/*
 * Serializable wrapper that holds a list of AreaInfo records.
 */
package com.bririvia.Model;

import java.io.Serializable;
import java.util.ArrayList;

public class AreaList implements Serializable {
    public ArrayList<AreaInfo> areaInfos;
   
}
