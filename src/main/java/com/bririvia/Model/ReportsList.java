/*
 * Serializable wrapper that holds a list of ReportInfo entries.
 */
package com.bririvia.Model;

import java.io.Serializable;
import java.util.ArrayList;

public class ReportsList implements Serializable {
    public ArrayList<ReportInfo> reportInfos;

}
