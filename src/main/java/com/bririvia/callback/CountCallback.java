/*
 * Listener notified with a new count whenever it changes.
 */
package com.bririvia.callback;

public interface CountCallback {
    void onCountChanged(int count);
}
