/*
 * Shows stored stickers in two horizontal lists. The top list holds one entry per category name,
 * and tapping an entry reloads the lower list with that category's stickers. Both lists are filled
 * by database queries run directly in the constructor and on each category tap. A tapped sticker's
 * file path is decoded to a Bitmap and handed to the listener set through
 * setOnStickerChooseListener. dispose detaches both adapters and the listener.
 */
package com.bramerel.collage.familyphoto.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.a_template.adapter.StickerAdapter;
import com.bramerel.collage.familyphoto.a_template.adapter.StickerGridAdapter;
import com.bramerel.collage.familyphoto.a_template.listener.ClickLisetnerSubStickerView;
import com.bramerel.collage.familyphoto.a_template.listener.ClickLisetnerView;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

import sollebex.nikunj.nikssmanager2.model.BaseStickerModel;
import sollebex.nikunj.nikssmanager2.model.BaseStickerModel_Table;

/**
 * Two-level sticker picker read from the database: one cell per sticker category on top, the
 * stickers of the chosen category below. A tapped sticker's picture goes to the listener.
 */
public class StickerLibChooseView extends FrameLayout {

    public interface OnStickerChooseListener {
        void onStickerChosen(Bitmap bitmap);
    }

    private RecyclerView mCategoryList;
    private RecyclerView mStickerList;
    private List<BaseStickerModel> mCategories;
    private OnStickerChooseListener mListener;

    public StickerLibChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_sticker_lib_choose, this, true);
        mCategoryList = findViewById(R.id.sticker_category_list);
        mStickerList = findViewById(R.id.sticker_list);
        mCategoryList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mStickerList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        // One row per category; the first is shown at once.
        mCategories = SQLite.select().from(BaseStickerModel.class)
                .groupBy(BaseStickerModel_Table.cat_name).queryList();
        // Grouping by cat_name leaves one model per category, so the position the adapter reports
        // indexes straight into mCategories to fetch the name.
        StickerAdapter categoryAdapter = new StickerAdapter(context, mCategories);
        categoryAdapter.setClickLisetnerView(new ClickLisetnerView() {
            @Override
            public void onClick(int position) {
                setSubAdapter(mCategories.get(position).getCat_name());
            }
        });
        mCategoryList.setAdapter(categoryAdapter);
        // This guard keeps get(0) from failing when nothing is stored; in that case the lower list
        // stays without an adapter.
        if (!mCategories.isEmpty()) {
            setSubAdapter(mCategories.get(0).getCat_name());
        }
    }

    public void setOnStickerChooseListener(OnStickerChooseListener listener) {
        mListener = listener;
    }

    /**
     * Every call runs a fresh query and installs a new adapter that replaces the previous one, so
     * a category tapped twice is queried twice.
     */
    private void setSubAdapter(String catName) {
        List<BaseStickerModel> stickers = SQLite.select().from(BaseStickerModel.class)
                .where(BaseStickerModel_Table.cat_name.eq(catName)).queryList();
        StickerGridAdapter adapter = new StickerGridAdapter(getContext(), stickers);
        adapter.setclick(new ClickLisetnerSubStickerView() {
            @Override
            public void onClick(int pos, String path) {
                // Taps made before a listener is set, or after dispose, are dropped. decodeFile
                // returns null for a missing or undecodable file, and that null is passed on to
                // the listener.
                if (mListener != null) {
                    mListener.onStickerChosen(BitmapFactory.decodeFile(path));
                }
            }
        });
        mStickerList.setAdapter(adapter);
    }

    /**
     * Afterwards both lists show nothing and sticker taps reach no listener. A new listener can be
     * set, but the lists are not refilled.
     */
    public void dispose() {
        mCategoryList.setAdapter(null);
        mStickerList.setAdapter(null);
        mListener = null;
    }
}
