/*
 * Splash screen: it requests remote configuration and, whether that succeeds or fails, waits three
 * seconds, shows an interstitial ad and then opens StartActivity. It finishes itself afterwards,
 * so the splash screen is not left on the back stack.
 */
package com.bramerel.collage.familyphoto;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bramerel.collage.familyphoto.activity.StartActivity;

import sollebex.nikunj.nikads.view.AdView.remote.config.RemoteConfiguration;
import sollebex.nikunj.nikads.view.AdView.remote.config.RemoteDatas;
import sollebex.nikunj.nikads.view.handling.Base_am_interstial_new;
import sollebex.nikunj.nikads.view.i.InterstialListner;

public class SplashActivity extends AppCompatActivity {

    /**
     * Created in onCreate before the configuration request, so it exists when callhome runs.
     */
    Base_am_interstial_new adUtil;
    private RemoteDatas remoteDatas;

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        adUtil = new Base_am_interstial_new(this);
        remoteDatas = new RemoteDatas(SplashActivity.this);
        new RemoteConfiguration(SplashActivity.this, new RemoteConfiguration.Callback() {
            @Override
            public void OnSuccess() {
                callhome();
            }

            @Override
            public void OnFailed() {
                // The app goes on without a fresh configuration.
                callhome();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    private void callhome() {

        // new Handler() binds to the calling thread's looper, here the main thread, so the ad and
        // the activity start run on the UI thread. The 3000 ms delay counts from the configuration
        // callback.
        new Handler().postDelayed(new Runnable() {
            public void run() {

                adUtil.ShowInterstial(new InterstialListner() {
                    @Override
                    public void onAdCloseClick() {
                        startActivity(new Intent(SplashActivity.this, StartActivity.class));
                        finish();
                    }

                    @Override
                    public void onAdFailedClick() {
                        startActivity(new Intent(SplashActivity.this, StartActivity.class));
                        finish();
                    }

                    @Override
                    public void onAdInstallClick() {

                    }
                });


            }
        }, 3000);
    }
}
