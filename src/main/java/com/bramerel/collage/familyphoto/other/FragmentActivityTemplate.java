package com.bramerel.collage.familyphoto.other;

import android.app.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity of the pickers and editors: a FragmentActivity (AppCompat) that can show a
 * modal progress dialog while work runs and take it down when the work reports back.
 */
public class FragmentActivityTemplate extends AppCompatActivity {
    private ProgressDialog processDialog;

    /**
     * Shows the progress dialog; a second call while it shows does nothing.
     */
    public void showProcessDialog() {
        if (isFinishing()) {
            return;
        }
        if (processDialog == null) {
            processDialog = new ProgressDialog(this);
            processDialog.setCancelable(false);
        }
        if (!processDialog.isShowing()) {
            processDialog.show();
        }
    }

    /**
     * Takes the progress dialog down; safe when it was never shown.
     */
    public void dismissProcessDialog() {
        if (processDialog != null && processDialog.isShowing()) {
            processDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissProcessDialog();
        processDialog = null;
        super.onDestroy();
    }
}
