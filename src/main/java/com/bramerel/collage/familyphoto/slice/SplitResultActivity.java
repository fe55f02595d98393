/*
 * Displays the tiles of a split image as a grid, lets the user send tiles one at a time to
 * Instagram, and saves all tiles as JPEGs to an album folder on external storage. The caller hands
 * over the tiles through static fields set by Companion.start, while the row and column counts
 * travel in the Intent. onCreate reads both, and only builds the grid when the bitmaps were set.
 * The adapter, the Instagram button and the save flow all map a grid position to a bitmap as
 * bitmaps[position / columns][position % columns]. Shared positions are kept in the adapter so
 * their labels show as activated.
 */
package com.bramerel.collage.familyphoto.slice;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.collage.familyphoto.Loge.EventFIrebaseLog;
import com.bramerel.collage.familyphoto.MainActivity;
import com.bramerel.collage.familyphoto.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import sollebex.nikunj.nikads.view.AdView.utils.BannerUtil;
import sollebex.nikunj.nikads.view.handling.Base_am_interstial_new;
import sollebex.nikunj.nikads.view.i.InterstialListner;

public class SplitResultActivity extends AppCompatActivity {
    private Toolbar toolbar;
    /**
     * Intent extra keys for the grid size. onCreate reads both with a default of 0, so a missing
     * extra gives an empty grid.
     */
    private static final String KEY_ROW = "KEY_ROW";
    private static final String KEY_COLUMN = "KEY_COLUMN";
    private ImageAdapter imageAdapter;
    private LinearLayout progressBar;
    /**
     * Tiles indexed [row][column]. The field is static so the launching screen can pass bitmaps
     * without putting them in the Intent, and it stays set after this activity finishes.
     */
    private static Bitmap[][] bitmaps;
    /**
     * Per-position files for sharing, matched to grid positions. A null entry makes a tile tap
     * fall back to writing the tile's bitmap into the cache.
     */
    private static List<File> files = new ArrayList<>();
    /**
     * Position last picked by the Instagram button, or -1. It is static, so it outlives the
     * activity, and the back and home paths reset it to -1.
     */
    public static int positionSelected = -1;

    private String TAG="spilte";

    /**
     * Static accessors for the tile and file fields. They let other screens set the data before
     * this activity exists.
     */
    public static final class Companion {
        @Nullable
        public static final Bitmap[][] getBitmaps() {
            return bitmaps;
        }

        public static final void setBitmaps(@Nullable Bitmap[][] bmps) {
            bitmaps = bmps;
        }

        public static final void setfile(@Nullable List<File> list) {
            files = list;
        }

        /**
         * Stores the tiles and files before the activity starts, because onCreate reads the static
         * bitmaps and skips building the grid when they are null. rowCount times columnCount must
         * not exceed the array's size, because every position in that range is read.
         */
        public static final void start(Context context, @Nullable Bitmap[][] bmps, List<File> list, int rowCount, int columnCount) {
            setBitmaps(bmps);
            setfile(list);
            Intent intent = new Intent(context, SplitResultActivity.class);
            intent.putExtra(KEY_ROW, rowCount);
            intent.putExtra(KEY_COLUMN, columnCount);
            context.startActivity(intent);
        }

        private Companion() { }
    }

    /**
     * The context must be an Activity because of the cast. Below Lollipop nothing changes, and the
     * flag is needed for setStatusBarColor to take effect.
     */
    public static void changeStatusBarColor(Context context, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = ((Activity) context).getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * Turns the 2-D tile array into a flat list of totalCount positions laid out spanCount per
     * row. It also tracks which positions have been shared.
     */
    public final class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
        /**
         * LinkedHashSet keeps the order of sharing and ignores duplicates, so sharing the same
         * position twice leaves one entry.
         */
        private Set<Integer> shared;
        private final int  spanCount;
        private final int  totalCount;

        /**
         * Rebinding the item refreshes its number label, which bind activates for any position in
         * the set.
         */
        public final void setShared(final int position) {
            shared.add(position);
            notifyItemChanged(position);
        }

        /**
         * Entries run from position 0 to getItemCount() - 1 in order. A value is null when no
         * tiles were set.
         */
        public final Map<Integer, Bitmap> getAllItem() {
            Map<Integer, Bitmap> items = new LinkedHashMap<>();
            int i = 0;

            for(int count = this.getItemCount(); i < count; ++i) {
                items.put(Integer.valueOf(i), this.getItem(i));
            }

            return items;
        }

        /**
         * With spanCount 4, position 6 gives row 1 and column 2. It returns null when the static
         * tiles are unset.
         */
        public final Bitmap getItem(int position) {
            int row = position / this.spanCount;
            int column = position % this.spanCount;
            Log.e("getItem: ", "position "+ position + " => row "+ row + " col "+ column+ "  "+position);
            Bitmap[][] bmps = Companion.getBitmaps();
            return bmps != null ? bmps[row][column] : null;
        }

        @Override
        public int getItemCount() {
            return this.totalCount;
        }

        @Override
        public void onBindViewHolder(ImageViewHolder holder, int position) {
            holder.bind(getItem(position));
        }

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the holder's view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_split, parent, false);
            return new ImageViewHolder(this, view);
        }

        public final class ImageViewHolder extends RecyclerView.ViewHolder {
            final ImageAdapter adapter;

            /**
             * The label counts down from the end of the grid. With 9 tiles, position 0 shows 9 and
             * position 8 shows 1, matching the order in which the Instagram button shares. A tap
             * shares the file at the tile's position, or the tile's bitmap when its file could not
             * be written.
             */
            public final void bind(Bitmap bitmap) {

                ((AppCompatImageView)this.itemView.findViewById(R.id.ivImage)).setImageBitmap(bitmap);
                ((AppCompatTextView)this.itemView.findViewById(R.id.tvNumber)).setText(String.valueOf(this.adapter.getItemCount() - this.getAdapterPosition()));
                ((AppCompatTextView)this.itemView.findViewById(R.id.tvNumber)).setActivated(this.adapter.shared.contains(getAdapterPosition()));
                // The position is read again at click time, so the tap acts on the holder's
                // current position rather than the one at bind time.
                this.itemView.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View it) {
                        int position = ImageViewHolder.this.getAdapterPosition();
                        if (files.get(position) != null) {
                            sendImage(files.get(position).getAbsolutePath());
                        } else {
                            saveCroppedImage(adapter.getItem(position), position);
                        }
                    }
                });
            }

            public ImageViewHolder(ImageAdapter adapter,
                                   View itemView) {
                super(itemView);
                this.adapter = adapter;
            }
        }

        public ImageAdapter(int totalCount, int spanCount) {
            this.shared = new LinkedHashSet<>();
            this.totalCount = totalCount;
            this.spanCount = spanCount;
        }
    }
    boolean enabled =true;

    /**
     * Writes the tile to <cache>/images/image<index>.jpg at JPEG quality 80 and then shares that
     * path. A second call for the same index overwrites the file. On an IOException the stack
     * trace is printed and nothing is shared.
     */
    private void saveCroppedImage(Bitmap bitmap, final int index) {
        try {
                            File cachePath = new File(this.getCacheDir(), "images");
                            cachePath.mkdirs();
                            String imagefilename= "/image"+index+".jpg";
                            FileOutputStream stream = new FileOutputStream(cachePath+imagefilename);

                            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                            stream.close();
                         sendImage(cachePath + imagefilename);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Every tile is collected before the dialog opens. If no bitmaps were passed, tileCount stays 0
     * and there is nothing to save.
     */
    private void saveGridToGallery() {
        // The tiles are read through the activity's getItem, which uses columnCount.
        final Bitmap[] allBitmap = new Bitmap[tileCount];
        for (int i = 0; i < tileCount; i++) allBitmap[i] = getItem(i);

        // The text typed here becomes the album folder name, used as it is.
        final EditText editText = new EditText(this);
        new AlertDialog.Builder(this).setCancelable(false).setTitle("Enter an album name for your grid")

                .setView(editText).setPositiveButton("SAVE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
                // The base folder is <external storage>/<app name>. mkdirs returns false when the
                // folder already exists, and that result is ignored.
                File baseFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getString(R.string.app_name));
                baseFolder.mkdirs();
                // An empty name resolves to the base folder itself. Because the base folder was
                // just created, it takes the exists-already branch.
                final File albumFolder = new File(baseFolder.getAbsolutePath() + File.separator + editText.getText().toString());
                // Refusing an existing folder keeps an earlier grid's grid_N.jpg files from being
                // overwritten.
                if (albumFolder.exists()) {
                    Toast.makeText(SplitResultActivity.this, editText.getText().toString() + " exists already!", Toast.LENGTH_LONG).show();
                    return;
                }
                albumFolder.mkdirs();
                final ProgressDialog mProgress = new ProgressDialog(SplitResultActivity.this);


                mProgress.setMessage("Saving..");
                mProgress.setCancelable(false);

                mProgress.show();
                // The loop runs on the main thread, and the 1.5 s delay lets the progress dialog
                // draw first. Tiles are written as grid_0.jpg upward in position order at quality
                // 100. A failed write is logged and the loop goes on to the next tile; the closing
                // toast then tells of the failure instead of success, as it does with no tiles.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        boolean failed = allBitmap.length == 0;
                        for (int i = 0; i < allBitmap.length; i++) {
                            File file = getOutputMediaFile(albumFolder.getAbsolutePath(), i);
                            try {
                                file.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }


                            if (file == null) {
                                return;
                            }
                            try {
                                FileOutputStream stream = new FileOutputStream(file);
                                allBitmap[i].compress(Bitmap.CompressFormat.JPEG, 100, stream);
                                stream.close();
                            } catch (FileNotFoundException e) {
                                Log.e("File not found: ", e.getMessage());
                                failed = true;
                            } catch (IOException e) {
                                Log.e("Error accessing file: ", e.getMessage());
                                failed = true;
                            }

                            // Each path is handed to the media scanner after its write, so the
                            // image shows up in gallery apps.
                            MediaScannerConnection.scanFile(SplitResultActivity.this, new String[]{file.getAbsolutePath()}, null, null);
                        }
                        mProgress.dismiss();
                        Toast.makeText(SplitResultActivity.this, failed ? "Images could not all be saved to SDcard.." : "Successfully save images tO SDcard..", Toast.LENGTH_LONG).show();
                    }
                }, 1500);
            }
        }).setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Index 3 gives <folderPath>/grid_3.jpg.
     */
    private File getOutputMediaFile(String folderPath, int index) {
        String imageFileName = "grid_" + index + ".jpg";
        return new File(folderPath + File.separator + imageFileName);
    }

    /**
     * Asks the media scanner to index one path. The completion callback does nothing, and any
     * exception is printed.
     */
    private void scanGallery(Context cntx, String path) {
        try {
            MediaScannerConnection.scanFile(cntx, new String[] { path }, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Instagram counts as installed when the package manager has a launch intent for it. The
     * intent targets that package only. The content URI comes from the FileProvider with authority
     * <package name>.provider, and the read grant lets the receiving app open it. If the file does
     * not exist, the intent is sent without a stream. When either installation check fails, the
     * Play Store listing opens instead.
     */
    private void sendImage(String imagePath) {
        boolean isInstagramInstalled = getPackageManager().getLaunchIntentForPackage("com.instagram.android") != null;
        if (isInstagramInstalled) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setPackage("com.instagram.android");
            if (new File(imagePath).exists()) {
                Uri uri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", new File(imagePath));

                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            }
            shareIntent.setType("image/*");
            if(verifyInstagram()) {
                // The share result comes back to onActivityResult under request code 101.
                startActivityForResult(shareIntent, 101);
            }else{
                Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                marketIntent.setData(Uri.parse("market://details?id=com.instagram.android"));
                startActivity(marketIntent);
            }
        } else {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            marketIntent.setData(Uri.parse("market://details?id=com.instagram.android"));
            startActivity(marketIntent);

        }
    }

    /**
     * Returns true when the package manager finds application info for the Instagram package, and
     * false on NameNotFoundException.
     */
    private boolean verifyInstagram(){
        boolean appInstalledOrNot = false;
        try {
            getPackageManager().getApplicationInfo("com.instagram.android", 0);
            appInstalledOrNot = true;
        } catch(PackageManager.NameNotFoundException e)
        {
            appInstalledOrNot = false;
        }
        return appInstalledOrNot;
    }

    /**
     * Both are set in onCreate only when tiles were passed. Otherwise they stay 0, so
     * saveGridToGallery collects nothing.
     */
    int tileCount;
    int columnCount;

    /**
     * Uses the same mapping as the adapter's getItem but with columnCount, so it works without the
     * adapter. With 3 columns, position 7 gives row 2 and column 1.
     */
    public final Bitmap getItem(int position) {
        int row = position / columnCount;
        int column = position % columnCount;

        Bitmap[][] bmps = Companion.getBitmaps();
        return bmps != null ? bmps[row][column] : null;
    }

    Base_am_interstial_new base_am_interstial_new;

    /**
     * Only logs the result; the returned data is not used.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Log.e(TAG, "onActivityResult: "+requestCode+" "+resultCode+" "+positionSelected );
        super.onActivityResult( requestCode,  resultCode,  data);
    }

    /**
     * The activity finishes only when the ad is closed or fails, not on an install click.
     * positionSelected is reset as soon as the ad is requested.
     */
    @Override
    public void onBackPressed() {
        base_am_interstial_new.ShowInterstial(new InterstialListner() {
            @Override
            public void onAdInstallClick() {

            }

            @Override
            public void onAdCloseClick() {
                finish();
            }

            @Override
            public void onAdFailedClick() {
                finish();
            }
        });   positionSelected=-1;

    }

    EventFIrebaseLog eventFIrebaseLog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventFIrebaseLog = new EventFIrebaseLog(SplitResultActivity.this);

        changeStatusBarColor(this, Color.WHITE);
        setContentView(R.layout.activity_split_result);
        BannerUtil.loadBanner(this, (RelativeLayout) findViewById(R.id.ad_container));
        base_am_interstial_new = new Base_am_interstial_new(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Without tiles, the RecyclerView gets no adapter and imageAdapter stays null.
        if (bitmaps != null) {
            int rows = getIntent().getIntExtra(KEY_ROW, 0);
            columnCount = getIntent().getIntExtra(KEY_COLUMN, 0);
            // 3 rows by 4 columns gives 12 tiles. instagramPosition starts at the last tile, the
            // one labelled 1.
            tileCount = columnCount * rows;
            // Gap in pixels between tiles, applied by GridItemDecoration.
            int spacingPx = getResources().getDimensionPixelOffset(R.dimen.spacing);
            instagramPosition=tileCount-1;
            imageAdapter = new ImageAdapter(tileCount, columnCount);
            RecyclerView rvImage = (RecyclerView) findViewById(R.id.rvImage);
            // The span count equals the column count, so each row of the tile array fills one grid
            // row.
            rvImage.setLayoutManager(new GridLayoutManager(this, columnCount));
            rvImage.setAdapter(imageAdapter);
            rvImage.addItemDecoration(new GridItemDecoration(spacingPx));
            Log.e("onCreate: ", tileCount+"  "+columnCount+ "  "+files.toString() );
        }
        ((AppCompatTextView) findViewById(R.id.btnSave)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventFIrebaseLog.setLog("Click_on_SaveAll_Button");
                saveGridToGallery();
            }
        });

        ((AppCompatTextView) findViewById(R.id.btnInstagram)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventFIrebaseLog.setLog("Click_on_btnInstagram_Button");
                Log.e("onClick: ", instagramPosition+"  ");
                // Clicks within 1000 ms of the last accepted click are ignored. mLastClickTime
                // starts at 0, so the first click always passes.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                    return;
                }
                 mLastClickTime = SystemClock.elapsedRealtime();

                // Each click moves one tile backwards from the end of the grid. If the current
                // tile was already shared, it steps back one. Once tile 0 has been shared,
                // instagramPosition drops to -1 and further clicks do nothing. With no tiles
                // instagramPosition stays -1.
                if(imageAdapter != null && imageAdapter.shared !=null) {
                    if (imageAdapter.shared.contains(instagramPosition)) {
                        instagramPosition--;
                    }
                }
                if (instagramPosition < 0) return;
                // The tile is marked before sharing so its label turns activated. Positions past
                // the end of files, or whose file could not be written, are shared from their
                // bitmap through the cache instead.
                positionSelected=instagramPosition;
                if (positionSelected != -1) {
                    if(imageAdapter != null) {
                        imageAdapter.setShared(positionSelected);
                    }
                // Records each shared position in click order.
                sharedPosition.add(positionSelected);


                }if (instagramPosition<files.size() && files.get(instagramPosition) != null) {
                    sendImage(files.get(instagramPosition).getAbsolutePath());
                }else{
                    saveCroppedImage(imageAdapter.getItem(instagramPosition),instagramPosition);
                }
            }
        });

        // The progress view starts hidden.
        progressBar = (LinearLayout) findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
    }

    private long mLastClickTime=0;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }
    /**
     * instagramPosition is the next tile the Instagram button will share. It starts at -1 and
     * onCreate sets it to tileCount - 1 when tiles exist.
     */
    int instagramPosition = -1; boolean pending =false; private List<Integer > sharedPosition = new ArrayList<>();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Resets the static selection before leaving, because it would otherwise carry over to
            // the next visit.
            case android.R.id.home: {
                positionSelected=-1;
                finish();
                return true;
            }
            // finishAffinity closes this activity and the ones below it in the task that share its
            // affinity, then MainActivity starts fresh.
            case R.id.action_right: {
                finishAffinity();
                startActivity(new Intent(SplitResultActivity.this,MainActivity.class));
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Only logs the current selection on resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.e( TAG,"onActivityResult: onResume "+positionSelected);

    }
}
