/*
 * Presents a rating prompt and, when the ok card is tapped, sends the user to this app's store
 * listing. createRateDialog builds the dimmed dialog and resolves its views, so it must run before
 * setCancelable, setColor or show. The listener is optional: if set, it hears yesClicked before
 * the store opens, or noClicked when the no-thanks text is tapped.
 */
package sollebex.nikunj.nikads.view.view;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import sollebex.nikunj.nikads.R;
import sollebex.nikunj.nikads.view.i.DialogClicker;

public class RateDialog {
    Dialog dialog;
    Context context;
    CardView okCard;
    AppCompatButton yesButton;
    TextView noText;
    DialogClicker listener;

    public RateDialog createRateDialog(Context mContext) {
        this.context = mContext;
        dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setDimAmount(.7f);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dilog_rate);

        okCard = dialog.findViewById(R.id.oksure);
        noText = dialog.findViewById(R.id.nothanks);
        yesButton = dialog.findViewById(R.id.yesexit);
        // The store opens on every ok tap, whether or not a listener is set.
        okCard.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.yesClicked();
            }

            // The link is built from the running app's own package name, so it opens that app's
            // listing.
            final String appPackageName = context.getPackageName();
            // The market scheme is tried first. If no installed app handles it, startActivity
            // throws ActivityNotFoundException and the https listing page is opened instead.
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }

        });
        noText.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.noClicked();
            }
        });

        return this;
    }

    public RateDialog setButtonListner(DialogClicker listener) {
        this.listener = listener;
        return this;
    }

    public RateDialog setCancelable(boolean isCancel) {
        dialog.setCancelable(isCancel);
        return this;
    }

    /**
     * Tints only the ok card and the button; the no-thanks text is left unchanged.
     */
    public RateDialog setColor(int colorRes) {
        int color = context.getResources().getColor(colorRes);
        okCard.setCardBackgroundColor(color);
        yesButton.setBackgroundColor(color);
        return this;
    }

    public void show() {
        dialog.show();

    }

}
