/*
 * Final screen reached from the exit flow, showing a large native ad with yes and no buttons. Yes
 * finishes this screen and every activity of the same affinity below it. No shows an interstitial
 * and returns to MainActivity whether the ad closes or fails. Back is swallowed, so the two
 * buttons are the only ways out.
 */
package com.bramerel.collage.familyphoto.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bramerel.collage.familyphoto.MainActivity;
import com.bramerel.collage.familyphoto.R;

import sollebex.nikunj.nikads.view.handling.Base_am_interstial_new;
import sollebex.nikunj.nikads.view.handling.Native;
import sollebex.nikunj.nikads.view.i.InterstialListner;

public class ThankyouActivity extends AppCompatActivity implements View.OnClickListener {
    RelativeLayout bignative;
    TextView yes;
    TextView no;
    ImageView img;
    Intent intent;
    private Base_am_interstial_new adUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thankyou);

        bignative = findViewById(R.id.amNative_big);
        yes = findViewById(R.id.id_yes);
        no = findViewById(R.id.id_no);
        // Fills the amNative_big container and passes the img_logo view along, in the same way
        // First2Activity does.
        Native.Admob_mix_3001(this, bignative, findViewById(R.id.img_logo));
        yes.setOnClickListener(this);
        no.setOnClickListener(this);

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_yes:
                finishAffinity();
                break;

            case R.id.id_no:
                // A new helper is built on each tap and replaces any earlier one held in adUtil.
                adUtil = new Base_am_interstial_new(ThankyouActivity.this);
                adUtil.ShowInterstial(new InterstialListner() {
                    @Override
                    public void onAdCloseClick() {
                        intent = new Intent(ThankyouActivity.this, MainActivity.class);
                        startActivity(intent);
                        // finish removes this screen, so pressing back from MainActivity does not
                        // return here. Unlike ExitActivity, no CLEAR_TOP flag is set on this
                        // intent.
                        finish();
                    }

                    @Override
                    public void onAdFailedClick() {
                        intent = new Intent(ThankyouActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onAdInstallClick() {

                    }
                });

                break;
        }

    }
}
