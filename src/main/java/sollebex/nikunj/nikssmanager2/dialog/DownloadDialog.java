/*
 * Wraps an AlertDialog that shows download progress as a pie chart. createRateDialog must run
 * first, because it creates the dialog and the PieView that setCancelable, show and setprogress
 * use without a null check. Later calls move the progress forward and dismiss the dialog.
 */
package sollebex.nikunj.nikssmanager2.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import az.plainpie.PieView;

import sollebex.nikunj.nikssmanager2.R;

public class DownloadDialog {

    AlertDialog alertDialog;
    PieView pieView;

    public DownloadDialog() {

    }

    public DownloadDialog createRateDialog(Context mContext) {
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        ViewGroup viewGroup = ((Activity) mContext).findViewById(android.R.id.content);

        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_downloading,
                viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(dialogView);
        alertDialog = builder.create();

        // A transparent window background leaves only the inflated layout's own shape visible.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        pieView = dialogView.findViewById(R.id.pieView);

        pieView.setPercentageBackgroundColor(mContext.getResources().getColor(R.color.blueColor));
        pieView.setPercentageTextSize(15);
        RelativeLayout adContainer = dialogView.findViewById(R.id.ad_Container);


        return this;
    }

    public DownloadDialog setCancelable(boolean cancelable) {
        alertDialog.setCancelable(cancelable);
        return this;
    }

    public void setfinish() {
        // Does nothing if the dialog was never created or is no longer showing.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    public void setprogress(float progress) {
        // Progress only moves forward: at 40, setprogress(30) leaves 40 and setprogress(55) shows
        // 55.
        if (pieView.getPercentage() < progress)
            pieView.setPercentage(progress);
    }

    public void show() {
        alertDialog.show();
    }
}
