/*
 * Supplies one page of background choices to a grid. initData pulls up to twelve resources from a
 * BgManager that BgSelectOperation builds. getView draws each one as an image icon, a solid color
 * swatch or a gradient swatch, chosen by the resource's concrete type. Every holder it creates is
 * kept in holderList, so clearAll can release the icon bitmaps the adapter still holds. setContext
 * must run before initData and getView, since both rely on mContext and actualHeight.
 */
package com.bramerel.collage.familyphoto.bg;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.other.BorderImageView;
import com.bramerel.collage.familyphoto.other.ScreenInfoUtil;
import com.bramerel.collage.familyphoto.wb.GradientRes;
import com.bramerel.collage.familyphoto.wb.WBColorRes;
import com.bramerel.collage.familyphoto.wb.WBRes;

import java.util.ArrayList;
import java.util.List;

public class BgSelectGridAdapter extends BaseAdapter {
   
    /**
     * Resources of the current page, filled by initData; clearAll sets it to null, after which
     * getCount reports zero.
     */
    private List<WBRes> list = new ArrayList<WBRes>();
    
    private Context mContext;
    
    /**
     * Page size, also used as the offset multiplier in initData, which resets it to 12 each call.
     */
    private int pageItemCount = 12;
    
    BgSelectOperation operation;
    
    
    
    /**
     * Every holder getView has created, so clearAll can reach bitmaps of views still shown or
     * waiting for reuse.
     */
    private List<SelectViewHolder> holderList = new ArrayList<SelectViewHolder>();
    
    /**
     * The image is cleared before its bitmap is recycled, so no view keeps drawing a recycled
     * bitmap; already recycled bitmaps are skipped.
     */
    public void clearAll(){
        if((list != null)){
            list.clear();
            list = null;
        }
        for(int i=0;i<holderList.size();i++){
            SelectViewHolder holder = holderList.get(i);
            holder.img_icon.setImageBitmap(null);
            if(holder.iconBitmap != null && !holder.iconBitmap.isRecycled()){
                holder.iconBitmap.recycle();
            }
            holder.iconBitmap = null;
        }
        holderList.clear();
    }
    
    public void setContext(Context context) {
        this.mContext = context;
        // 每项的高度为60dp
        actualHeight = ScreenInfoUtil.dip2px(context, 60);
    }
    
    /**
     * Row height in pixels set by setContext; it stays zero until then, and it also caps the
     * swatch size.
     */
    int actualHeight;

    @Override
    public int getCount() {
        if (list == null) {
            return 0;
        }
        
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NewApi") @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectViewHolder holder = null;
        // A new view gets a holder stored as its tag and registered in holderList.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_template_icon_item, parent, false);
            holder = new SelectViewHolder();
            holder.img_icon = (BorderImageView) convertView.findViewById(R.id.img_icon);
            holder.frameLayout = convertView.findViewById(R.id.FrameLayout1);
            convertView.setTag(holder);
            holderList.add(holder);
        } else {
            // A reused view still holds the previous item's bitmap, which is dropped from the
            // image and recycled before the new item is bound.
            holder = (SelectViewHolder) convertView.getTag();
            holder.img_icon.setImageBitmap(null);
            if(holder.iconBitmap != null && !holder.iconBitmap.isRecycled()){
               holder.iconBitmap.recycle();
            }
            holder.iconBitmap = null;
        }
        
        WBRes res = list.get(position);
        
        if (res instanceof BgRes) {  
            // Image items get a fixed 56dp icon inside a row of actualHeight.
            holder.frameLayout.getLayoutParams().height = actualHeight;
            BgRes iconRes = (BgRes) res;
            Bitmap bitmap = null;
            if (holder.iconBitmap != null && !holder.iconBitmap.isRecycled()) {
                holder.iconBitmap.recycle();
            }
            holder.iconBitmap = null;
            // The holder now owns this bitmap; it is recycled when the view is reused or when
            // clearAll runs.
            bitmap = iconRes.getIconBitmap();
            holder.iconBitmap = bitmap;
            // A view reused from a color or gradient item still has its background and square size.
            holder.img_icon.setBackground(null);
            holder.img_icon.getLayoutParams().width = ScreenInfoUtil.dip2px(mContext, 56);
            holder.img_icon.getLayoutParams().height = ScreenInfoUtil.dip2px(mContext, 56);
            holder.img_icon.setImageBitmap(bitmap);
        } else if (res instanceof WBColorRes) {
            holder.frameLayout.getLayoutParams().height = actualHeight;
            WBColorRes colorRes = (WBColorRes) res;
            holder.img_icon.setImageBitmap(null);
            holder.img_icon.setBackgroundColor(colorRes.getColorValue());
            // Swatch side is the screen width less 30dp, split over six columns, capped at the row
            // height less 8dp. Example: if 330dp converts to 660px, w = 110; with actualHeight
            // 120px and 8dp as 16px the cap is 104, so w = 104.
            int w = (ScreenInfoUtil.dip2px(mContext, ScreenInfoUtil.screenWidthDp(mContext) - 30) / 6);
            if (w > actualHeight - ScreenInfoUtil.dip2px(mContext, 8)) {
                w = actualHeight - ScreenInfoUtil.dip2px(mContext, 8);
            }
            // The cast expects img_icon to sit directly in a FrameLayout; the null branch creates
            // params for a view that has none.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.img_icon.getLayoutParams();
            if (params == null) {
                params = new FrameLayout.LayoutParams(w, w);
            } else {
                params.width = w;
                params.height = w;
            }
            holder.img_icon.setLayoutParams(params);
            holder.img_icon.invalidate();

            
            // if back ground image is not null, then recycle
            if (holder.iconBitmap != null && !holder.iconBitmap.isRecycled()) {
                holder.iconBitmap.recycle();
            }
            holder.iconBitmap = null;
        } else if(res instanceof GradientRes){
            holder.frameLayout.getLayoutParams().height = actualHeight;
            GradientRes gradientRes = (GradientRes) res;
            if (holder.iconBitmap != null && !holder.iconBitmap.isRecycled()) {
                holder.iconBitmap.recycle();
            }
            // Same size rule as for color swatches, so both kinds line up in the grid.
            int w = (ScreenInfoUtil.dip2px(mContext, ScreenInfoUtil.screenWidthDp(mContext) - 30) / 6);
            if (w > actualHeight - ScreenInfoUtil.dip2px(mContext, 8)) {
                w = actualHeight - ScreenInfoUtil.dip2px(mContext, 8);
            }
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.img_icon.getLayoutParams();
            if (params == null) {
                params = new FrameLayout.LayoutParams(w, w);
            } else {
                params.width = w;
                params.height = w;
            }
            holder.img_icon.setLayoutParams(params);
            
            holder.img_icon.setImageBitmap(null);
            
            Drawable drawable = gradientRes.getGradientDrawable();
            // Width and height come from the last layout pass and are zero on a freshly inflated
            // view; the view resets the background bounds to its own size when it draws.
            drawable.setBounds(0, 0, holder.img_icon.getWidth(), holder.img_icon.getHeight());
            // The check uses >, so API 16 itself takes the older setBackgroundDrawable path, which
            // still works there.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                holder.img_icon.setBackground(drawable);
            } else {
                holder.img_icon.setBackgroundDrawable(drawable);
            }
        }
        
        holder.img_icon.invalidate();
        
        return convertView;
    }
    
    /**
     * Appends indices pageItemCount*page up to, but not including, pageItemCount*(page+1),
     * stopping early at the manager's count; page 2 gives indices 24 to 35. The operation is
     * created lazily from mContext, so setContext must come first. If no manager is returned, the
     * list is left as it was.
     */
    public void initData(int page, int mode){
        if(operation == null){
            operation = new BgSelectOperation(mContext);
        }
        BgManager curMgr = operation.getManagerByPage(-1, mode);
        if (curMgr != null) {
            pageItemCount = 12;
            for (int i = (BgSelectGridAdapter.this.pageItemCount * page); 
                 i < pageItemCount + BgSelectGridAdapter.this.pageItemCount * page 
                 && i < curMgr.getCount(); i++) {
                BgSelectGridAdapter.this.list.add(curMgr.getRes(i));
            }
        }
        
        
    }
    
    public final class SelectViewHolder {
        public BorderImageView img_icon;
        
        /**
         * Bitmap of the BgRes currently shown; null for color and gradient items.
         */
        public Bitmap iconBitmap;
        
        public View frameLayout;
    }

}
