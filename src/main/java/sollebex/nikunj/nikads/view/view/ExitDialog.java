/*
 * Builds an exit prompt: a dimmed dialog from dilog_exit that holds a native ad frame plus yes and
 * no cards. Call createRateDialog before setCancelable, setColor or show, since only it creates
 * the Dialog and the view fields those methods touch; calling them earlier throws
 * NullPointerException. The listener is read at click time, so setButtonListner can follow
 * creation.
 */
package sollebex.nikunj.nikads.view.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import sollebex.nikunj.nikads.R;
import sollebex.nikunj.nikads.view.handling.Native;
import sollebex.nikunj.nikads.view.i.DialogClicker;

public class ExitDialog {
    Dialog dialog;
    CardView yesCard, noCard;
    AppCompatButton yesButton, noButton;
    Context context;
    DialogClicker listener;

    public ExitDialog createRateDialog(Context mContext) {
        this.context = mContext;
        dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setDimAmount(.7f);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dilog_exit);

        RelativeLayout nativeFrame = dialog.findViewById(R.id.frame_native_164);
        // The native ad frame is passed on as soon as the layout is inflated, so it is filled
        // before the dialog is shown.
        Native.Admob_mix_300(context, nativeFrame);

        yesCard = dialog.findViewById(R.id.card_yes);
        noCard = dialog.findViewById(R.id.card_no);
        yesButton = dialog.findViewById(R.id.yesexit);
        noButton = dialog.findViewById(R.id.nothanks);

        // With no listener, a yes tap finishes the host, so the context must be an Activity in
        // that case. A no tap without a listener only dismisses the dialog.
        yesCard.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener!=null) {
                listener.yesClicked();
            }else ((Activity)(context)).finish();

        });
        noCard.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener!=null) {
                listener.noClicked();
            }
        });
        return this;
    }

    public ExitDialog setButtonListner(DialogClicker listener) {
        this.listener = listener;
        return this;
    }

    public ExitDialog setCancelable(boolean isCancel) {
        dialog.setCancelable(isCancel);
        return this;
    }

    /**
     * Resolves the resource id to one color and paints both cards and both buttons with it.
     */
    public ExitDialog setColor(int colorRes) {
        int color = context.getResources().getColor(colorRes);

        noCard.setCardBackgroundColor(color);
        yesCard.setCardBackgroundColor(color);
        yesButton.setBackgroundColor(color);
        noButton.setBackgroundColor(color);
        return this;
    }

    public void show() {
        dialog.show();
    }

}
