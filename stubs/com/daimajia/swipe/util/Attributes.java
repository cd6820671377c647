// Stand-in for the swipe-row library's com.daimajia.swipe.util.Attributes: settings of swipe adapters.
package com.daimajia.swipe.util;

public class Attributes {
    /** Single: opening a row closes the others; Multiple: rows open and close on their own. */
    public enum Mode {
        Single, Multiple
    }
}
