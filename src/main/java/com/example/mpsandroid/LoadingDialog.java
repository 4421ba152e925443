/*
 * Shows a modal, non-cancelable dialog built from the loading_dialog layout with a caller-supplied
 * message, and hides it again on request.
 */
package com.example.mpsandroid;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class LoadingDialog {
    private Activity activity;
    private AlertDialog dialog;
    public LoadingDialog(Activity mActivity){
        this.activity = mActivity;
    }
    public void StartLoadingAnimation(String message){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.loading_dialog,null);
        TextView loading = dialogView.findViewById(R.id.textLoading);
        loading.setText(message);
        builder.setView(dialogView);
        builder.setCancelable(false);
        dialog = builder.create();
        dialog.show();
    }
    /**
     * Requires StartLoadingAnimation to have run first, or dialog is still null; only the dialog
     * from the most recent start is dismissed.
     */
    public void DismissLoadingDialog(){
        dialog.dismiss();
    }
}
