/*
 * Shows a finished image from a file path, lets the user send it to other apps, and offers a save
 * dialog that leads on to SaveActivity. onCreate settles the path first: the "imagePath" extra, or
 * Constant.path when the extra is absent or empty. It then loads the image into two image views
 * with Picasso and wraps the file in a FileProvider content URI kept in imageUri, which every
 * share route reuses. Leaving the screen and opening SaveActivity both wait on
 * base_am_interstial_new.ShowInterstial, and the navigation runs inside its close and failure
 * callbacks.
 */
package com.bramerel.collage.familyphoto.other;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.bramerel.collage.familyphoto.Loge.EventFIrebaseLog;
import com.bramerel.collage.familyphoto.MainActivity;
import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.a_template.RecyclerItemClickListener;
import com.bramerel.collage.familyphoto.a_template.adapter.MainScreenAdapter;
import com.bramerel.collage.familyphoto.a_template.adapter.ShareIconAdapter;
import com.bramerel.collage.familyphoto.sharemodel.ResponseShareItem;
import com.bramerel.collage.familyphoto.util.Constant;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import sollebex.nikunj.nikads.view.handling.Base_am_interstial_new;
import sollebex.nikunj.nikads.view.handling.Native;
import sollebex.nikunj.nikads.view.i.InterstialListner;

/**
 * Acts as its own click listener for the back, home and preview views. The share icon row is
 * driven by a touch listener instead.
 */
public class ShareActivity extends AppCompatActivity implements View.OnClickListener {
    RecyclerView mShareRecyclerView, recycler_view;
    /**
     * Starts empty and is replaced in onCreate. It is then read by Picasso, by the FileProvider
     * URI and by the "path" extra sent to SaveActivity.
     */
    private String imagePath = "";
    private TextView savePath;
    private ImageView imageBigView, results_page_preview;
    /**
     * Full-size preview overlay. Its visibility decides whether back only hides the preview or
     * leaves the screen.
     */
    private RelativeLayout layoutPreview;
    private ImageView btn_share;
    Button btn_save;
    private ShareIconAdapter shareIconAdapter;
    /**
     * Replaced with a fresh instance in each save-dialog callback, so any later ShowInterstial
     * call runs on a new object.
     */
    Base_am_interstial_new base_am_interstial_new;
    private ImageView btn_back, btn_home;
    EventFIrebaseLog eventFIrebaseLog;
    /**
     * Created in onCreate and cleared in onDestroy.
     */
    private Handler handler;
    private Bundle bundle;
    RelativeLayout results_page_layout;
    private ImageView shareImageview;
    private RelativeLayout self_ad_layout;
    /**
     * Built once in onCreate from imagePath and passed as EXTRA_STREAM by every share intent in
     * this class.
     */
    Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView. Otherwise the platform throws
        // an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activitynewshare);
        base_am_interstial_new = new Base_am_interstial_new(this);
        eventFIrebaseLog = new EventFIrebaseLog(this);
        bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getString returns null when the key is missing. In that case the null check
            // below swaps in Constant.path.
            imagePath = bundle.getString("imagePath");

        } else {
            imagePath = Constant.path;
        }
        // Covers both a missing key and an empty extra. For example, an intent carrying
        // "imagePath" = "" ends up using Constant.path.
        if (imagePath == null || imagePath.equals("")) {
            imagePath = Constant.path;
        }
        Log.e("SAvepath", "onCreate: " + imagePath);

        btn_save = findViewById(R.id.btn_save);
        mShareRecyclerView = findViewById(R.id.share_recycler_view);
        recycler_view = findViewById(R.id.recycler_view);
        imageBigView = findViewById(R.id.imageBigView);
        layoutPreview = findViewById(R.id.layoutPreview);

        results_page_preview = findViewById(R.id.results_page_preview);
        results_page_layout = findViewById(R.id.results_page_layout);
        btn_home = findViewById(R.id.btn_home);
        btn_back = findViewById(R.id.btn_back);
        btn_share = findViewById(R.id.btn_share);
        savePath = findViewById(R.id.savePath);

        btn_back.setOnClickListener(this);
        btn_home.setOnClickListener(this);
        results_page_preview.setOnClickListener(this);

        self_ad_layout = findViewById(R.id.self_ad_layout);
        // Passes the container that sits below the preview on this screen.
        Native.Admob_mix_300(this, self_ad_layout);
        savePath.setText("Path : " + imagePath);
        handler = new Handler();
        // Picasso decodes off the main thread and sets the bitmap when it is ready. A missing file
        // leaves the view empty rather than throwing here.
        Picasso.get().load(new File(imagePath)).into(imageBigView);
        mShareRecyclerView.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false));
        // This second call replaces the grid manager set just above, so the share icons end up in
        // a single horizontal row.
        mShareRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recycler_view.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The anonymous TypeToken subclass keeps the generic List<ResponseShareItem> type at
        // runtime, so Gson can build typed elements from the asset JSON.
        List<ResponseShareItem> shareItems = new Gson().fromJson(inputStreamToString("share/share.json"), new TypeToken<List<ResponseShareItem>>() {
        }.getType());
        recycler_view.setAdapter(new MainScreenAdapter(this, shareItems));
        // The authority must match a provider declared in the manifest as "<package>.provider".
        // The file must also lie under one of that provider's configured roots, otherwise
        // getUriForFile throws IllegalArgumentException and onCreate fails.
        imageUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(imagePath));
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventFIrebaseLog.setLog("Click_on_Share_Button");
                // Sends the image with no target package and no chooser, leaving the choice of
                // handler to the system.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                startActivity(intent);
            }
        });


        // Positions follow the order of the icons supplied by ShareIconAdapter. Any position above
        // 6 falls through the switch and does nothing.
        mShareRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, mShareRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {


            @Override
            public void onItemClick(View view, int position) {


                switch (position) {


                    case 0:
                        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                        startActivity(shareIntent);
                        break;


                    case 1:  //Instagram
                        // startActivity throws ActivityNotFoundException when the package named in
                        // setPackage is not installed. The catch turns that into a toast. Cases 2,
                        // 4 and 5 follow the same pattern with their own packages and messages.
                        try {

                            Intent instagram = new Intent();
                            instagram.setType("image/*");
                            instagram.setAction(Intent.ACTION_SEND);
                            instagram.putExtra(Intent.EXTRA_STREAM, imageUri);
                            instagram.setPackage("com.instagram.android");
                            startActivity(instagram);
                        } catch (Exception e) {
                            Toast.makeText(ShareActivity.this, getString(R.string.no_instagram_app), Toast.LENGTH_SHORT).show();
                        }


                        break;


                    case 2:                                     //Whatsapp
                        try {
                            Intent whatsapp = new Intent();
                            whatsapp.setType("image/*");
                            whatsapp.setAction(Intent.ACTION_SEND);
                            whatsapp.putExtra(Intent.EXTRA_STREAM, imageUri);
                            whatsapp.setPackage("com.whatsapp");
                            startActivity(whatsapp);
                        } catch (Exception e) {
                            Toast.makeText(ShareActivity.this, getString(R.string.no_whatsapp_app), Toast.LENGTH_SHORT).show();
                        }

                        break;


                    case 3:                             //Facebook
                        // Unlike the other cases, this one searches the installed handlers by
                        // substring instead of naming a fixed package.
                        initShareIntent("face");
                        break;


                    case 4:     //facebook messanger
                        try {
                            Intent messanger = new Intent();
                            messanger.setType("image/*");
                            messanger.setAction(Intent.ACTION_SEND);
                            messanger.putExtra(Intent.EXTRA_STREAM, imageUri);
                            messanger.setPackage("com.facebook.orca");
                            startActivity(messanger);
                        } catch (Exception e) {
                            Toast.makeText(ShareActivity.this, getString(R.string.no_messanger_app), Toast.LENGTH_SHORT).show();
                        }

                        break;


                    case 5:                         //Twitter

                        try {
                            Intent twitter = new Intent();
                            twitter.setType("image/*");
                            twitter.setAction(Intent.ACTION_SEND);
                            twitter.putExtra(Intent.EXTRA_STREAM, imageUri);
                            twitter.setPackage("com.twitter.android");
                            startActivity(twitter);
                        } catch (Exception e) {
                            Toast.makeText(ShareActivity.this, getString(R.string.no_twitter_app), Toast.LENGTH_SHORT).show();
                        }

                        break;


                    case 6:                         //Email

                        try {

                            Intent email = new Intent(Intent.ACTION_SEND);

                            // This MIME type narrows the matching activities, and the chooser
                            // below lets the user pick among them. The catch handles the case
                            // where nothing matches.
                            email.setType("vnd.android.cursor.dir/email");

                            email.putExtra(Intent.EXTRA_STREAM, imageUri);

                            email.putExtra(Intent.EXTRA_SUBJECT, "Subject");


                            startActivity(Intent.createChooser(email, "Send email..."));

                        } catch (Exception e) {
                            Toast.makeText(ShareActivity.this, getString(R.string.no_mail_app), Toast.LENGTH_SHORT).show();
                        }
                        break;
                }

            }


            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

        shareIconAdapter = new ShareIconAdapter(this);
        mShareRecyclerView.setAdapter(shareIconAdapter);
        shareImageview = findViewById(R.id.results_page_thumbnail);
        Picasso.get().load(new File(imagePath)).into(shareImageview);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaveDilog();
            }
        });
    }

    /**
     * Queries every activity that accepts ACTION_SEND for "image/jpeg" and picks the first whose
     * package name or activity class name contains type. Both names are lowercased before
     * contains, so type must itself be lowercase to match. If nothing matches, a toast is shown.
     * If the query returns no activities at all, the method returns without any message.
     */
    private void initShareIntent(String type) {
        boolean found = false;
        // The query uses only the action and MIME type set so far. The extras and package are
        // added after a handler is chosen.
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("image/jpeg");

        // gets the list of intents that can be loaded.
        List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(share, 0);
        if (!resInfo.isEmpty()) {
            for (ResolveInfo info : resInfo) {
                if (info.activityInfo.packageName.toLowerCase().contains(type) ||   //facebook = face
                        info.activityInfo.name.toLowerCase().contains(type)) {
                    share.putExtra(android.content.Intent.EXTRA_SUBJECT, "Created With #Photo Collage Editor App");
                    share.putExtra(android.content.Intent.EXTRA_TEXT, "Created With #Photo Collage Editor App");
                    share.putExtra(Intent.EXTRA_STREAM, imageUri);
                    // Pinning the package limits the chooser below to the matched app's
                    // activities.
                    share.setPackage(info.activityInfo.packageName);
                    found = true;
                    break;
                }
            }
            if (!found) {
                Toast.makeText(ShareActivity.this, getString(R.string.no_facebook_app), Toast.LENGTH_SHORT).show();
                return;
            }
            startActivity(Intent.createChooser(share, "Select"));

        }
    }

    /**
     * Inflates dialog_save against the content view so the dialog gets its layout parameters, with
     * attachToRoot false so AlertDialog can own the view. Both buttons run the same flow: show the
     * interstitial, then dismiss the dialog and open SaveActivity with imagePath under "path".
     */
    private void showSaveDilog() {

        ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);

        final AlertDialog.Builder builder = new AlertDialog.Builder(ShareActivity.this);

        final View dialogView = LayoutInflater.from(ShareActivity.this).inflate(R.layout.dialog_save, viewGroup, false);

        final RelativeLayout ad_container = dialogView.findViewById(R.id.ad_container);

        Button btn_medium = dialogView.findViewById(R.id.btn_medium);
        final Button btn_high = dialogView.findViewById(R.id.btn_high);

        Native.Admob_mix_300(this, ad_container);

        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        // The dialog must be created before the listeners below, because each of them dismisses
        // this alertDialog instance.
        alertDialog.show();

        btn_high.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Navigation happens only in the close or failure callback. onAdInstallClick is
                // empty, so the dialog stays open in that case.
                base_am_interstial_new.ShowInterstial(new InterstialListner() {
                    @Override
                    public void onAdCloseClick() {

                        // Recreated before navigating, so the next ShowInterstial call, here or on
                        // back press, runs on a fresh object.
                        base_am_interstial_new = new Base_am_interstial_new(ShareActivity.this);
                        alertDialog.dismiss();
                        Intent intent = new Intent(ShareActivity.this, SaveActivity.class);
                        intent.putExtra("path", imagePath);
                        startActivity(intent);
                    }

                    @Override
                    public void onAdFailedClick() {
                        base_am_interstial_new = new Base_am_interstial_new(ShareActivity.this);
                        alertDialog.dismiss();
                        Intent intent = new Intent(ShareActivity.this, SaveActivity.class);
                        intent.putExtra("path", imagePath);
                        startActivity(intent);
                    }

                    @Override
                    public void onAdInstallClick() {

                    }
                });


            }
        });


        btn_medium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same sequence as the other button. Nothing in this dialog passes a quality
                // choice to SaveActivity.
                base_am_interstial_new.ShowInterstial(new InterstialListner() {
                    @Override
                    public void onAdCloseClick() {
                        base_am_interstial_new = new Base_am_interstial_new(ShareActivity.this);
                        alertDialog.dismiss();
                        Intent intent = new Intent(ShareActivity.this, SaveActivity.class);
                        intent.putExtra("path", imagePath);
                        startActivity(intent);
                    }

                    @Override
                    public void onAdFailedClick() {
                        base_am_interstial_new = new Base_am_interstial_new(ShareActivity.this);
                        alertDialog.dismiss();
                        Intent intent = new Intent(ShareActivity.this, SaveActivity.class);
                        intent.putExtra("path", imagePath);
                        startActivity(intent);
                    }

                    @Override
                    public void onAdInstallClick() {

                    }
                });


            }
        });


    }

    /**
     * Empty override of an Activity callback. It has no effect on this screen.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Reads as many bytes as available() reports in a single read and decodes them with the
     * platform default charset. try-with-resources closes the asset stream on every path. On
     * IOException it logs the error and returns null, and onCreate then hands that null to Gson.
     */
    public String inputStreamToString(String assetFileName) {
        try (InputStream is = this.getAssets().open(assetFileName)) {
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer, 0, size);
            return new String(buffer);
        } catch (IOException e) {
            Log.e("TAG", "inputStreamToString: " + e.getMessage());
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes an open preview. Leaving the screen needs a second
        // press.
        if (layoutPreview.getVisibility() == View.VISIBLE) {
            layoutPreview.setVisibility(View.GONE);
        } else {

            // The activity finishes only after the interstitial is closed or fails.
            // onAdInstallClick leaves the screen open.
            base_am_interstial_new.ShowInterstial(new InterstialListner() {
                @Override
                public void onAdCloseClick() {
                    finish();
                }

                @Override
                public void onAdFailedClick() {
                    finish();
                }

                @Override
                public void onAdInstallClick() {

                }
            });


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message posted to this handler.
        handler.removeCallbacksAndMessages(null);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                eventFIrebaseLog.setLog("Click_on_Back_Button");
                // Routes through onBackPressed, so the on-screen back button also closes the
                // preview first and shows the interstitial.
                onBackPressed();
                break;
            case R.id.btn_home:
                eventFIrebaseLog.setLog("Click_on_Home_Button");
                // finishAffinity closes this activity and those below it with the same affinity.
                // startActivity still works afterwards because this instance is only marked
                // finishing, so MainActivity starts on a cleared stack with "isShare" set to
                // false.
                finishAffinity();
                Intent intent = new Intent(ShareActivity.this, MainActivity.class);
                intent.putExtra("isShare", false);
                startActivity(intent);
                break;
            case R.id.results_page_preview:
                eventFIrebaseLog.setLog("Click_on_ZoomImage_Button");
                // A 600 ms fade that only animates views with id R.id.image.
                // beginDelayedTransition on results_page_layout captures the scene before the
                // visibility change on the next line and animates into the new state.
                Transition transition = new Fade();
                transition.setDuration(600);
                transition.addTarget(R.id.image); // Add the target view id

                TransitionManager.beginDelayedTransition(results_page_layout, transition); // Start Transition
                layoutPreview.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }

    }


}
