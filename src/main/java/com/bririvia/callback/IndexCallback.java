/*
 * Listener notified with the index of a selected item.
 */
package com.bririvia.callback;

public interface IndexCallback {
    void onIndexSelected(int index);
}
