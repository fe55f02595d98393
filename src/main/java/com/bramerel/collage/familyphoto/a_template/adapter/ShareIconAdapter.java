/*
 * Shows a fixed row of share targets in a RecyclerView, each cell an icon with a capitalized
 * label. The constructor builds the list once and packs each target into a TemplateSize: the first
 * int is a share type, read back through getWidth; the drawable id is read back through getHeight;
 * the last string is a package name. onBindViewHolder fills a ViewHolder and stores the share type
 * on it so getShareType can return it later. It also resizes each cell through calcItemWidth, and
 * dpToPx supplies the pixel sizes for both the constructor and the binding.
 */
package com.bramerel.collage.familyphoto.a_template.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.a_template.model.TemplateSize;

import java.util.ArrayList;

public class ShareIconAdapter extends RecyclerView.Adapter<ShareIconAdapter.ViewHolder> {
    /**
     * Base cell width in pixels, converted once from 80 dp at construction; calcItemWidth may
     * return a different width for each cell at bind time.
     */
    private int itemWidth;
    ArrayList<TemplateSize> shareTargets;
    private Context mContext;
    private boolean enabled = true;

    public ShareIconAdapter(Context context) {
        this.mContext = context;
        this.itemWidth = dpToPx(context, 80.0F);
        this.shareTargets = new ArrayList<>();
        Resources resources = this.mContext.getResources();
        // The order of these adds is the display order, and the first int of each entry is the
        // share type handed to the holder, not a width.
        this.shareTargets.add(new TemplateSize(0, R.drawable.icon_share, resources.getString(R.string.results_page_share_other), "other"));
        this.shareTargets.add(new TemplateSize(2, R.drawable.icon_instagram, resources.getString(R.string.results_page_share_instagram), "com.instagram.android"));
        this.shareTargets.add(new TemplateSize(3, R.drawable.icon_whatsapp, resources.getString(R.string.results_page_share_whatsapp), "com.whatsapp"));
        this.shareTargets.add(new TemplateSize(4, R.drawable.icon_facebook, resources.getString(R.string.results_page_share_facebook), "com.facebook.katana"));
        this.shareTargets.add(new TemplateSize(5, R.drawable.icon_messanger, resources.getString(R.string.results_page_share_messenger), "com.facebook.orca"));
        this.shareTargets.add(new TemplateSize(6, R.drawable.icon_twitter, resources.getString(R.string.results_page_share_twitter), "com.twitter.android"));
        this.shareTargets.add(new TemplateSize(7, R.drawable.icon_email, resources.getString(R.string.results_page_share_email), ""));
    }

    public static int dpToPx(Context context, float f) {
        // f is in dp, so it is scaled by screen density and then
        // truncated. For example, 80 dp at density 2.0 gives 160 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f, context.getResources().getDisplayMetrics());
    }

    // Narrows the items to fit the screen once there are more of them than fit at the given width.
    public static int calcItemWidth(Context context, int width, int padding, int itemCount) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels - padding;
        // widthPixels / width is integer division, so a 1080 px screen with 160 px items gives 6,
        // and adding 0.5 gives 6.5 slots. With 7 items, 7 < 6.5 is false and the result is
        // (int)(1080 / 6.5) = 166 px. With 5 items the base 160 px comes back unchanged. A width
        // of 0 throws ArithmeticException at the division.
        float count = widthPixels / width + 0.5F;
        return !(itemCount < count) ? (int) (widthPixels / count) : width;
    }

    public static void capitalizeText(TextView textView, Context context) {
        if (textView != null && context != null && textView.getText() != null) {
            String trim = textView.getText().toString();
            if (!TextUtils.isEmpty(trim)) {
                try {
                    // Upper-cases the first character and lower-cases the rest in the default
                    // locale, so "SHARE Via" becomes "Share via"; a null view, context or text, or
                    // empty text, leaves the view as it is.
                    trim = trim.substring(0, 1).toUpperCase() + trim.substring(1, trim.length()).toLowerCase();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                textView.setText(trim);
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.shareTargets.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.result_page_grid_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        TemplateSize templateSize = this.shareTargets.get(i);
        // getWidth holds the share type and getHeight holds the icon drawable id, as packed in the
        // constructor.
        viewHolder.setShareType(templateSize.getWidth());
        viewHolder.icon.setImageResource(templateSize.getHeight());
        viewHolder.text.setText(templateSize.getName());
        // Must run after setText, because it reads the label back from the view.
        capitalizeText(viewHolder.text, this.mContext);
        viewHolder.itemView.setEnabled(this.enabled);
        ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
        // Zero dp always converts to 0 px, so calcItemWidth works from the full display width.
        int padding = dpToPx(this.mContext, 0f);
        // The width is recomputed on every bind from the display metrics at that moment, using the
        // current item count.
        layoutParams.width = calcItemWidth(this.mContext, this.itemWidth, padding, this.shareTargets == null ? 0 : this.shareTargets.size());
        viewHolder.itemView.setLayoutParams(layoutParams);
    }

    /**
     * Caches the icon and label views, along with the share type of the item bound last.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private int shareType;
        public AppCompatImageView icon;
        public TextView text;

        public ViewHolder(View view) {
            super(view);
            this.icon = (AppCompatImageView) view.findViewById(R.id.share_image);
            this.text = (TextView) view.findViewById(R.id.share_text);
        }

        public void setShareType(int i) {
            this.shareType = i;
        }

        public int getShareType() {
            return this.shareType;
        }

        public TextView getText() {
            return this.text;
        }
    }
}
