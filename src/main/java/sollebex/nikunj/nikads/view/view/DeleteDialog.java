/*
 * Shows a dimmed, title-less delete confirmation with a native ad slot and yes/no cards,
 * configured through a fluent chain. createRateDialog must run first, because it creates the
 * Dialog and looks up every view that setCancelable, setColor and show later use. setButtonListner
 * may come before or after it, since the click handlers read the listener field only when a card
 * is tapped. Both cards dismiss the dialog before reporting to the listener.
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

public class DeleteDialog {
    Dialog dialog;
    CardView yesCard, noCard;
    AppCompatButton yesButton, noButton;
    Context context;
    DialogClicker listener;

    public DeleteDialog createRateDialog(Context mContext) {
        this.context = mContext;
        dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setDimAmount(.7f);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dilog_delete);

        RelativeLayout nativeFrame = dialog.findViewById(R.id.frame_native_164);
        // The frame is handed to Native.Admob_mix_300 while the dialog is being built, before show
        // is called.
        Native.Admob_mix_300(context, nativeFrame);

        yesCard = dialog.findViewById(R.id.card_yes);
        noCard = dialog.findViewById(R.id.card_no);
        yesButton = dialog.findViewById(R.id.yesexit);
        noButton = dialog.findViewById(R.id.nothanks);

        // With no listener set, the yes card finishes the host, so the context must then be an
        // Activity. When a listener is set, finishing is left to it.
        yesCard.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.yesClicked();
            } else ((Activity) (context)).finish();

        });
        noCard.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.noClicked();
            }
        });
        return this;
    }

    public DeleteDialog setButtonListner(DialogClicker listener) {
        this.listener = listener;
        return this;
    }

    public DeleteDialog setCancelable(boolean isCancel) {
        dialog.setCancelable(isCancel);
        return this;
    }

    /**
     * colorRes is a color resource id, not a color value. The resolved color is applied to both
     * cards and both buttons.
     */
    public DeleteDialog setColor(int colorRes) {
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
