/*
 * Shows a panel with a horizontal lens list, a sub-category list and an opacity seek bar, and
 * reports what the user picks through OnTemplateLensSelectorListener. The constructor inflates the
 * layout, wires the views and calls setAdapter. setAdapter reads the downloaded lens rows from
 * SQLite through DBFlow, and a tap on one decodes its stored file into a Bitmap for onFrameChange.
 * Seek bar moves go to onOpacityChange. setFrameGroupAdapter builds a scroll bar adapter from the
 * border resources, onItemClick marks the tapped position in it, and dispose releases the list and
 * that adapter.
 */
package com.bramerel.collage.familyphoto.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.a_template.adapter.FrameSubAdapter;
import com.bramerel.collage.familyphoto.a_template.adapter.LensAdapter;
import com.bramerel.collage.familyphoto.manager.FrameBorderManager;
import com.bramerel.collage.familyphoto.other.FrameBorderRes;
import com.bramerel.collage.familyphoto.wb.WBRes;
import com.bramerel.collage.familyphoto.wb.WBScrollBarArrayAdapter;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

import sollebex.nikunj.nikads.view.handling.Base_am_interstial_new;
import sollebex.nikunj.nikssmanager2.model.DownloadedLenseResponse;

/**
 * onItemClick from AdapterView.OnItemClickListener writes the tapped position into
 * scrollBarAdapter, so it needs setFrameGroupAdapter to have run first.
 */
public class ViewTemplateLens extends FrameLayout implements AdapterView.OnItemClickListener {
    FrameLayout ly_back;

    private RecyclerView mLensList;
    private final SeekBar seekbar_opacity;
    private View ly_return;
    private LinearLayout layout_mainBg;
    private LinearLayout layout_sub;
    private final RecyclerView rv_SubCategory;



    private FrameBorderManager mManager;
    Context mContext;
    FrameSubAdapter frameSubAdapter;
    LensAdapter lensAdapter;
    /**
     * Filled by setAdapter, and the same list is handed to LensAdapter, so a click position from
     * that adapter indexes straight into it.
     */
    private List<DownloadedLenseResponse> lensModels;

    /**
     * Callbacks for raw seek bar progress and for the decoded bitmap of a tapped lens.
     */
    public interface OnTemplateLensSelectorListener {
        void onOpacityChange(int opacity);

        void onFrameChange(Bitmap bitmap);
    }

    /**
     * Null until setOnTemplateLensSelectorListener is called, and each callback site checks for
     * null, so events before then are dropped.
     */
    private OnTemplateLensSelectorListener mListener;
    Base_am_interstial_new base_am_interstial_new;

    WBScrollBarArrayAdapter scrollBarAdapter;

    public ViewTemplateLens(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        ((LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_lens, this, true);
        this.mLensList = (RecyclerView) this.findViewById(R.id.frameList);
        this.rv_SubCategory = (RecyclerView) this.findViewById(R.id.rv_SubCategory);
        this.seekbar_opacity = (SeekBar) this.findViewById(R.id.seekbar_opacity);
        this.mLensList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        this.rv_SubCategory.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        this.ly_return = this.findViewById(R.id.ly_return);
        this.layout_sub = this.findViewById(R.id.layout_sub);
        this.layout_mainBg = this.findViewById(R.id.layout_mainBg);
        // Leaves the sub-category panel and shows the main background panel again.
        this.ly_return.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ViewTemplateLens.this.layout_sub.setVisibility(View.GONE);
                ViewTemplateLens.this.layout_mainBg.setVisibility(View.VISIBLE);
            }
        });
        base_am_interstial_new = new Base_am_interstial_new(context);

        // Runs inside the constructor, before any listener can be set; a tap is only forwarded
        // once setOnTemplateLensSelectorListener has been called. mLensList must already be
        // assigned here.
        this.setAdapter();
        ly_back = (FrameLayout) findViewById(R.id.ly_back);
        // Setting a listener makes ly_back clickable, so it takes taps without doing anything
        // more.
        ly_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        this.seekbar_opacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // The progress value goes out unchanged, and its range is the seek bar's max from the
            // layout.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (ViewTemplateLens.this.mListener != null) {
                    ViewTemplateLens.this.mListener.onOpacityChange(progress);
                }

            }
        });

    }

    /**
     * The manager is created once with the IMAGE border type and reused. Every resource is copied
     * into an array, so a count of 3 gives resArray[0..2] from getRes(0..2).
     */
    private void setFrameGroupAdapter() {
        if (this.mManager == null) {
            this.mManager = new FrameBorderManager(this.getContext(), FrameBorderRes.BorderType.IMAGE);
        }

        int frmCount = this.mManager.getCount();
        WBRes[] resArray = new WBRes[frmCount];

        for (int i = 0; i < frmCount; ++i) {
            resArray[i] = this.mManager.getRes(i);
        }

        // The old adapter is disposed before its reference is replaced.
        if (this.scrollBarAdapter != null) {
            this.scrollBarAdapter.dispose();
        }

        this.scrollBarAdapter = null;
        this.scrollBarAdapter = new WBScrollBarArrayAdapter(this.getContext(), resArray);
        this.scrollBarAdapter.setImageBorderViewLayout(65, 55, 55);

    }

    /**
     * After this, mLensList is null and a later setAdapter call throws.
     */
    public void dispose() {
        if (this.mManager != null) {
            this.mManager = null;
        }

        if (this.mLensList != null) {
            this.mLensList.setAdapter(null);
            this.mLensList = null;
        }

        // The scroll bar adapter is disposed before the field is cleared, as in
        // setFrameGroupAdapter.
        if (this.scrollBarAdapter != null) {
            this.scrollBarAdapter.dispose();
        }

        this.scrollBarAdapter = null;
    }


    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.scrollBarAdapter.setSelectPosition(position);
        Log.e("Frame Selected:", "" + position);
        if (this.mManager != null) {
            this.mManager.getRes(position);
        }

    }

    public void setAdapter() {
        lensModels =
                new ArrayList<>();
        // Every DownloadedLenseResponse row is loaded, and the list reaches the adapter exactly as
        // the query returns it.
        lensModels =
                SQLite
                        .select()
                        .from(DownloadedLenseResponse.class)
                        .queryList();
        lensAdapter = new LensAdapter(mContext, lensModels);
        mLensList.setAdapter(lensAdapter);
        // position indexes lensModels, the same list handed to the adapter. The file is
        // decoded on each tap; a missing or unreadable file gives null, and then nothing is
        // reported.
        lensAdapter.setClickLisetnerView(position -> {
            if (mListener != null) {
                Bitmap bitmap = BitmapFactory.decodeFile(lensModels.get(position).getSrc_path());
                if (bitmap != null) {
                    mListener.onFrameChange(bitmap);
                }
            }
        });

    }

    /**
     * Replaces any earlier listener, and passing null stops both callbacks.
     */
    public void setOnTemplateLensSelectorListener(
            ViewTemplateLens.OnTemplateLensSelectorListener l) {
        this.mListener = l;
    }
}
