/*
 * Serializable wrapper that holds a list of PayInfo records.
 */
package com.bririvia.Model;

import java.io.Serializable;
import java.util.ArrayList;

public class PayList implements Serializable {
    public ArrayList<PayInfo> payInfos;
}
