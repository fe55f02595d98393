/*
 * Lets the user pick a frame in two steps, both read from the BaseFrameModel table through DBFlow:
 * a horizontal list of frame categories and a list of the frames in the chosen category.
 * setAdapter() loads one row per category name into frameCategories. A category tap swaps the
 * layouts and calls setSubAdapter(), which queries every frame with that name. A frame tap decodes
 * the file at its path and hands the Bitmap to the listener's onFrameChange(Bitmap). onItemClick,
 * fed by FrameBorderManager, reports a WBRes through onFrameChange(WBRes) instead.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.a_template.adapter.FrameAdapter;
import com.bramerel.collage.familyphoto.a_template.adapter.FrameSubAdapter;
import com.bramerel.collage.familyphoto.a_template.listener.ClickLisetnerSubStickerView;
import com.bramerel.collage.familyphoto.a_template.listener.ClickLisetnerView;
import com.bramerel.collage.familyphoto.manager.FrameBorderManager;
import com.bramerel.collage.familyphoto.other.FrameBorderRes;
import com.bramerel.collage.familyphoto.wb.WBRes;
import com.bramerel.collage.familyphoto.wb.WBScrollBarArrayAdapter;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

import sollebex.nikunj.nikads.view.handling.Base_am_interstial_new;
import sollebex.nikunj.nikssmanager2.model.BaseFrameModel;
import sollebex.nikunj.nikssmanager2.model.BaseFrameModel_Table;

public class ViewTemplateFrame extends FrameLayout implements AdapterView.OnItemClickListener {


    private List<BaseFrameModel> frameCategories;
    private OnTemplateFrameSeletorListener mListener;

    private FrameBorderManager mManager;

    private RecyclerView mFrameList;
    /**
     * Lists the frames of the current category; its adapter is replaced on every setSubAdapter()
     * call.
     */
    private final RecyclerView rv_SubCategory;

    public interface OnTemplateFrameSeletorListener {
        public void onFrameChange(Bitmap res);

        public void onFrameChange(WBRes res);

        public void onFrameCancel();
    }

    public ViewTemplateFrame(Context context, AttributeSet attrs) {
        super(context, attrs);

        // mContext must be set before setAdapter() below, which passes it to FrameAdapter.
        mContext = context;
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.collage_view_template_frame, this, true);

        mFrameList = (RecyclerView) findViewById(R.id.frameList);
        rv_SubCategory = (RecyclerView) findViewById(R.id.rv_SubCategory);

        mFrameList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rv_SubCategory.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));


        ly_return = findViewById(R.id.ly_return);
        layout_sub = (LinearLayout) findViewById(R.id.layout_sub);
        layout_mainBg = (LinearLayout) findViewById(R.id.layout_mainBg);
        // Hides the sub list and shows the main background layout (the categories) again.
        ly_return.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_sub.setVisibility(GONE);
                layout_mainBg.setVisibility(VISIBLE);

            }
        });


        // setAdapter() must run before the first setSubAdapter() call because it fills
        // frameCategories. The first category is then shown by default. If the query returns no
        // rows, the sub list stays empty.
        setAdapter();
        base_am_interstial_new = new Base_am_interstial_new(mContext);
        // The sub list is shown first even when there are no categories; setSubAdapter() sets the
        // same visibility again.
        layout_mainBg.setVisibility(GONE);
        layout_sub.setVisibility(VISIBLE);
        if (frameCategories != null && frameCategories.size() > 0) {
            setSubAdapter(frameCategories.get(0).getCat_name());
        }

        ly_back = (FrameLayout) findViewById(R.id.ly_back);
        // Registering a listener makes ly_back clickable, so this view takes taps on it; the
        // handler itself does nothing.
        ly_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


    }

    private View ly_return;
    private LinearLayout layout_sub, layout_mainBg;
    FrameAdapter frameAdapter;
    FrameSubAdapter frameSubAdapter;
    private final Base_am_interstial_new base_am_interstial_new;
    Context mContext;
    FrameLayout ly_back;

    /**
     * Builds one WBRes per FrameBorderManager entry, in index order, and wraps them in a new
     * WBScrollBarArrayAdapter after disposing the old one. The manager is created once, with the
     * IMAGE border type, and reused on later calls.
     */
    private void setFrameGroupAdapter() {
        if (mManager == null) {
            mManager = new FrameBorderManager(getContext(), FrameBorderRes.BorderType.IMAGE);
        }

        int size = mManager.getCount();
        WBRes[] resArray = new WBRes[size];
        for (int i = 0; i < size; ++i) {
            resArray[i] = mManager.getRes(i);
        }

        if (scrollBarAdapter != null)
            scrollBarAdapter.dispose();
        scrollBarAdapter = null;

        scrollBarAdapter = new WBScrollBarArrayAdapter(getContext(), resArray);
        scrollBarAdapter.setImageBorderViewLayout(77 - 12, 67 - 12, 67 - 12);
    }

    /**
     * Clears the manager and the category list; rv_SubCategory and its adapter are left in place.
     */
    public void dispose() {
        if (mManager != null) {
            mManager = null;
        }

        if (mFrameList != null) {
            mFrameList.setAdapter(null);
            mFrameList = null;
        }

        if (scrollBarAdapter != null) {
            scrollBarAdapter.dispose();
        }
        scrollBarAdapter = null;
    }

    WBScrollBarArrayAdapter scrollBarAdapter;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The same position selects the adapter row and indexes mManager, so both must hold the
        // resources in the same order. If dispose() cleared mManager, the listener gets null.
        scrollBarAdapter.setSelectPosition(position);

        Log.e("Frame Selected:", position+"");

        WBRes res = null;
        if (mManager != null) {
            res = mManager.getRes(position);
        }
        if (mListener != null) {
            mListener.onFrameChange(res);
        }
    }

    public void setAdapter() {
        frameCategories = new ArrayList<>();
        // Grouping by cat_name yields one row per distinct category name. The list is reloaded
        // from the database on every call.
        frameCategories = SQLite.select().from(BaseFrameModel.class)
                .groupBy(BaseFrameModel_Table.cat_name).queryList();

        frameAdapter = new FrameAdapter(mContext, frameCategories);
        mFrameList.setAdapter(frameAdapter);
        frameAdapter.setClickLisetnerView(new ClickLisetnerView() {
            @Override
            public void onClick(int position) {
                layout_mainBg.setVisibility(GONE);
                layout_sub.setVisibility(VISIBLE);
                // The click position is used directly as an index, so FrameAdapter must list the
                // models in the same order as frameCategories.
                setSubAdapter(frameCategories.get(position).getCat_name());
            }
        });

    }


    public void setOnTemplateFrameSeletorListener(OnTemplateFrameSeletorListener listener) {
        mListener = listener;
    }

    /**
     * Callers can also use this to open a category by name; it always switches to the sub list
     * layout first.
     */
    public void setSubAdapter(String cat_name) {
        layout_mainBg.setVisibility(GONE);
        layout_sub.setVisibility(VISIBLE);

        // Fetches every frame whose cat_name equals the argument; a name with no rows gives an
        // empty list and an empty sub list.
        List subModels = SQLite.select().from(BaseFrameModel.class).where(BaseFrameModel_Table.cat_name.eq(cat_name)).queryList();
        Log.e("subModels", subModels.size() + ".." + cat_name);
        frameSubAdapter = new FrameSubAdapter(mContext, subModels);
        rv_SubCategory.setAdapter(frameSubAdapter);
        frameSubAdapter.setclick(new ClickLisetnerSubStickerView() {
            @Override
            public int hashCode() {
                return super.hashCode();
            }

            @Override
            public void onClick(int pos, String path) {
                // BitmapFactory.decodeFile returns null when the file is missing or cannot be
                // decoded, and that null is passed on to the listener.
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (mListener != null) {
                    mListener.onFrameChange(bitmap);
                }
            }
        });
    }

}
