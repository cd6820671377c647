/*
 * Static helpers that each fill a CommonDialog.Builder with one fixed set of parts and either
 * return the created dialog or show it at once. Null or empty button texts hide those buttons, and
 * a null dismiss listener leaves the dialog with no dismiss or cancel listener, so callers can
 * pass null for the parts they don't want. Each call makes a new Builder and a new dialog.
 */
package com.bririvia.wutopon.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class DialogUtils {

    /**
     * Message dialog with up to two buttons; each button runs its listener, then dismisses. A null
     * message leaves both the message and the list hidden, since no items are set.
     */
    public static Dialog createMessageDialog(final Context context, String title, String message,
                                             String positiveText, DialogInterface.OnClickListener positiveListener,
                                             String negativeText, DialogInterface.OnClickListener negativeListener,
                                             DialogInterface.OnDismissListener onDismissListener, boolean canceledOnTouchOutside) {

        CommonDialog.Builder builder = new CommonDialog.Builder(context);

        builder.setTitle(title).setMessage(message).
                setNegativeButton(negativeText, negativeListener).setPositiveButton(
                        positiveText, positiveListener).setOnDismissListener(onDismissListener).setCanceledOnTouchOutside(canceledOnTouchOutside);
        return builder.create();

    }

    /**
     * List with a negative button; tapping a row calls listener with the row index and dismisses.
     * A null listener means no adapter, so the list shows no rows.
     */
    public static Dialog createListDialog(final Context context, String title,
                                          String negativeText, DialogInterface.OnClickListener negativeListener,
                                          CharSequence[] items, DialogInterface.OnClickListener listener,
                                          DialogInterface.OnDismissListener onDismissListener, boolean canceledOnTouchOutside) {

        CommonDialog.Builder builder = new CommonDialog.Builder(context);

        builder.setTitle(title).setNegativeButton(
                negativeText, negativeListener).setItems(items, listener).setOnDismissListener(onDismissListener).setCanceledOnTouchOutside(canceledOnTouchOutside);
        return builder.create();

    }


    /**
     * The view replaces the content area; no message or items are set, so the title, the view and
     * any buttons are all this adds.
     */
    public static Dialog createCustomViewDialog(Context context, String title,
                                                View view, String positiveText, DialogInterface.OnClickListener positiveListener,
                                                String negativeText, DialogInterface.OnClickListener negativeListener,
                                                DialogInterface.OnDismissListener onDismissListener, boolean canceledOnTouchOutside) {
        CommonDialog.Builder builder = new CommonDialog.Builder(
                context);
        builder.setTitle(title).setCustomView(view).
                setNegativeButton(negativeText, negativeListener).
                setPositiveButton(positiveText, positiveListener).
                setOnDismissListener(onDismissListener).
                setCanceledOnTouchOutside(canceledOnTouchOutside);
        return builder.create();

    }

    /**
     * Same plain list as createListDialog but without buttons, so it closes by a row tap, back, or
     * an outside touch when allowed. Tapping row 2 calls listener.onClick(dialog, 2), then
     * dismisses.
     */
    public static Dialog createSingleChoiceDialog(final Context context, String title,
                                                  CharSequence[] items, DialogInterface.OnClickListener listener,
                                                  DialogInterface.OnDismissListener onDismissListener,
                                                  boolean canceledOnTouchOutside) {
        CommonDialog.Builder builder =
                new CommonDialog.Builder(context);

        builder.setTitle(title).setItems(items, listener)
                .setOnDismissListener(onDismissListener).setCanceledOnTouchOutside(canceledOnTouchOutside);
        return builder.create();
    }

    /**
     * Check-box list with no buttons: each click writes into checkedItems when the array covers
     * that row and calls listener with position and new state, but never dismisses, so it closes
     * by back or an allowed outside touch. A null listener means no adapter is set.
     */
    public static Dialog createMultiChoiceDialog(final Context context, String title,
                                                 CharSequence[] items, boolean[] checkedItems, DialogInterface.OnMultiChoiceClickListener listener,
                                                 DialogInterface.OnDismissListener onDismissListener,
                                                 boolean canceledOnTouchOutside) {
        CommonDialog.Builder builder =
                new CommonDialog.Builder(context);

        builder.setTitle(title).setMultiChoiceItems(items, checkedItems, listener)
                .setOnDismissListener(onDismissListener)
                .setCanceledOnTouchOutside(canceledOnTouchOutside);
        return builder.create();
    }

    /**
     * Message dialog with one button, shown at once; the dialog is not returned, so it closes only
     * through the button, back, or an outside touch when allowed.
     */
    public static void showMessageDialog(Context context, String title, String message,
                                         String positiveText, DialogInterface.OnClickListener positiveListener,
                                         DialogInterface.OnDismissListener onDismissListener,
                                         boolean canceledOnTouchOutside) {
        CommonDialog.Builder builder = new CommonDialog.Builder(context);
        builder.setTitle(title).setMessage(message).setPositiveButton(
                positiveText, positiveListener).
                setOnDismissListener(onDismissListener).setCanceledOnTouchOutside(canceledOnTouchOutside);
        CommonDialog dialog = builder.create();
        dialog.show();
    }


}
