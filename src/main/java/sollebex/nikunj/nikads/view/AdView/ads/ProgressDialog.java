package sollebex.nikunj.nikads.view.AdView.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import sollebex.nikunj.nikads.R;

/**
 * The "loading ad" dialog shown while an ad is awaited. The caller dismisses it.
 */
public class ProgressDialog {

    /**
     * Returns the dialog already showing. It cannot be cancelled, so it stays until the ad
     * answers or the caller gives up.
     */
    public static Dialog show(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dilog_ad_progress);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
