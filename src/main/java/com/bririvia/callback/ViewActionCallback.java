/*
 * Listener receiving a view and the action string applied to it.
 */
package com.bririvia.callback;

import android.view.View;

public interface ViewActionCallback {
    void onViewAction(View button, String action);
}
