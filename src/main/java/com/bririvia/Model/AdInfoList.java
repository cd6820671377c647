/*
 * Serializable wrapper that holds a list of AdInfo entries.
 */
package com.bririvia.Model;

import java.io.Serializable;
import java.util.ArrayList;

public class AdInfoList implements Serializable {
    public ArrayList<AdInfo> adInfos;
}
