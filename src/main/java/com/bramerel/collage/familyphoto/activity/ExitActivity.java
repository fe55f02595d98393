/*
 * Exit screen with an ad grid and a native ad slot, where the back button slides up an exit dialog
 * instead of leaving. onCreate inflates the layout, looks up the views, loads the native ad into
 * the id_native container and feeds the remote app list into a four-column grid. One click handler
 * serves three views: yes goes to ThankyouActivity, no returns to MainActivity, and the ads button
 * opens the developer link.
 */
package com.bramerel.collage.familyphoto.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.collage.familyphoto.MainActivity;
import com.bramerel.collage.familyphoto.R;

import java.util.List;

import sollebex.nikunj.nikads.view.AdView.AaniAdsAdapter2;
import sollebex.nikunj.nikads.view.AdView.remote.config.RemoteDatas;
import sollebex.nikunj.nikads.view.AdView.remote.remoteConfig.AppsListItem2;
import sollebex.nikunj.nikads.view.handling.Native;

public class ExitActivity extends AppCompatActivity implements View.OnClickListener {
    FrameLayout exitdialog;
    ImageView more;
    RelativeLayout smallnative;
    TextView yes;
    TextView no;
    private RemoteDatas remoteDatas;
    RecyclerView adRecyler;
    List<AppsListItem2> adsResponces;
    Intent intent;

    @Override
    public void onBackPressed() {
        // Back only reveals the dialog while it is hidden, and presses after that do nothing.
        // super.onBackPressed is never called, so back never closes this screen.
        if (exitdialog.getVisibility() == View.GONE) {
            exitdialog.setAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_animation));
            exitdialog.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_yes:
                intent = new Intent(this, ThankyouActivity.class);
                // CLEAR_TOP removes any activities above an existing instance of the target in the
                // task. finish then removes this screen as well.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;

            case R.id.id_no:
                intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            case R.id.id_ads:
                // No finish is called here, so the user comes back to this screen after viewing
                // the link.
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(getString(R.string.developer_link)));
                startActivity(intent);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        remoteDatas=new RemoteDatas(this);
        exitdialog = findViewById(R.id.exit_dialog);
        more = findViewById(R.id.id_ads);
        yes = findViewById(R.id.id_yes);
        no = findViewById(R.id.id_no);
        adRecyler = findViewById(R.id.rvApplist);
        smallnative = findViewById(R.id.id_native);
        Native.Admob_mix_300(this,smallnative);
        if (adsResponces != null)
            adsResponces.clear();
        adsResponces = remoteDatas.getApps2();


        // The grid is made visible only when the list has entries. A null list from getApps2 would
        // throw at size().
        if (adsResponces.size() > 0)
            adRecyler.setVisibility(View.VISIBLE);
        // With four columns, ten apps fill two full rows and two cells of a third.
        adRecyler.setLayoutManager(new GridLayoutManager(this,4));
        adRecyler.setAdapter(new AaniAdsAdapter2(this,adsResponces));
        more.setOnClickListener(this);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);
    }
}
