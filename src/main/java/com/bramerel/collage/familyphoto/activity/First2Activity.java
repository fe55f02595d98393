/*
 * Second landing screen with three actions: play shows an interstitial and then opens
 * MainActivity, more opens the developer link, and share sends the app icon with a store link.
 * onCreate creates the interstitial helper before inflating the layout and calling initView, so
 * adUtil exists before any click handler can use it. shareApp writes the launcher icon to the
 * external cache and exposes it through a FileProvider URI.
 */
package com.bramerel.collage.familyphoto.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.collage.familyphoto.MainActivity;
import com.bramerel.collage.familyphoto.R;

import java.io.File;
import java.io.FileOutputStream;

import sollebex.nikunj.nikads.view.AdView.remote.config.RemoteDatas;
import sollebex.nikunj.nikads.view.handling.Base_am_interstial_new;
import sollebex.nikunj.nikads.view.handling.Native;
import sollebex.nikunj.nikads.view.i.InterstialListner;

public class First2Activity extends AppCompatActivity {
    private ImageView ivPlayer;
    private RecyclerView recyclerApp;
    private ImageView ivShare, ivMore;
    private RelativeLayout adContainer;
    Base_am_interstial_new adUtil;
    RemoteDatas remoteDatas;

    private void initView() {
        ivMore = findViewById(R.id.ivMore);
        ivPlayer = findViewById(R.id.ivPlayer);
        ivShare = findViewById(R.id.ivShare);
        adContainer = findViewById(R.id.adContainer);
        // Loads the native ad into adContainer, passing the img_logo view along as well.
        Native.Admob_mix_3001(this, findViewById(R.id.adContainer),findViewById(R.id.img_logo));


        ivPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close and failure callbacks both continue to MainActivity and finish this
                // screen, so navigation proceeds whether or not an ad shows. The install callback
                // does nothing.
                adUtil.ShowInterstial(new InterstialListner() {
                    @Override
                    public void onAdCloseClick() {
                        startActivity(new Intent(First2Activity.this, MainActivity.class));
                        finish();
                    }

                    @Override
                    public void onAdFailedClick() {
                        startActivity(new Intent(First2Activity.this, MainActivity.class));
                        finish();
                    }

                    @Override
                    public void onAdInstallClick() {

                    }
                });

            }
        });

        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(getString(R.string.developer_link)));
                startActivity(intent);
            }
        });

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareApp(First2Activity.this);
            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adUtil= new Base_am_interstial_new(First2Activity.this);
        setContentView(R.layout.activity_first2);

        remoteDatas = new RemoteDatas(this);
        initView();
    }

    /**
     * Produces a chooser that carries the icon PNG as EXTRA_STREAM and a store link as text. For a
     * package name p, the text ends in details?id=p.
     */
    public void shareApp(Context context) {
        // write the launcher icon to the external cache so it can be shared
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

        // The fixed file name means each share overwrites the icon.png left by the previous one.
        File file = new File(getExternalCacheDir() + "/" + "icon.png");
        // try-with-resources closes the stream even on failure. A write error is only printed, and
        // sharing still goes ahead with whatever file exists.
        try (FileOutputStream out = new FileOutputStream(file)) {
            icon.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String myPath = file.getPath();

        // The authority must match a FileProvider declared as the package name plus ".provider",
        // with paths that cover the external cache. Otherwise getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(myPath));

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey please check this application https://play.google.com/store/apps/details?id=" + getPackageName());
        // The type image/png matches the icon compressed above, so the chooser offers only targets
        // that accept PNG images.
        shareIntent.setType("image/png");
        startActivity(Intent.createChooser(shareIntent, "Share with"));
    }
}
