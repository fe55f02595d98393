/*
 * Shows the image paths passed by the grid screen full screen in a ViewPager, starting at the
 * tapped position, with buttons to step, delete and share. Each ImageButton and its surrounding
 * LinearLayout send clicks to onClick, which reads the pager's current item for each action.
 * Deleting asks for confirmation, then removes the path from imagePaths and deletes the file.
 * imagePaths is the same list object the pager adapter counts. Back and toolbar up both show an
 * interstitial and finish from its close or failed callback.
 */
package com.bramerel.collage.familyphoto.creation;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.bramerel.collage.familyphoto.R;

import java.io.File;
import java.util.ArrayList;

import sollebex.nikunj.nikads.view.AdView.utils.BannerUtil;
import sollebex.nikunj.nikads.view.handling.Base_am_interstial_new;
import sollebex.nikunj.nikads.view.i.DialogClicker;
import sollebex.nikunj.nikads.view.i.InterstialListner;
import sollebex.nikunj.nikads.view.view.DeleteDialog;

public class DisplayImage extends AppCompatActivity implements View.OnClickListener {
    Base_am_interstial_new base_am_interstial_new;
    /**
     * Index and path of the page being acted on. They are kept in fields so the delete dialog's
     * callback, which runs later, still targets that page.
     */
    int currentIndex;
    ImageButton delete;
    Dialog dialog;
    File fdelete;
    ArrayList<String> imagePaths;
    DownloadFullScreenImageAdapter imageAdapter;
    ImageButton next;
    TextView no;
    String pathofBmp;
    int position;
    ImageButton previous;
    ImageButton profile;
    Bitmap myBitmap;
    ViewPager mViewPager;
    String currentPath;
    ImageButton wallpaper;
    TextView yes;

    ImageButton share;
    LinearLayout laynext,layprevious,laydelete,layshare,layprofile,laywallpaper;
    WallpaperManager wallpaperManager;

    public void onBackPressed() {
        base_am_interstial_new.ShowInterstial(new InterstialListner() {
            @Override
            public void onAdCloseClick() {
                DisplayImage.this.finish();
            }

            @Override
            public void onAdFailedClick() {
                DisplayImage.this.finish();
            }

            @Override
            public void onAdInstallClick() {

            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete:
            case R.id.deletelayout:
                // Captured before the dialog opens, so if the user swipes while it is up, the page
                // chosen at tap time is still the one deleted.
                this.currentIndex = this.mViewPager.getCurrentItem();
                this.currentPath = this.imagePaths.get(this.currentIndex);
                new DeleteDialog().createRateDialog(this).setButtonListner(new DialogClicker() {
                    @Override
                    public void yesClicked() {
                        myBitmap = BitmapFactory.decodeFile(currentPath);
                        fdelete = new File(currentPath);
                        // imagePaths is the adapter's own list, so this removal lowers getCount at
                        // once. The path leaves the list before the file delete is tried.
                        imagePaths.remove(currentIndex);
                        imageAdapter.notifyDataSetChanged();
                        // PagerAdapter's default getItemPosition keeps existing pages, so
                        // notifyDataSetChanged alone would leave the removed image on screen.
                        // Setting the adapter again rebuilds every page and returns the pager to
                        // its first item, which the setCurrentItem below undoes.
                        mViewPager.setAdapter(imageAdapter);
                        if (fdelete.exists()) {
                            if (fdelete.delete()) {
                                // The page after the deleted one now stands at currentIndex. ViewPager
                                // clamps the index, so removing the last page lands on the new last one.
                                mViewPager.setCurrentItem(currentIndex);
                                // With the last image gone there is nothing to show, so the screen
                                // leaves through the same interstitial path as back.
                                if (imagePaths.size() == 0) {
                                    onBackPressed();
                                }
                            } else {
                                // A failed delete is only reported on standard output.
                                StringBuilder stringBuilder = new StringBuilder();
                                stringBuilder.append("file not Deleted :");
                                stringBuilder.append(currentPath);
                                System.out.println(stringBuilder.toString());
                            }
                        }
                    }

                    @Override
                    public void noClicked() {

                    }

                    @Override
                    public void useClicked() {

                    }
                }).show();

                return;
            case R.id.next:
            case R.id.nextLayout:
                this.currentIndex = this.mViewPager.getCurrentItem();
                // setCurrentItem clamps to the valid range, so next on the last page, like
                // previous on the first, leaves the pager where it is.
                this.mViewPager.setCurrentItem(this.currentIndex + 1);
                return;
            case R.id.preivous:
            case R.id.preivousLayout:
                this.currentIndex = this.mViewPager.getCurrentItem();
                this.mViewPager.setCurrentItem(this.currentIndex - 1);
                return;
            case R.id.share:
            case R.id.sharelayout:
            this.currentIndex = this.mViewPager.getCurrentItem();
            this.currentPath = this.imagePaths.get(this.currentIndex);

            // The authority, the package name plus .provider, must match a FileProvider declared
            // in the manifest whose paths cover this folder; otherwise getUriForFile throws
            // IllegalArgumentException.
            Uri photoURI = FileProvider.getUriForFile(DisplayImage.this,
                    getPackageName() + ".provider",
                    new File(currentPath));
            Intent intent = new Intent(Intent.ACTION_SEND);
            // The receiving app reads the image through the content URI in EXTRA_STREAM, and the
            // chooser lets the user pick that app.
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, photoURI);
            startActivity(Intent.createChooser(intent, "Share image using"));

                return;
            default:
                return;
        }
    }

    public void onCreate(Bundle bundle) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(bundle);
        setContentView(R.layout.display_image);
        base_am_interstial_new = new Base_am_interstial_new(this);

        BannerUtil.loadBanner(this, (RelativeLayout) findViewById(R.id.adContainer));


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white_color));
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Preview");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The list arrives as a deserialized copy of the grid's list, so deletions here change
            // only this copy.
            this.imagePaths = (ArrayList) getIntent().getSerializableExtra("arraylist");
            this.position = extras.getInt("position");
        }
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                DisplayImage.this.onSupportNavigateUp();
            }
        });
        this.mViewPager = (ViewPager) findViewById(R.id.pager);
        this.previous = (ImageButton) findViewById(R.id.preivous);
        this.next = (ImageButton) findViewById(R.id.next);
        this.delete = (ImageButton) findViewById(R.id.delete);
        this.share = (ImageButton) findViewById(R.id.share);

        this.laynext = (LinearLayout) findViewById(R.id.nextLayout);
        this.layprevious = (LinearLayout) findViewById(R.id.preivousLayout);
        this.laydelete = (LinearLayout) findViewById(R.id.deletelayout);
        this.layshare = (LinearLayout) findViewById(R.id.sharelayout);
        // The adapter keeps this exact list, so removals from imagePaths in the delete callback
        // change what the pager shows.
        this.imageAdapter = new DownloadFullScreenImageAdapter(this, this.imagePaths);
        this.mViewPager.setAdapter(this.imageAdapter);
        // Must follow setAdapter: with no adapter, or an empty one, the pager ignores
        // setCurrentItem.
        this.mViewPager.setCurrentItem(this.position);
        // Eight views are wired here, the four buttons and their layouts, and onClick's switch
        // handles exactly these eight ids.
        this.next.setOnClickListener(this);
        this.delete.setOnClickListener(this);
        this.previous.setOnClickListener(this);
        this.share.setOnClickListener(this);

        this.laynext.setOnClickListener(this);
        this.laydelete.setOnClickListener(this);
        this.layprevious.setOnClickListener(this);
        this.layshare.setOnClickListener(this);
    }

    /**
     * Toolbar navigation calls this, so up goes through the same interstitial as back; returning
     * true marks it handled.
     */
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
