/*
 * Keeps one DialogX wait dialog in a static field. show replaces it with a new one, and cancel
 * dismisses the latest.
 */
package com.garteza.gowheat.net;

import android.content.Context;

import com.kongzue.dialogx.dialogs.WaitDialog;

public class ProgressDialog {

    private static WaitDialog waitDialog;

    public static void show(Context cxt, boolean cancelable, String msg) {
        waitDialog = WaitDialog.show(msg+"").setCancelable(cancelable);
    }

    public static void cancel() {
        // Before any show, the field is null. The resulting exception is caught and printed.
        try {
            waitDialog.doDismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
