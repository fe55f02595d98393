/*
 * Binds an array of WBRes items to the cells of a list view. Each cell is a FrameLayout holding an
 * ImageView and a TextView; it is built once, reused through a Holder tag, and re-styled on every
 * bind. The size and text setters only store values, which getView reads on the next bind, so call
 * them before the list is shown or follow them with a refresh; setSelectPosition refreshes by
 * itself. Each item's icon is fetched once and cached by position in icons. dispose recycles the
 * cached icons, after which a later bind fetches them again.
 */
package com.bramerel.collage.familyphoto.wb;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.other.ScreenInfoUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows WBRes items as icon cells in a horizontal list: the icon (or a swatch for a colour item),
 * an optional text label, and a frame around the selected cell.
 */
public class WBScrollBarArrayAdapter extends ArrayAdapter<WBRes> {
    private final Context mContext;
    /** Loaded icons by position, recycled by dispose(). */
    private final Map<Integer, Bitmap> icons = new HashMap<>();
    /**
     * These defaults hold until setImageBorderViewLayout is called: a 60 dp cell around a 50 by 50
     * dp icon.
     */
    private int cellWidthDp = 60;
    private int imageWidthDp = 50;
    private int imageHeightDp = 50;
    /**
     * -1 matches no position, so no cell gets the selection background.
     */
    private int selectPosition = -1;
    private ImageView.ScaleType imageScaleType = ImageView.ScaleType.FIT_CENTER;
    private int textBackColor = Color.TRANSPARENT;
    /**
     * A text size that is not above 0 means the width follows the icon and the height wraps the
     * text.
     */
    private int textHeightDp = -1;
    private int textWidthDp = -1;
    private int textMarginBottomDp = 0;

    public WBScrollBarArrayAdapter(Context context, WBRes[] resources) {
        super(context, 0, resources);
        this.mContext = context;
    }

    /** Cell width, then the icon's width and height, all in dp. */
    public void setImageBorderViewLayout(int cellWidthDp, int imageWidthDp, int imageHeightDp) {
        this.cellWidthDp = cellWidthDp;
        this.imageWidthDp = imageWidthDp;
        this.imageHeightDp = imageHeightDp;
    }

    /** Icon width and height in dp; the cell is as wide as the icon plus a small margin. */
    public void setImageBorderViewLayout(int imageWidthDp, int imageHeightDp) {
        // The cell gets 6 dp more than the icon, so a 44 dp icon gives a 50 dp cell.
        setImageBorderViewLayout(imageWidthDp + 6, imageWidthDp, imageHeightDp);
    }

    /** Frames the item at position; -1 frames none. */
    public void setSelectPosition(int position) {
        this.selectPosition = position;
        // Only this setter refreshes the list; the other setters take effect on the next bind.
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setImageViewScaleType(ImageView.ScaleType scaleType) {
        this.imageScaleType = scaleType;
    }

    public void setTextViewBackColor(int color) {
        this.textBackColor = color;
    }

    public void setTextViewHeightDp(int dp) {
        this.textHeightDp = dp;
    }

    public void setTextViewWidthDp(int dp) {
        this.textWidthDp = dp;
    }

    public void setTextViewMarginBottom(int dp) {
        this.textMarginBottomDp = dp;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A new cell is built only when the list has none to reuse; storing the Holder as the tag
        // avoids looking up the two children on reuse.
        if (convertView == null) {
            FrameLayout cell = new FrameLayout(mContext);
            holder = new Holder();
            holder.image = new ImageView(mContext);
            holder.text = new TextView(mContext);
            holder.text.setGravity(Gravity.CENTER);
            holder.text.setTextSize(11);
            holder.text.setSingleLine(true);
            cell.addView(holder.image);
            cell.addView(holder.text);
            cell.setTag(holder);
            convertView = cell;
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Sizes are recomputed on every bind, so a recycled cell picks up setter changes made
        // since it was built; the dp values go through ScreenInfoUtil.dip2px before being used as
        // layout sizes.
        int cellW = ScreenInfoUtil.dip2px(mContext, cellWidthDp);
        int imgW = ScreenInfoUtil.dip2px(mContext, imageWidthDp);
        int imgH = ScreenInfoUtil.dip2px(mContext, imageHeightDp);
        // The cell is never narrower than the icon: with cellWidthDp 40 and imageWidthDp 50 it
        // takes the icon's width. Its height fills the list.
        convertView.setLayoutParams(new AbsListView.LayoutParams(Math.max(cellW, imgW),
                ViewGroup.LayoutParams.MATCH_PARENT));
        holder.image.setLayoutParams(new FrameLayout.LayoutParams(imgW, imgH, Gravity.CENTER));
        holder.image.setScaleType(imageScaleType);
        int pad = ScreenInfoUtil.dip2px(mContext, 2);
        holder.image.setPadding(pad, pad, pad, pad);

        WBRes res = getItem(position);
        // The item gets this adapter's context only if it has none, and before its icon or text is
        // read.
        if (res != null && res.getContext() == null) {
            res.setContext(mContext);
        }
        // A colour item shows its colour as the image view's background, and its drawable is
        // cleared so a reused cell drops the previous icon; other items clear the background for
        // the same reason.
        if (res instanceof WBColorRes) {
            holder.image.setImageDrawable(null);
            holder.image.setBackgroundColor(((WBColorRes) res).getColorValue());
        } else {
            holder.image.setBackgroundColor(Color.TRANSPARENT);
            holder.image.setImageBitmap(iconAt(position, res));
        }
        // Text shows only when the item asks for it and has some; otherwise the view is GONE and
        // takes no space.
        if (res != null && res.getIsShowText() && res.getShowText() != null) {
            holder.text.setVisibility(View.VISIBLE);
            holder.text.setText(res.getShowText());
            holder.text.setTextColor(res.getTextColor());
            // An item's own text background wins over the adapter-wide textBackColor.
            holder.text.setBackgroundColor(res.isSetTextBgColor() ? res.getTextBgColor() : textBackColor);
            // The width is textWidthDp if it is above 0, else the icon's pixel width; the height
            // is textHeightDp if above 0, else wrap. The text is anchored to the cell's bottom
            // centre and lifted by textMarginBottomDp.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    textWidthDp > 0 ? ScreenInfoUtil.dip2px(mContext, textWidthDp) : imgW,
                    textHeightDp > 0 ? ScreenInfoUtil.dip2px(mContext, textHeightDp) : ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            lp.bottomMargin = ScreenInfoUtil.dip2px(mContext, textMarginBottomDp);
            holder.text.setLayoutParams(lp);
        } else {
            holder.text.setVisibility(View.GONE);
        }
        // The selection colour is set or cleared on every bind, because a reused cell may still
        // carry it from another position.
        convertView.setBackgroundColor(position == selectPosition
                ? mContext.getResources().getColor(R.color.selectorColor) : Color.TRANSPARENT);
        return convertView;
    }

    /**
     * Returns the cached icon unless it is missing or recycled; in that case it asks the item
     * again. A null result is not cached, so the item is asked again on the next bind. With a null
     * item it returns whatever is cached, possibly null.
     */
    private Bitmap iconAt(int position, WBRes res) {
        Bitmap icon = icons.get(position);
        if ((icon == null || icon.isRecycled()) && res != null) {
            icon = res.getIconBitmap();
            if (icon != null) {
                icons.put(position, icon);
            }
        }
        return icon;
    }

    /** Recycles the icons this adapter loaded. */
    public void dispose() {
        for (Bitmap icon : icons.values()) {
            if (icon != null && !icon.isRecycled()) {
                icon.recycle();
            }
        }
        icons.clear();
    }

    /**
     * Holds the two children of one cell and is kept as that cell's tag.
     */
    private static class Holder {
        ImageView image;
        TextView text;
    }
}
