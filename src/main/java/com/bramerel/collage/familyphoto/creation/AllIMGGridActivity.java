/*
 * Lists the image files saved in a folder on external storage named by the app_name string, shows
 * them as thumbnails in a grid, and opens DisplayImage at the tapped position. getFromSdcard fills
 * the list field, and ImageAdapter reads that list on every getView. onCreate builds the grid, and
 * onResume clears and reloads the list each time the screen comes back, so files deleted in
 * DisplayImage drop out. Leaving the screen and opening an image both go through an interstitial
 * listener, and only its close and failed callbacks do the real work.
 */
package com.bramerel.collage.familyphoto.creation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bramerel.collage.familyphoto.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import sollebex.nikunj.nikads.view.AdView.utils.BannerUtil;
import sollebex.nikunj.nikads.view.handling.Base_am_interstial_new;
import sollebex.nikunj.nikads.view.i.InterstialListner;

@SuppressLint({"NewApi"})
public class AllIMGGridActivity extends AppCompatActivity {
    ImageAdapter adapter;
    Base_am_interstial_new base_am_interstial_new;
    GridView gridView;
    File[] listFile;
    // Absolute paths of the shown files, in display order. ImageAdapter indexes this list directly
    // and the whole list is sent to DisplayImage, so a grid position and a pager position point at
    // the same entry.
    ArrayList<String> list = new ArrayList<>();
    TextView emptyText;

    // Holds the thumbnail ImageView on each cell through setTag, so findViewById runs once per
    // inflated cell and not on every scroll.
    class ViewHolder {
        ImageView imageview;

        ViewHolder() {
        }
    }

    public class ImageAdapter extends BaseAdapter {
        private LayoutInflater mInflater = ((LayoutInflater) AllIMGGridActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

        public ImageAdapter() {
        }

        public int getCount() {
            return AllIMGGridActivity.this.list.size();
        }

        /**
         * Returns the position itself rather than the path; the click listener uses only the
         * position, so nothing reads the item.
         */
        public Object getItem(int i) {
            return i;
        }

        public long getItemId(int i) {
            return i;
        }

        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            if (view == null) {
                viewHolder = new ViewHolder();
                // Inflating with a null parent drops the root's layout params, so the GridView
                // supplies its own.
                view = this.mInflater.inflate(R.layout.gridsubcatlayout, null);
                viewHolder.imageview = (ImageView) view.findViewById(R.id.image_category);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // Runs for new and recycled cells alike, so a reused cell shows the file at position
            // i. Picasso cancels any earlier request still pending for the same ImageView and
            // downsamples to 250 by 250, so a large image is not decoded whole for a thumbnail.
            Picasso.get().load(new File(AllIMGGridActivity.this.list.get(i))).resize(250, 250).into(viewHolder.imageview);
            return view;
        }
    }

    // Appends without clearing, so callers must clear list first or entries repeat. A missing
    // folder, a plain file in its place or an unreadable folder adds nothing. Subfolders (the
    // slicer's albums) are skipped.
    public void getFromSdcard() {
        File folder = new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.app_name));
        if (folder.isDirectory()) {
            this.listFile = folder.listFiles();
            // listFiles() returns null when the folder cannot be read
            if (this.listFile != null) {
                for (File entry : this.listFile) {
                    if (entry.isFile())
                    this.list.add(entry.getAbsolutePath());
                }
            }
        }
        // This reverses whatever order listFiles returned, and File.listFiles promises no order,
        // so the result is not a date sort. The whole list is reversed, so any entries left from
        // an earlier call would be reordered as well.
        Collections.reverse(this.list);
    }

    // The screen finishes only from the close or failed callback; onAdInstallClick leaves it open.
    public void onBackPressed() {
        this.base_am_interstial_new.ShowInterstial(new InterstialListner() {
            @Override
            public void onAdCloseClick() {
                AllIMGGridActivity.this.finish();
            }

            @Override
            public void onAdFailedClick() {
                AllIMGGridActivity.this.finish();
            }

            @Override
            public void onAdInstallClick() {

            }
        });
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
        }
        // Created before any tap so that both back and item clicks have an ad object; the
        // item-click path also recreates it if it is null.
        base_am_interstial_new = new Base_am_interstial_new(this);
        setContentView(R.layout.activity_grid);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("My Creation");
        setSupportActionBar(toolbar);

        BannerUtil.loadBanner(this, (RelativeLayout) findViewById(R.id.adContainer));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AllIMGGridActivity.this.onSupportNavigateUp();
            }
        });
        this.gridView = (GridView) findViewById(R.id.grid_Downloaded);
        this.emptyText = (TextView) findViewById(R.id.no_updte);
        this.emptyText.setVisibility(View.GONE);
        // onResume runs right after onCreate and clears and redoes this load. The list object
        // stays the same across reloads, so the adapter set below keeps reading it.
        getFromSdcard();
        if (this.list.size() == 0) {
            this.emptyText.setVisibility(View.VISIBLE);
        }
        this.adapter = new ImageAdapter();
        this.gridView.setAdapter(this.adapter);
        this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {

                if (base_am_interstial_new == null) {
                    base_am_interstial_new = new Base_am_interstial_new(AllIMGGridActivity.this);
                }
                // Both callbacks first replace the ad object with a fresh one for the next tap,
                // then open the viewer with the full list and the tapped position, which is final
                // so the listener can capture it.
                base_am_interstial_new.ShowInterstial(new InterstialListner() {
                    @Override
                    public void onAdCloseClick() {
                        base_am_interstial_new = new Base_am_interstial_new(AllIMGGridActivity.this);
                        Intent intent = new Intent(AllIMGGridActivity.this, DisplayImage.class);
                        // The list travels as a Serializable extra, so DisplayImage gets its own
                        // copy. Its deletions reach this grid only through the rescan in onResume.
                        intent.putExtra("arraylist", list);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }

                    @Override
                    public void onAdFailedClick() {
                        base_am_interstial_new = new Base_am_interstial_new(AllIMGGridActivity.this);
                        Intent intent = new Intent(AllIMGGridActivity.this, DisplayImage.class);
                        intent.putExtra("arraylist", list);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }

                    @Override
                    public void onAdInstallClick() {

                    }
                });

            }
        });
    }

    public void onResume() {
        super.onResume();
        Log.e("AMAM","AM");
        // onResume runs after onCreate and again on return from DisplayImage. This full rescan is
        // what removes files deleted there.
        this.list.clear();
        getFromSdcard();
        this.adapter.notifyDataSetChanged();
        this.gridView.setAdapter(this.adapter);
        if (this.list.size() == 0) {
            this.emptyText.setVisibility(View.VISIBLE);
        }
    }

    // Toolbar navigation calls this, so up and back both go through the interstitial in
    // onBackPressed; returning true marks the navigation as handled.
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
