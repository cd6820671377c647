/*
 * Passes every argument unchanged to DialogUtils and returns the dialog it builds, so callers here
 * get the same message and custom-view dialogs. Any handling of null texts, listeners or the
 * outside-touch flag happens in DialogUtils.
 */
package com.bririvia.wutopon.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.bririvia.wutopon.dialog.DialogUtils;

/**
 * Same shortcuts as DialogUtils, which builds the dialogs.
 */
public class DialogHelper {

    /**
     * Title, message, both buttons with their listeners, the dismiss listener and the
     * outside-touch flag all go straight through.
     */
    public static Dialog createMessageDialog(Context context, String title, String message,
                                             String positiveText, DialogInterface.OnClickListener positiveListener,
                                             String negativeText, DialogInterface.OnClickListener negativeListener,
                                             DialogInterface.OnDismissListener onDismissListener, boolean canceledOnTouchOutside) {
        return DialogUtils.createMessageDialog(context, title, message, positiveText, positiveListener,
                negativeText, negativeListener, onDismissListener, canceledOnTouchOutside);
    }

    /**
     * Like createMessageDialog, but passes view in the position where the message would be.
     */
    public static Dialog createCustomViewDialog(Context context, String title,
                                                View view, String positiveText, DialogInterface.OnClickListener positiveListener,
                                                String negativeText, DialogInterface.OnClickListener negativeListener,
                                                DialogInterface.OnDismissListener onDismissListener, boolean canceledOnTouchOutside) {
        return DialogUtils.createCustomViewDialog(context, title, view, positiveText, positiveListener,
                negativeText, negativeListener, onDismissListener, canceledOnTouchOutside);
    }
}
