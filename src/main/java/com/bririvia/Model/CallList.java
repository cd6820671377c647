/*
 * Serializable wrapper that holds a list of CallInfo records.
 */
package com.bririvia.Model;

import java.io.Serializable;
import java.util.ArrayList;

public class CallList implements Serializable {
    public ArrayList<CallInfo> callInfos;
}
