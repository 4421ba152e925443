/*
 * Keeps a single static progress dialog: Show builds and shows a new non-cancelable one with the
 * given message, and Dismiss closes it if it is still showing. Only the last dialog shown can be
 * dismissed.
 */
package com.example.mpsandroid;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgDialog {
    private static ProgressDialog progressDialog;

    public static void Show(Context mContext, String message) {
        // Overwrites the stored reference, so a dialog still open from an earlier Show call can no
        // longer be closed through Dismiss.
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void Dismiss() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}
