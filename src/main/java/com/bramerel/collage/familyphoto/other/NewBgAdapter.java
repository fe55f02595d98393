/*
 * Supplies background choices, loaded from NewBgManager for one resource id, to an AdapterView as
 * fixed-size cells. Each WBRes is drawn by its concrete type: BgRes shows its icon bitmap,
 * WBColorRes gets a solid color background and GradientRes a copy of its gradient. Sizes are kept
 * in pixels as returned by ScreenInfoUtil.dip2px for the dp values given. Every inflated holder is
 * tracked so clearAll can drop icons and recycle bitmaps when data is reloaded.
 */
package com.bramerel.collage.familyphoto.other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.bg.BgRes;
import com.bramerel.collage.familyphoto.manager.NewBgManager;
import com.bramerel.collage.familyphoto.wb.GradientRes;
import com.bramerel.collage.familyphoto.wb.WBColorRes;
import com.bramerel.collage.familyphoto.wb.WBRes;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装图片适配器
 */
public class NewBgAdapter extends BaseAdapter {

    private Context mContext;
    private List<WBRes> list = new ArrayList<WBRes>();
    /**
     * Icon width in pixels; stays 0, giving zero-width cells, until setWidth or setSize is called.
     */
    int actualWidth;
    int actualHeight;
    /**
     * Pixels added to the frame width and split in half as the icon's left and right margins.
     */
    int padding;
    /**
     * Every holder created by getView, kept so clearAll can reach rows whether on screen or
     * waiting for reuse.
     */
    private List<SelectViewHolder> holderList = new ArrayList<>();

    public NewBgAdapter(Context context, int resource) {
        mContext = context;
        // Default height is the dip2px value for 50; width and padding have no default.
        this.actualHeight = ScreenInfoUtil.dip2px(mContext, 50);
        initData(resource);
    }

    /**
     * Empties the data, then for each tracked holder removes the icon background, detaches and
     * recycles the displayed bitmap and the holder's own iconBitmap. The isRecycled checks keep a
     * bitmap that is reachable both ways from being recycled twice.
     */
    public void clearAll(){
        if (list != null) {
            list.clear();
        }
        for(int i = 0;i < holderList.size();i ++){
            SelectViewHolder holder = holderList.get(i);
            BitmapDrawable bd = (BitmapDrawable) holder.img_icon.getDrawable();
            if (bd != null) {
                holder.img_icon.setBackgroundResource(0);
                // Clearing the callback keeps the drawable from holding a reference back to the
                // view.
                bd.setCallback(null);
                Bitmap bitmap = bd.getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            holder.img_icon.setImageBitmap(null);
            if(holder.iconBitmap != null && !holder.iconBitmap.isRecycled()){
                holder.iconBitmap.recycle();
            }
            holder.iconBitmap = null;
        }
        holderList.clear();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay with an item across reloads.
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final SelectViewHolder holder;
        // New row: inflate, force the cell to actualWidth by actualHeight and register the holder
        // for clearAll.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.collage_view_image_bg_icon_item, parent, false);
            ViewGroup.LayoutParams params = convertView.getLayoutParams();
            params.height = actualHeight;
            params.width = actualWidth;
            holder = new SelectViewHolder();
            holder.img_icon = (BorderImageView) convertView.findViewById(R.id.img_icon);
            holder.frameLayout = convertView.findViewById(R.id.FrameLayout1);
            holder.img_text = (TextView) convertView.findViewById(R.id.img_text);
            convertView.setTag(holder);
            holderList.add(holder);
        } else {
            // Reused row: release the bitmap left from the item it showed before.
            holder = (SelectViewHolder) convertView.getTag();
            holder.img_icon.setImageBitmap(null);
            if(holder.iconBitmap != null && !holder.iconBitmap.isRecycled()){
                holder.iconBitmap.recycle();
            }
            holder.iconBitmap = null;
        }

        WBRes item = list.get(position);

        if (item.getIsShowText()) {
            holder.img_text.setVisibility(View.VISIBLE);
            holder.img_text.setText(item.getShowText());
            holder.img_text.setTextColor(item.getTextColor());

            // The text strip is widened to the icon width only when the item asks for a text
            // background color.
            if(item.isSetTextBgColor()) {
                convertView.findViewById(R.id.img_text_container).getLayoutParams().width = actualWidth;
                convertView.findViewById(R.id.img_text_container).setBackgroundColor(item.getTextBgColor());
            }
        }

        // BgRes cells show a bitmap; the color and gradient branches below instead set the icon's
        // background.
        if (item instanceof BgRes) {

            BgRes bgRes = (BgRes) item;
            if(holder.iconBitmap != null && !holder.iconBitmap.isRecycled()){
                holder.iconBitmap.recycle();
            }

            holder.frameLayout.getLayoutParams().height = actualHeight;
            // Example: actualWidth 60 and padding 10 give a 70-pixel frame with a 60-pixel icon 5
            // pixels in from each side.
            holder.frameLayout.getLayoutParams().width = actualWidth + padding;
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) holder.img_icon.getLayoutParams();
            if(lp == null) {
                lp = new FrameLayout.LayoutParams(actualWidth, actualHeight);
            }else {
                lp.width = actualWidth;
                lp.height = actualHeight;
            }
            // Integer division drops a pixel for odd padding: 11 gives 5 on each side.
            lp.leftMargin = padding / 2;
            lp.rightMargin = padding / 2;
            holder.img_icon.setLayoutParams(lp);
            holder.img_icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.iconBitmap = null;
            // The holder now owns this bitmap, so the next reuse of the row or clearAll recycles
            // it.
            holder.iconBitmap = bgRes.getIconBitmap();
            holder.img_icon.setImageBitmap(holder.iconBitmap);
        } else if (item instanceof WBColorRes) {
            WBColorRes colorRes = (WBColorRes) item;

            holder.img_icon.setImageBitmap(null);
            holder.frameLayout.getLayoutParams().height = actualHeight;
            holder.frameLayout.getLayoutParams().width = actualWidth + padding;
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) holder.img_icon.getLayoutParams();
            if(lp == null) {
                lp = new FrameLayout.LayoutParams(actualWidth, actualHeight);
            }else {
                lp.width = actualWidth;
                lp.height = actualHeight;
            }
            lp.leftMargin = padding / 2;
            lp.rightMargin = padding / 2;
            holder.img_icon.setLayoutParams(lp);
            holder.img_icon.setImageBitmap(null);
            // Bounds come from the icon's current size, which is whatever it measured at its last
            // layout.
            ColorDrawable cd = new ColorDrawable(colorRes.getColorValue());
            cd.setBounds(0, 0, holder.img_icon.getWidth(), holder.img_icon.getHeight());
            // Newer platforms use setBackground; older ones fall back to setBackgroundDrawable.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                holder.img_icon.setBackground(cd);
            } else {
                holder.img_icon.setBackgroundDrawable(cd);
            }
            holder.img_icon.invalidate();
            if(holder.iconBitmap != null && !holder.iconBitmap.isRecycled()){
                holder.iconBitmap.recycle();
            }
            holder.iconBitmap = null;
        } else if (item instanceof GradientRes) {
            GradientRes gradientRes = (GradientRes) item;
            if(holder.iconBitmap != null && !holder.iconBitmap.isRecycled()){
                holder.iconBitmap.recycle();
            }

            holder.frameLayout.getLayoutParams().height = actualHeight;
            holder.frameLayout.getLayoutParams().width = actualWidth + padding;
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) holder.img_icon.getLayoutParams();
            if(lp == null) {
                lp = new FrameLayout.LayoutParams(actualWidth, actualHeight);
            }else {
                lp.width = actualWidth;
                lp.height = actualHeight;
            }
            lp.leftMargin = padding / 2;
            lp.rightMargin = padding / 2;
            holder.img_icon.setLayoutParams(lp);

            holder.img_icon.setImageBitmap(null);
            Drawable drawable = gradientRes.getGradientDrawable();
            drawable.setBounds(0, 0, holder.img_icon.getWidth(), holder.img_icon.getHeight());
            // newDrawable builds a separate drawable from the shared constant state, so the row
            // does not use gradientRes's own instance.
            final GradientDrawable gradientDrawable = (GradientDrawable) drawable.getConstantState().newDrawable();
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                holder.img_icon.setBackground(gradientDrawable);
            } else {
                holder.img_icon.setBackgroundDrawable(gradientDrawable);
            }
        }

        holder.img_icon.invalidate();

        return convertView;
    }

    /**
     * Replaces the data with getRes(0) to getRes(count - 1) in order. No notifyDataSetChanged is
     * sent, so an attached view shows the new list only after the caller notifies it.
     */
    public void initData(int resource) {
        clearAll();

        NewBgManager manager = new NewBgManager(mContext,resource);
        int count = manager.getCount();
        for(int i = 0;i < count;i ++){
            list.add(manager.getRes(i));
        }
    }

    /**
     * Takes dp; the stored value is the dip2px result. Rows built earlier keep their old size
     * until rebound.
     */
    public void setWidth(int width) {
        this.actualWidth = ScreenInfoUtil.dip2px(mContext, width);
    }

    public void setPadding(int padding) {
        this.padding = ScreenInfoUtil.dip2px(mContext, padding);
    }

    public void setHeight(int height) {
        this.actualHeight = ScreenInfoUtil.dip2px(mContext,height);
    }

    /**
     * Arguments are ordered height, width, padding, all in dp.
     */
    public void setSize(int height,int width,int padding) {
        this.actualHeight = ScreenInfoUtil.dip2px(mContext, height);
        this.actualWidth = ScreenInfoUtil.dip2px(mContext, width);
        this.padding = ScreenInfoUtil.dip2px(mContext, padding);
    }

    /**
     * Per-row views plus the bitmap currently shown, so it can be recycled on reuse or in
     * clearAll.
     */
    public final class SelectViewHolder {
        public BorderImageView img_icon;
        public View frameLayout;
        public TextView img_text;
        public Bitmap iconBitmap;
    }
}
