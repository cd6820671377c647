/*
 * Listener receiving a chosen year, class id and day together.
 */
package com.bririvia.callback;

public interface TripleStringCallback {
    void onStringsChosen(String year, String classId, String day);
}
