/*
 * Serializable wrapper that holds a list of OrgInfo records.
 */
package com.bririvia.Model;

import java.io.Serializable;
import java.util.ArrayList;

public class OrgList implements Serializable {
    public ArrayList<OrgInfo> orgInfos;
}
