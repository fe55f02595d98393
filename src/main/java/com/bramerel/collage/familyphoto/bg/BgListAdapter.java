/*
 * Adapts a MaterialResManager's background packs to a list, one row per pack, and routes row taps
 * to a SelectedListener. setResManager refreshes the list, and until it is called the list is
 * empty. Mode and listener are read at tap time, so changing them affects rows already shown.
 */
package com.bramerel.collage.familyphoto.bg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.manager.MaterialResManager;
import com.bramerel.collage.familyphoto.wb.WBMaterialRes;

/**
 * Rows of downloaded background packs: the pack's icon and name. In LOCAL mode a tap on a row
 * hands the pack to the listener.
 */
public class BgListAdapter extends BaseAdapter {

    public enum BgAdapterType {
        /**
         * The only mode; setting a null mode through setBgAdapterType turns taps off.
         */
        LOCAL
    }

    public interface SelectedListener {
        void onSelected(WBMaterialRes res);
    }

    private final Context mContext;
    private SelectedListener sListener;
    private BgAdapterType bgAdapterType = BgAdapterType.LOCAL;
    private MaterialResManager resManager;

    public BgListAdapter(Context context) {
        this.mContext = context;
    }

    public void setsListener(SelectedListener listener) {
        this.sListener = listener;
    }

    public void setBgAdapterType(BgAdapterType type) {
        this.bgAdapterType = type;
    }

    public void setResManager(MaterialResManager manager) {
        this.resManager = manager;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With no manager the count is 0, so getItem and getView are not reached.
        return resManager == null ? 0 : resManager.getCount();
    }

    @Override
    public Object getItem(int position) {
        // Needs setResManager first; getView casts the result to WBMaterialRes.
        return resManager.getRes(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.bg_list_item, parent, false);
        }
        final WBMaterialRes res = (WBMaterialRes) getItem(position);
        ImageView icon = convertView.findViewById(R.id.bg_list_icon);
        TextView name = convertView.findViewById(R.id.bg_list_name);
        icon.setImageBitmap(res.getIconBitmap());
        name.setText(res.getName());
        // The listener is set again on each bind, so a recycled row reports the pack it now shows
        // rather than the one it was inflated for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bgAdapterType == BgAdapterType.LOCAL && sListener != null) {
                    sListener.onSelected(res);
                }
            }
        });
        return convertView;
    }
}
