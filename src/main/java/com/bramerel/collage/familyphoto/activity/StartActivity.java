/*
 * Start screen that loads a native ad and a horizontal list of promoted apps, then leads to
 * First2Activity through an interstitial. The start button moves on when the ad closes or fails to
 * show. Back exits the whole app instead of returning anywhere.
 */
package com.bramerel.collage.familyphoto.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.collage.familyphoto.R;

import java.util.List;

import sollebex.nikunj.nikads.view.AdView.AaniAdsAdapter;
import sollebex.nikunj.nikads.view.AdView.remote.config.RemoteDatas;
import sollebex.nikunj.nikads.view.AdView.remote.remoteConfig.AppsListItem;
import sollebex.nikunj.nikads.view.handling.Base_am_interstial_new;
import sollebex.nikunj.nikads.view.handling.Native;
import sollebex.nikunj.nikads.view.i.InterstialListner;

public class StartActivity extends AppCompatActivity {

    TextView start;
    RemoteDatas remoteDatas;
    RecyclerView adRecyler;
    Intent intent;
    RelativeLayout nativeRelative;
    Base_am_interstial_new adUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        remoteDatas=new RemoteDatas(this);
        start = findViewById(R.id.id_start);
        adRecyler = findViewById(R.id.rvApplist);
        nativeRelative = findViewById(R.id.amNative);
        // Passes null where the other screens pass a logo view.
        Native.Admob_mix_3001(this, nativeRelative,null);
        List<AppsListItem> adsResponces = remoteDatas.getApps();
        // The list is shown only when it has entries. A null result from getApps would throw at
        // size().
        if (adsResponces.size() > 0) {
            adRecyler.setVisibility(View.VISIBLE);
        }
        // Horizontal and not reversed, so items run left to right in one scrolling row.
        adRecyler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adRecyler.setAdapter(new AaniAdsAdapter(this, adsResponces));

        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The helper is created inside the click, so every tap builds a new instance
                // before ShowInterstial is called.
                adUtil = new Base_am_interstial_new(StartActivity.this);
                adUtil.ShowInterstial(new InterstialListner() {
                    @Override
                    public void onAdCloseClick() {
                        startActivity(new Intent(StartActivity.this, First2Activity.class));
                        finish();
                    }

                    @Override
                    public void onAdFailedClick() {
                        startActivity(new Intent(StartActivity.this, First2Activity.class));
                        finish();
                    }

                    @Override
                    public void onAdInstallClick() {

                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity. finishAffinity then also finishes every
        // activity below it in the task that shares this affinity.
        super.onBackPressed();
        finishAffinity();
    }
}
