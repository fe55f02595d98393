/*
 * Shows a dimmed prompt from dilog_install_playestore with an ok card and a no-thanks text, and no
 * ad slot. createRateDialog builds the dialog and finds its views, so it must come before
 * setCancelable, setColor and show. Each tap dismisses the dialog and then notifies the listener
 * if one is set; otherwise the tap only closes it.
 */
package sollebex.nikunj.nikads.view.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import sollebex.nikunj.nikads.R;
import sollebex.nikunj.nikads.view.i.DialogClicker;

public class PlayInstallDialog {
    Dialog dialog;
    CardView okCard;
    TextView noText;
    AppCompatButton yesButton;
    Context context;
    DialogClicker listener;

    public PlayInstallDialog createRateDialog(Context mContext) {
        this.context = mContext;
        dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setDimAmount(.7f);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dilog_install_playestore);

        okCard = dialog.findViewById(R.id.oksure);
        noText = dialog.findViewById(R.id.nothanks);
        // yesButton gets no click handler; it is kept only so setColor can tint it along with the
        // ok card.
        yesButton = dialog.findViewById(R.id.yesexit);
        okCard.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.yesClicked();
            }
        });
        // The decline action sits on a TextView rather than a card, so it is never tinted.
        noText.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.noClicked();
            }
        });
        return this;
    }

    public PlayInstallDialog setButtonListner(DialogClicker listener) {
        this.listener = listener;
        return this;
    }

    public PlayInstallDialog setCancelable(boolean isCancel) {
        dialog.setCancelable(isCancel);
        return this;
    }

    /**
     * Only the ok card and the button change color; the no-thanks text keeps its layout color.
     */
    public PlayInstallDialog setColor(int colorRes) {
        int color = context.getResources().getColor(colorRes);
        okCard.setCardBackgroundColor(color);
        yesButton.setBackgroundColor(color);
        return this;
    }

    public void show() {
        dialog.show();
    }

}
