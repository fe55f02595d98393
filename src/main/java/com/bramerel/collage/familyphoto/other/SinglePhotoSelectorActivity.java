/*
 * Lets the user pick photos from the device's albums. onCreate starts a background media-store
 * scan. When the scan finishes, an album grid is filled from the shared Constant.mediaBucket.
 * Tapping an album shows a photo grid fragment in the container; tapping a photo adds it to the
 * choose bar and refreshes the "selected of max" counter. The OK button enforces the minimum count
 * before passing control to the choose bar, while Back hides the photo grid or finishes the
 * screen. Thumbnail loading is started in onCreate and onStart and shut down in onStop and
 * onDestroy.
 */
package com.bramerel.collage.familyphoto.other;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.adapter.BucketListAdapter;
import com.bramerel.collage.familyphoto.asynk.AsyncMediaDbScan23;
import com.bramerel.collage.familyphoto.asynk.AsyncMediaDbScanExecutor;
import com.bramerel.collage.familyphoto.asynk.AsyncThumbnailLoader;
import com.bramerel.collage.familyphoto.util.Constant;

import java.util.List;

import sollebex.nikunj.nikads.view.AdView.utils.BannerUtil;

public class SinglePhotoSelectorActivity extends FragmentActivityTemplate implements PhotoGridFragment.OnPhotoItemSelected, PhotoChooseBarView.OnChooseClickListener {
    BucketListAdapter adapter;
    GridView bucketGrid;
    PhotoChooseBarView chooseBarView;
    Button btOK;
    /**
     * Selection limits, both 1 until setMaxPickPhotos or setMinPickPhotos changes them; max also
     * feeds the counter text.
     */
    int max = 1;
    int min = 1;
    PhotoGridFragment gridFragement;
    ImageView btBack;
    TextView tx_title;
    TextView tx_middle;
    /**
     * Format string for the counter, filled with two integers: current count first, then max.
     */
    String confirm;

    /**
     * Builds a fresh adapter on every call and links it to the grid before handing it the buckets;
     * a null bucket only shows a toast and leaves the grid untouched.
     */
    private void onScanFinish(MediaBucket mediaBucket) {
        Log.v("Finishhhh............", "........");
        if (mediaBucket != null) {
            adapter = new BucketListAdapter(this);
            if (this.bucketGrid != null) {
                this.adapter.setListView(this.bucketGrid);
            }
            adapter.setBuckets(mediaBucket);
            bucketGrid.setAdapter(adapter);
        } else {
            Toast.makeText(this, "No picture!", Toast.LENGTH_LONG).show();
        }
    }


    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }

    /**
     * Null entries in the list are skipped; the whole method does nothing if the choose bar is
     * absent. For example, adding two items to an empty bar with max 5 formats the counter with 2
     * and 5.
     */
    public void ChooseBarViewAddMediaItem(List<MediaItem> result) {
        if (chooseBarView != null) {
            for (int i = 0; i < result.size(); i++) {
                MediaItem item = result.get(i);
                if (item != null) {
                    chooseBarView.addItem(item);
                }
            }
            if (tx_middle != null) {
                tx_middle.setText(String.format(confirm, chooseBarView.getItemCount(), max));
            }
        }
    }

    /**
     * Called back by the choose bar after an item is removed, so the counter is recomputed from
     * the bar's remaining count; relies on onCreate having set the views.
     */
    @Override
    public void ItemDelete() {
        tx_middle.setText(String.format(confirm, chooseBarView.getItemCount(), max));
    }

    class NextClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // With min 1 and an empty bar, this shows the formatted minimum and returns without
            // advancing.
            if (chooseBarView.getItemCount() < min) {
                Toast.makeText(SinglePhotoSelectorActivity.this, String.format(getString(R.string.ps_choose_min), min), Toast.LENGTH_SHORT).show();
                return;
            }
            chooseBarView.ClickToNext();
        }
    }

    class ScanFinishListener implements OnMediaDbScanListener {
        @Override
        public void onMediaDbScanFinish(MediaBucket result) {
            // Reads the shared Constant.mediaBucket; the result argument is not used.
            onScanFinish(Constant.mediaBucket);
            dismissProcessDialog();
        }
    }

    class ScanFinishWithThumbShutdownListener implements OnMediaDbScanListener {
        @Override
        public void onMediaDbScanFinish(MediaBucket result) {
            onScanFinish(Constant.mediaBucket);
            // The executor path also shuts down its thumbnail loader once the scan is done, before
            // the progress dialog is dismissed.
            AsyncMediaDbScanExecutor.shutdownThumbLoder();
            dismissProcessDialog();
        }
    }

    class BucketItemClickListener implements android.widget.AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // The adapter item at this position is cast, unchecked, to the album's media list.
            List<MediaItem> list = (List<MediaItem>) adapter.getItem(position);
            // The first tap creates the fragment and adds it to R.id.container; later taps reuse
            // it, freeing its bitmaps and replacing its data with the true flag, then showing it
            // again.
            if (gridFragement == null) {
                gridFragement = new PhotoGridFragment();
                gridFragement.setContext(SinglePhotoSelectorActivity.this);
                gridFragement.setOnPhotoItemSelected(SinglePhotoSelectorActivity.this);
                gridFragement.setDisplayData(list, false);
                getSupportFragmentManager().beginTransaction().add(R.id.container, gridFragement).commitAllowingStateLoss();
            } else {
                gridFragement.clearBitmapMemory();
                gridFragement.setContext(SinglePhotoSelectorActivity.this);
                gridFragement.setDisplayData(list, true);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.show(gridFragement);
                transaction.commitAllowingStateLoss();
            }
            // Title switches to the tapped album's display name.
            tx_title.setText(adapter.getBuckDisName(position));
            bucketGrid.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void photoItemSelected(MediaItem item, View view) {
        // No limit check here; the choose bar receives the item directly and the counter is
        // rebuilt from its count.
        chooseBarView.addItem(item);
        tx_middle.setText(String.format(confirm, chooseBarView.getItemCount(), max));
    }

    @Override
    public void choosedClick(List<Uri> imageList) {
    }

    @Override
    public void choosedClick2(List<Uri> imageList, List<MediaItem> mediaItemList) {
    }

    /**
     * Resets the counter to "0 of size" and passes the limit to the bar; the views must already
     * exist, so call it only after onCreate.
     */
    public void setMaxPickPhotos(int size) {
        tx_middle.setText(String.format(confirm, 0, size));
        chooseBarView.setMax(size);
        max = size;
    }

    public void setMinPickPhotos(int min) {
        this.min = min;
    }


    /**
     * Delegates to the choose bar, so this fails once onDestroy has cleared it.
     */
    public List<Uri> getChoosedUris() {
        return chooseBarView.getChoosedUris();
    }

    /**
     * Before any album is opened the fragment is null and Back finishes. Otherwise a GONE album
     * grid finishes at once, a visible photo grid is hidden and the album title restored, and an
     * already hidden grid finishes.
     */
    @Override
    public void onBackPressed() {
        if (gridFragement != null) {
            if (bucketGrid.getVisibility() == View.GONE) {
                finish();
                return;
            }
            if (!gridFragement.isHidden()) {
                tx_title.setText(getResources().getString(R.string.lib_album));
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                gridFragement.clearBitmapMemory();
                gridFragement.setContext(this);
                transaction.hide(gridFragement);
                transaction.commitAllowingStateLoss();
                bucketGrid.setVisibility(View.VISIBLE);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_ps_multi_selector);
        BannerUtil.loadBanner(this, (RelativeLayout) findViewById(R.id.ad_container));
        AsyncThumbnailLoader.initThumbLoader();
        bucketGrid = (GridView) findViewById(R.id.listView1);
        btOK = (Button) findViewById(R.id.btOK);
        confirm = getResources().getString(R.string.photo_selected);
        tx_middle = (TextView) findViewById(R.id.tx_middle);
        tx_middle.setText(String.format(confirm, 0, max));
        btOK.setOnClickListener(new NextClickListener());
        // API 10 and lower run the scan as the AsyncMediaDbScan23 task; newer versions initialise
        // the singleton executor first, because getInstance is read right after.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            AsyncMediaDbScan23 scan = new AsyncMediaDbScan23(getMyContext(), new MediaDbScan());
            scan.setOnMediaDbScanListener(new ScanFinishListener());
            scan.execute();
        } else {
            AsyncMediaDbScanExecutor.initThumbLoader(this, new MediaDbScan());
            AsyncMediaDbScanExecutor scan = AsyncMediaDbScanExecutor.getInstance();
            scan.setOnMediaDbScanListener(new ScanFinishWithThumbShutdownListener());
            scan.execute();
        }
        // Remaining views and listeners are bound after the scan has started; album taps use
        // tx_title and chooseBarView.
        tx_title = (TextView) findViewById(R.id.tx_title);
        btBack = (ImageView) findViewById(R.id.btBack);
        btBack.setOnClickListener(new BackClickListener());
        chooseBarView = (PhotoChooseBarView) findViewById(R.id.photoChooseBarView1);
        chooseBarView.setOnChooseClickListener(this);
        bucketGrid.setOnItemClickListener(new BucketItemClickListener());
    }

    @Override
    protected void onDestroy() {
        // Releases the thumbnail loader, adapter, fragment bitmaps and choose bar, then drops the
        // references so later callbacks see null.
        AsyncThumbnailLoader.shutdownThumbLoder();
        if (this.adapter != null) {
            this.adapter.dispose();
        }
        adapter = null;
        if (gridFragement != null) {
            gridFragement.clearBitmapMemory();
        }
        gridFragement = null;
        if (chooseBarView != null) {
            chooseBarView.dispose();
        }
        chooseBarView = null;
        super.onDestroy();
    }

    /**
     * Left empty; subclasses may override it.
     */
    protected void setSelectorColor(int colorID) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any menu items.
        return true;
    }

    @Override
    protected void onStart() {
        // Loader is re-initialised before super so thumbnails work after an onStop shutdown; on
        // first launch it is initialised in onCreate as well.
        AsyncThumbnailLoader.initThumbLoader();
        super.onStart();
    }

    @Override
    protected void onStop() {
        AsyncThumbnailLoader.shutdownThumbLoder();
        super.onStop();
    }

    /**
     * Returns the activity itself, used as the Context for the pre-executor scan task.
     */
    public Context getMyContext() {
        return this;
    }

}
