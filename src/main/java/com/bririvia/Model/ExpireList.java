/*
 * Serializable wrapper that holds a list of ExpireInfo records.
 */
package com.bririvia.Model;

import java.io.Serializable;
import java.util.ArrayList;

public class ExpireList implements Serializable {
    public ArrayList<ExpireInfo> expireInfos;
}
