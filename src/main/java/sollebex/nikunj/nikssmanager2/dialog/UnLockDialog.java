/*
 * Builds an unlock dialog with an ad slot, a close icon and unlock, use and pro buttons, and shows
 * it as soon as it is created. The caller then moves it through its states: showDownloading
 * disables unlock and shows the spinner, showusenow swaps the unlock frame for the use button, and
 * reunlock restores the unlock state. State changes apply only while the dialog is showing. Clicks
 * go to the DialogClicker set by setButtonListner, which may be set after creation because it is
 * read at click time.
 */
package sollebex.nikunj.nikssmanager2.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import sollebex.nikunj.nikads.view.handling.Native;
import sollebex.nikunj.nikads.view.i.DialogClicker;
import sollebex.nikunj.nikssmanager2.R;

public class UnLockDialog {


    /**
     * Kept so reunlock and showusenow can load the jump animation after creation.
     */
    Context context;
    AlertDialog alertDialog;
    Button unlockButton;
    Button useButton;
    Button proButton;
    FrameLayout unlockFrame;
    ProgressBar progressBar;
    /**
     * May be null; with no listener, the unlock button finishes the hosting Activity instead.
     */
    DialogClicker listener;

    public UnLockDialog() {

    }

    public UnLockDialog createRateDialog(final Context mContext, String demoUrl, boolean b) {
        this.context = mContext;
        // Casts to Activity, so a non-Activity context throws here.
        ViewGroup viewGroup = ((Activity) mContext).findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_unlock,
                viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        RelativeLayout adContainer = dialogView.findViewById(R.id.ad_container);
        Native.Admob_Dilog(mContext, adContainer);

        builder.setView(dialogView);
        alertDialog = builder.create();

        // The dialog is shown here, before the buttons are looked up and wired.
        alertDialog.show();


        useButton = dialogView.findViewById(R.id.btnuse);

        ImageView buttonClose = dialogView.findViewById(R.id.ivCLose);
        progressBar = dialogView.findViewById(R.id.pdProgress);


        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        unlockButton = dialogView.findViewById(R.id.btnUnlock);

        proButton = dialogView.findViewById(R.id.btnPro);
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.button_jump);
        // The pro button keeps jumping until showusenow clears the animation.
        proButton.startAnimation(animation);
        unlockFrame = dialogView.findViewById(R.id.frameunlock);


        unlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The downloading state is set before yesClicked, and the button is disabled, so a
                // second tap cannot fire yesClicked again.
                if (listener != null) {
                    unlockButton.setText("Downloading");
                    progressBar.setVisibility(View.VISIBLE);
                    unlockButton.setEnabled(false);
                    listener.yesClicked();
                } else
                    ((Activity) mContext).finish();


            }
        });

        useButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dismisses first, then reports useClicked.
                alertDialog.dismiss();
                if (listener != null)
                    listener.useClicked();

            }
        });

        proButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

            }
        });


        return this;
    }


    public void dismiss() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    public void showDownloading() {
        if (alertDialog != null && alertDialog.isShowing()) {
            unlockButton.setText("Downloading");
            progressBar.setVisibility(View.VISIBLE);
            unlockButton.setEnabled(false);
        }
    }

    /**
     * Restores the unlock state after a failed or stopped download: unlock enabled and labelled
     * "UNLOCK", spinner and use button hidden, unlock frame visible, and only the pro button
     * animating.
     */
    public void reunlock() {

        if (alertDialog != null && alertDialog.isShowing()) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.button_jump);
            proButton.startAnimation(animation);
            useButton.clearAnimation();
            unlockButton.setEnabled(true);
            unlockFrame.setVisibility(View.VISIBLE);
            useButton.setVisibility(View.GONE);
            unlockButton.setText("UNLOCK");
            progressBar.setVisibility(View.GONE);
        }
    }


    public UnLockDialog setButtonListner(DialogClicker listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Needs createRateDialog first, because alertDialog is used without a null check.
     */
    public UnLockDialog setCancelable(boolean cancelable) {
        alertDialog.setCancelable(cancelable);
        return this;
    }

    /**
     * Behaves exactly like dismiss.
     */
    public void setfinish() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    public void show() {
        alertDialog.show();
    }


    /**
     * Hides the unlock frame, stops the pro animation and shows the use button with its own jump
     * animation.
     */
    public void showusenow() {
        if (alertDialog != null && alertDialog.isShowing()) {
            Animation forusenowAnim = AnimationUtils.loadAnimation(context, R.anim.button_jump);
            proButton.clearAnimation();
            unlockFrame.setVisibility(View.GONE);
            useButton.setVisibility(View.VISIBLE);
            useButton.startAnimation(forusenowAnim);
        }

    }
}
