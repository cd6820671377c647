package com.android.appcommonlib.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short Toast; every name takes the text or a string resource id.
 */
public class ToastUtil {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showText(Context context, String text) { show(context, text); }

    public static void showText(Context context, int resId) { show(context, resId); }

    public static void showTextRes(Context context, String text) { show(context, text); }

    public static void showTextRes(Context context, int resId) { show(context, resId); }

    public static void showToast(Context context, String text) { show(context, text); }

    public static void showToast(Context context, int resId) { show(context, resId); }

    public static void showResToast(Context context, String text) { show(context, text); }

    public static void showResToast(Context context, int resId) { show(context, resId); }

    public static void showToastText(Context context, String text) { show(context, text); }

    public static void showToastText(Context context, int resId) { show(context, resId); }

    public static void showRes(Context context, String text) { show(context, text); }

    public static void showRes(Context context, int resId) { show(context, resId); }

    public static void showMessage(Context context, String text) { show(context, text); }

    public static void showMessage(Context context, int resId) { show(context, resId); }

    public static void showMessageRes(Context context, String text) { show(context, text); }

    public static void showMessageRes(Context context, int resId) { show(context, resId); }

    public static void showTextToast(Context context, String text) { show(context, text); }

    public static void showTextToast(Context context, int resId) { show(context, resId); }

    public static void showWarning(Context context, String text) { show(context, text); }

    public static void showWarning(Context context, int resId) { show(context, resId); }
}
