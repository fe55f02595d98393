/*
 * Shows a template photo collage as a FrameLayout made of up to nine masked image cells, a
 * background ImageView, a frame overlay and a StickerView for text and picture stickers.
 * layoutCompose and Changelayout scale each cell's template rect and clip path to the view size.
 * setBitmapList keeps bmps index-aligned with the cells, so getViewBitmap can map a cell back to
 * its picture. A cell click makes that cell the static m_vSel and its picture the static
 * mResourceBmp. The filter, contrast, sharpen, blend, rotate and mirror methods then work on that
 * bitmap and record results in mSrc2FilterMap, and a long press followed by a click on another
 * cell swaps the two pictures.
 */
package com.bramerel.collage.familyphoto.a_template;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.commit451.nativestackblur.NativeStackBlur;
import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.a_template.model.TextItem;
import com.bramerel.collage.familyphoto.colorpicker.ColorFilterGenerator;
import com.bramerel.collage.familyphoto.drawingview.DrawingView;
import com.bramerel.collage.familyphoto.gpu.GPUImage;
import com.bramerel.collage.familyphoto.gpu.GPUImageContrastFilter;
import com.bramerel.collage.familyphoto.gpu.GPUImageFilter;
import com.bramerel.collage.familyphoto.gpu.GPUImageSharpenFilter;
import com.bramerel.collage.familyphoto.gpu.GPUImageSoftLightBlendFilter;
import com.bramerel.collage.familyphoto.gpu.GPUImageTwoInputFilter;
import com.bramerel.collage.familyphoto.imageproc.actions.Brightness;
import com.bramerel.collage.familyphoto.other.CollageBackgroundView;
import com.bramerel.collage.familyphoto.other.ComposeLayoutInfo_Free;
import com.bramerel.collage.familyphoto.other.ComposeManager_Free;
import com.bramerel.collage.familyphoto.other.FrameBorderRes;
import com.bramerel.collage.familyphoto.other.FrameLayoutInfo_Free;
import com.bramerel.collage.familyphoto.other.FramesViewProcess;
import com.bramerel.collage.familyphoto.other.IgnoreRecycleImageView;
import com.bramerel.collage.familyphoto.other.LibCollageFilterBarViewTemplate;
import com.bramerel.collage.familyphoto.other.LibCollageInfo;
import com.bramerel.collage.familyphoto.other.LibCollageViewSelectorFiltertemplate;
import com.bramerel.collage.familyphoto.other.LibMaskImageViewTouch;
import com.bramerel.collage.familyphoto.other.ScreenInfoUtil;
import com.bramerel.collage.familyphoto.other.TemplateRes;
import com.bramerel.collage.familyphoto.slice.filter.GPUImageFilterTools;
import com.bramerel.collage.familyphoto.sticker.Sticker;
import com.bramerel.collage.familyphoto.sticker.StickerLibChooseView;
import com.bramerel.collage.familyphoto.sticker.StickerStateCallback;
import com.bramerel.collage.familyphoto.stickerviewlib.BitmapStickerIcon;
import com.bramerel.collage.familyphoto.stickerviewlib.DrawableSticker;
import com.bramerel.collage.familyphoto.stickerviewlib.FlipHorizontallyEvent;
import com.bramerel.collage.familyphoto.stickerviewlib.RotateIconEvent;
import com.bramerel.collage.familyphoto.stickerviewlib.StickerIconEvent;
import com.bramerel.collage.familyphoto.stickerviewlib.StickerView;
import com.bramerel.collage.familyphoto.stickerviewlib.TextSticker;
import com.bramerel.collage.familyphoto.stickerviewlib.ZoomIconEvent;
import com.bramerel.collage.familyphoto.util.BitmapUtil;
import com.bramerel.collage.familyphoto.util.Constant;
import com.bramerel.collage.familyphoto.view.ViewTemplateBg;
import com.bramerel.collage.familyphoto.view.ViewTemplateFrame;
import com.bramerel.collage.familyphoto.wb.WBColorRes;
import com.bramerel.collage.familyphoto.wb.WBImageRes;
import com.bramerel.collage.familyphoto.wb.WBRes;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Besides laying out the collage, the view receives StickerStateCallback events and passes
 * selection, deselection, double-click and edit events on to every registered spreader in
 * stickerStateCallSpreaders.
 */
public class TemplateView_new extends FrameLayout implements AdapterView.OnItemClickListener, StickerStateCallback {
    /**
     * Static, so the selected cell is shared by every instance and by the listener classes. The
     * click and long-click handlers assign it, and getSelBitmap, setSelViewBitmap, doRotation and
     * doReversal fall back to m_vws[0] when it is still null.
     */
    public static LibMaskImageViewTouch m_vSel;
    /**
     * Null while the filter bar is closed. FilterImgOnClickListener creates it on one tap and
     * disposes it on the next, and CustomeTouchUp closes it before opening the popup tools.
     */
    public static LibCollageFilterBarViewTemplate filter_bottom_bar;
    TemplateRes mComposeInfo;
    DrawingView drawingView;
    private Drawable mBackgroundDrawable;
    public int imagecount = 1;
    /**
     * Filled by setBitmapList and indexed like m_vws, so entry i is the picture of cell i.
     * setViewBitmap and the exchange code overwrite entries in place with List.set, so the list
     * handed in must support set.
     */
    public List<Bitmap> bmps;//for storing temporary bitmaps
    /**
     * One slot per cell. setCollageImages nulls the slots of hidden cells, and the click and
     * long-click handlers hand the slot of the chosen cell to their listeners.
     */
    public String[] m_vfilenames;
    public Bitmap m_vOriginalBitmap;
    public String m_vOriginalfilename;
    /**
     * True from a long press (setOriginalView) until the next cell click runs ExchangeImage. While
     * it is true, CustomeTouchUp does not open the popup tools.
     */
    public Boolean imgExchanger = false;

    WBImageRes mImageRes;
    FrameLayout imgvwlayout;

    /**
     * Unfiltered source picture of the selected cell. Every GPU filter reads from it, and it is
     * the key under which mSrc2FilterMap keeps the filtered copy, so it has to be refreshed
     * whenever the selection or the cell's bitmap changes.
     */
    public static Bitmap mResourceBmp;
    public static boolean visible = false;
    private IgnoreRecycleImageView img_bg;

    GPUImageFilter filter;
    private GPUImageFilterTools.FilterList filters = new GPUImageFilterTools.FilterList();
    /**
     * Last bitmap produced by a contrast, sharpen, blend, blur or preset-filter call. It is
     * static, like the selection it belongs to.
     */
    public static Bitmap editedBitmap;
    /**
     * Maps a source bitmap to its filtered result. Each constructor assigns a fresh map to this
     * static field, so building another instance drops the entries recorded by earlier ones.
     * effect_apply recycles the old value before replacing it, and doRotation and doReversal move
     * an entry over to the rotated source.
     */
    public static HashMap<Bitmap, Bitmap> mSrc2FilterMap;
    /**
     * Bitmaps handed to addSticker(Bitmap) and addText. editButtonClicked removes and recycles the
     * one that belongs to the current sticker.
     */
    private List<Bitmap> stickerBitmapList = new ArrayList<>();
    private FramesViewProcess mFrameView;
    private FrameBorderRes tBorderRes;
    public StickerView sfcView_faces;
    private boolean animationEnabled = false;
    int KMaxPix = 612;
    ImageView img_fg;
    ImageView borderView;
    Bitmap foregroundBitmap;
    /**
     * Number of cells built in initView; m_vws and m_vfilenames are sized from it. The layout,
     * shadow and rotation loops index m_vws by collage-info position, so a template may hold at
     * most this many infos.
     */
    public int m_vwCount = 9;
    LibMaskImageViewTouch m_vws[];

    private Bitmap backgroundBitmap;
    private String TAG = "ImageCollageView";
    LibMaskImageViewTouch m_vSelOri;
    /**
     * Pictures given to setCollageImages. changeToTemplateCollage and changeToFreeCollage iterate
     * over it, and both reset methods recycle its bitmaps and clear it.
     */
    private List<Bitmap> bitmaps = null;

    public Context mContext;
    private float radius = 0;
    public int backgroundColor = Color.WHITE;
    public boolean bgIsBitmap = false;
    int mHeight;
    int mWidth;
    int minnerWidth = 0;
    int mouterWidth = 0;
    int mRotaiton = 0;

    public OnViewItemClickListener listener;
    public OnItemClickListener mItemlistener;

    public OnItemLongClickListener mItemLonglistener;
    public onFilterClickListener filterListener;
    private ImageView rotate_img;
    private ImageView filter_img;
    private ImageView mirror_img;
    /**
     * Written by every OnViewItemListener constructor, so after initView it holds the last cell
     * index, m_vwCount - 1 (8). onItemClick reports this value.
     */
    private int mindex;

    List<LibMaskImageViewTouch> maskViews = new ArrayList<LibMaskImageViewTouch>();
    /**
     * Zoom argument passed when ExchangeImage puts swapped pictures into cells. setCollageImages
     * passes 4 in the same argument slot.
     */
    private float mMaxZoom = 2.5f;
    private float mMinZoom = 0.3f;

    /**
     * Starts at 720 and becomes half the width of the last bitmap set through the private
     * setViewBitmap. addText builds new stickers from it.
     */
    int viewWidth = 720;

    Bitmap mProcessedBitmap;

    Bitmap picBitmap;

    private float mHueValue;
    int mShadowValue = 10;

    public StickerView getSfcView_faces() {
        return sfcView_faces;
    }

    public void setSfcView_faces(StickerView sfcView_faces) {
        this.sfcView_faces = sfcView_faces;
    }

    /**
     * All three constructors do the same three things: reset the static filter map, remember the
     * context, and build the child views in initView.
     */
    public TemplateView_new(Context context) {
        super(context);
        mSrc2FilterMap = new HashMap<>();
        this.mContext = context;
        initView();
    }

    /**
     * Shows one cell per picture in bitmaps. setCollageImages must have run first, otherwise
     * bitmaps is still null.
     */
    public void changeToTemplateCollage() {
        for (int i = 0; i < bitmaps.size(); i++) {
            m_vws[i].setVisibility(VISIBLE);
        }
    }

    /**
     * Builds the preset list and inflates the layout. It then creates all m_vwCount cells up
     * front, invisible, and adds them to imgvwlayout in index order, so child order matches m_vws
     * order. The sticker view is configured last.
     */
    private void initView() {

        // effect_apply looks presets up by position in this list, so the order of these calls
        // decides which preset each position picks. The first two entries both name I_1977.
        filters.addFilter("default", GPUImageFilterTools.FilterType.I_1977);
        filters.addFilter("1977", GPUImageFilterTools.FilterType.I_1977);
        filters.addFilter("Amaro", GPUImageFilterTools.FilterType.I_AMARO);
        filters.addFilter("Brannan", GPUImageFilterTools.FilterType.I_BRANNAN);
        filters.addFilter("Earlybird", GPUImageFilterTools.FilterType.I_EARLYBIRD);
        filters.addFilter("Hefe", GPUImageFilterTools.FilterType.I_HEFE);
        filters.addFilter("Hudson", GPUImageFilterTools.FilterType.I_HUDSON);
        filters.addFilter("Inkwell", GPUImageFilterTools.FilterType.I_INKWELL);
        filters.addFilter("Lomo", GPUImageFilterTools.FilterType.I_LOMO);
        filters.addFilter("LordKelvin", GPUImageFilterTools.FilterType.I_LORDKELVIN);
        filters.addFilter("Nashville", GPUImageFilterTools.FilterType.I_NASHVILLE);
        filters.addFilter("Rise", GPUImageFilterTools.FilterType.I_RISE);
        filters.addFilter("Sierra", GPUImageFilterTools.FilterType.I_SIERRA);
        filters.addFilter("sutro", GPUImageFilterTools.FilterType.I_SUTRO);
        filters.addFilter("Toaster", GPUImageFilterTools.FilterType.I_TOASTER);
        filters.addFilter("Valencia", GPUImageFilterTools.FilterType.I_VALENCIA);
        filters.addFilter("Walden", GPUImageFilterTools.FilterType.I_WALDEN);
        filters.addFilter("Xproll", GPUImageFilterTools.FilterType.I_XPROII);
        filters.addFilter("Contrast", GPUImageFilterTools.FilterType.CONTRAST);
        filters.addFilter("Brightness", GPUImageFilterTools.FilterType.BRIGHTNESS);
        filters.addFilter("Sepia", GPUImageFilterTools.FilterType.SEPIA);
        filters.addFilter("Vignette", GPUImageFilterTools.FilterType.VIGNETTE);
        filters.addFilter("ToneCurve", GPUImageFilterTools.FilterType.TONE_CURVE);
        filters.addFilter("Lookup (Amatorka)", GPUImageFilterTools.FilterType.LOOKUP_AMATORKA);

        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true the inflated children become children of this FrameLayout, which
        // is why the findViewById calls below can find them.
        inflater.inflate(R.layout.collage_view_newtemplate, this, true);

        img_bg = (IgnoreRecycleImageView) findViewById(R.id.img_bg);
        drawingView = (DrawingView) findViewById(R.id.drawing_view);
        img_bg.setBackgroundColor(backgroundColor);
        m_vfilenames = new String[m_vwCount];

        imgvwlayout = (FrameLayout) findViewById(R.id.imgvwlayout);
        img_fg = (ImageView) findViewById(R.id.img_fg);

        maskViews.clear();
        m_vws = new LibMaskImageViewTouch[m_vwCount];
        // Each cell carries its index three ways: as its tag, through setIndex, and in its own
        // OnViewItemListener. The shared mask click and long-click listeners are attached to every
        // cell.
        for (int i = 0; i < m_vwCount; i++) {
            LibMaskImageViewTouch image = creatMaskView();
            image.setTag(i);
            image.setOnClickListener(new OnViewItemListener(i));

            m_vws[i] = image;
            m_vws[i].setIndex(i);
            m_vws[i].mClickListener = new MaskClickListener();
            m_vws[i].setCustomeLongClickListener(new MaskLongClickListener());

            imgvwlayout.addView(image, i);
        }
        mFrameView = (FramesViewProcess) findViewById(R.id.frame_fv);
        sfcView_faces = (StickerView) findViewById(R.id.img_facial);
        sfcView_faces.setBackgroundColor(Color.TRANSPARENT);
        sfcView_faces.setLocked(false);

        sfcView_faces.setConstrained(true);
        sfcView_faces.setOnStickerOperationListener(new StickerOperationAdapter());
        // Until this runs the spreader list is null, and the add, clear and forwarding methods all
        // check for that.
        stickerStateCallSpreaders = new ArrayList<>();
    }

    /**
     * New cells fit their picture to the cell and stay invisible until layoutCompose or
     * setCollageImages shows them.
     */
    private LibMaskImageViewTouch creatMaskView() {
        LibMaskImageViewTouch image = new LibMaskImageViewTouch(mContext);
        image.setFitToScreen(true);
        image.setVisibility(View.INVISIBLE);
        return image;
    }

    /**
     * Looks up a drawable resource id by name; Resources.getIdentifier returns 0 when no such
     * resource exists.
     */
    private int drawable(String name) {
        return getResources().getIdentifier(name, "drawable", getContext().getPackageName());
    }

    private View customView;
    int finalRadius;

    public void resetPopupWindow() {

    }

    /**
     * Inflates a fresh popup content view on every call. CustomeTouchUp calls it and then wires
     * the rotate, filter and mirror icons found in it.
     */
    public void initmPopupWindowView() {
        customView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.collage_popview_item, null);
        customView.setOnTouchListener(new PopupTouchListener());
    }

    /**
     * Maps the slider value to an integer contrast using integer division: 7 or 10 give 1, 35
     * gives 3, 100 gives 10. Contrast already displays and records its result; this method records
     * it again and shows it through setImageBitmapWithStatKeep.
     */
    public void ContrastBitmap(int s) {
        editedBitmap = null;
        if (s <= 10) {
            editedBitmap = Contrast(1);
        } else {
            editedBitmap = Contrast(s / 10);
        }
        mSrc2FilterMap.put(mResourceBmp, editedBitmap);//record the bitmap with filter applied
        m_vSel.setImageBitmapWithStatKeep(editedBitmap);
    }

    /**
     * Sharpens mResourceBmp with sharpness s / 10 in integer arithmetic, so 35 gives 3 and
     * anything below 10 gives 0. The cell is cleared first, then given the new bitmap and redrawn.
     */
    public void SharpenBitmap(int s) {
        editedBitmap = null;
        editedBitmap = sharp(s);
        mSrc2FilterMap.put(mResourceBmp, editedBitmap);//record the bitmap with filter applied
        m_vSel.setImageBitmapWithStatKeep(null);
        m_vSel.setImageBitmap(editedBitmap, false);
        m_vSel.invalidate();
    }

    /**
     * Works on a mutable copy, because adjustBitmap changes the pixels it is given; the bitmap
     * passed in stays as it was. The result is recorded under mResourceBmp rather than under the
     * argument, so callers are expected to pass the selected source.
     */
    public void Brightness(Bitmap bitmap, int mBrightness) {
        Bitmap brightened = bitmap.copy(bitmap.getConfig(), true);
        new Brightness(mBrightness).adjustBitmap(brightened);
        mSrc2FilterMap.put(mResourceBmp, brightened);//record the bitmap with filter applied
        m_vSel.setImageBitmapWithStatKeep(null);
        m_vSel.setImageBitmap(brightened, false);
        m_vSel.invalidate();
    }

    /**
     * Runs one GPU contrast pass over mResourceBmp, records the output as its filtered copy and
     * shows it on m_vSel. mResourceBmp and m_vSel must both be set.
     */
    private Bitmap Contrast(int s) {
        GPUImageFilter filter = new GPUImageContrastFilter(s);
        GPUImage imageFilter = new GPUImage(getContext());
        imageFilter.setFilter(filter);
        Bitmap editedBitmap = imageFilter.getBitmapWithFilterApplied(mResourceBmp);
        mSrc2FilterMap.put(mResourceBmp, editedBitmap);//record the bitmap with filter applied
        setPictureImageBitmapNoReset(editedBitmap);
        return editedBitmap;
    }

    /**
     * blendDrawableId is a drawable resource ID. It is decoded and soft-light blended over
     * mResourceBmp.
     */
    private Bitmap ProcessingBitmap(int blendDrawableId) {
        // Decodes the drawable and sets it as the second filter input, then soft-light blends it
        // over mResourceBmp and records and displays the result the same way Contrast does.
        GPUImageFilter filter = new GPUImageSoftLightBlendFilter();
        Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), blendDrawableId);
        ((GPUImageTwoInputFilter) filter).setBitmap(bitmap);
        GPUImage imageFilter = new GPUImage(getContext());
        imageFilter.setFilter(filter);
        Bitmap editedBitmap = imageFilter.getBitmapWithFilterApplied(mResourceBmp);
        mSrc2FilterMap.put(mResourceBmp, editedBitmap);//record the bitmap with filter applied
        setPictureImageBitmapNoReset(editedBitmap);
        return editedBitmap;
    }

    /**
     * The sharpness is set from s / 10 before the pass. Like Contrast, this method records and
     * displays its own output, so SharpenBitmap's later steps repeat that work.
     */
    private Bitmap sharp(int s) {
        GPUImageFilter filter = new GPUImageSharpenFilter();
        ((GPUImageSharpenFilter) filter).setSharpness(s / 10);
        GPUImage imageFilter = new GPUImage(getContext());
        imageFilter.setFilter(filter);
        Bitmap editedBitmap = imageFilter.getBitmapWithFilterApplied(mResourceBmp);
        mSrc2FilterMap.put(mResourceBmp, editedBitmap);//record the bitmap with filter applied
        setPictureImageBitmapNoReset(editedBitmap);
        return editedBitmap;
    }

    /**
     * Entry point for the blend picker. The id must name a drawable that BitmapFactory can decode,
     * because ProcessingBitmap hands the decoded bitmap straight to the filter.
     */
    public void Blend(int blendDrawableId) {
        editedBitmap = null;
        editedBitmap = ProcessingBitmap(blendDrawableId);
        mSrc2FilterMap.put(mResourceBmp, editedBitmap);//record the bitmap with filter applied
        m_vSel.setImageBitmapWithStatKeep(null);
        m_vSel.setImageBitmap(editedBitmap, false);
        m_vSel.invalidate();
    }

    /**
     * Applies the preset at position to the selected source and does nothing unless both
     * mResourceBmp and m_vSel are set. The filter always starts from the unfiltered source, so
     * picking presets one after another replaces the previous look instead of stacking on it.
     */
    public void effect_apply(int position) {
        Log.e("Position:", "" + position);
        if (mResourceBmp != null && m_vSel != null) {
            // The cell drops its displayed bitmap before the old filtered copy is recycled, since
            // Android throws when a recycled Bitmap is drawn.
            m_vSel.setImageBitmapWithStatKeep(null);
            if (mSrc2FilterMap.get(mResourceBmp) != null) {
                if (!mSrc2FilterMap.get(mResourceBmp).isRecycled()) {
                    mSrc2FilterMap.get(mResourceBmp).recycle();
                }
            }
            mSrc2FilterMap.remove(mResourceBmp);
            filter = GPUImageFilterTools.createFilterForType(getContext(), filters.filters.get(position));

            GPUImage imageFilter = new GPUImage(getContext());
            imageFilter.setFilter(filter);
            editedBitmap = null;
            editedBitmap = imageFilter.getBitmapWithFilterApplied(mResourceBmp);
            mSrc2FilterMap.put(mResourceBmp, editedBitmap);//record the bitmap with filter applied
            setPictureImageBitmapNoReset(editedBitmap);
        }
    }

    /**
     * Stack-blurs the given bitmap with radius s / 10 (55 gives 5) and shows the result on m_vSel.
     * Unlike the GPU filters, it leaves mSrc2FilterMap unchanged.
     */
    public void doBlur(Bitmap bitmap, int s) {
        editedBitmap = null;
        editedBitmap = NativeStackBlur.process(bitmap, s / 10);
        m_vSel.setImageBitmapWithStatKeep(null);
        m_vSel.setImageBitmap(editedBitmap, false);
        m_vSel.invalidate();
    }

    /**
     * Returns the selected cell's picture from bmps, making cell 0 the selection if none exists
     * yet. Returns null when that cell has no entry in bmps.
     */
    public Bitmap getSelBitmap() {
        if (m_vSel == null) m_vSel = m_vws[0];
        return getViewBitmap(m_vSel);
    }

    /**
     * Puts a new picture into the selected cell (cell 0 by default) and then re-applies the stored
     * corner radius to every cell.
     */
    public void setSelViewBitmap(Bitmap bitmap, String filename) {
        if (m_vSel == null) m_vSel = m_vws[0];
        if (m_vSel != null) {
            setViewBitmap(m_vSel, bitmap, bitmap == null ? "" : filename);
            changeCornerRadius((int) radius);
        }
    }

    /**
     * Same as setSelViewBitmap but does nothing when no cell is selected. doRotation and
     * doReversal call it after m_vSel has been defaulted.
     */
    public void setViewBitmap(Bitmap bitmap, String filename) {
        if (m_vSel != null) {
            setViewBitmap(m_vSel, bitmap, bitmap == null ? "" : filename);
            changeCornerRadius((int) radius);
        }
    }

    /**
     * Finds the cell's index by identity in m_vws, looking only at indices below bmps.size(), and
     * returns the matching bmps entry. Returns null for any other view or when either array is
     * missing.
     */
    public Bitmap getViewBitmap(View vw) {
        if (m_vws == null || bmps == null) return null;
        for (int i = 0; i < bmps.size(); i++) {
            if (vw == m_vws[i]) return (bmps.get(i));
        }
        return null;
    }

    /**
     * Replaces a cell's picture and recycles the bitmap previously stored for that cell in bmps.
     * The cell is cleared before the recycle, so it never draws the recycled bitmap.
     */
    public void setViewBitmapWithKeepStat(int index, Bitmap bitmap) {
        LibMaskImageViewTouch image = m_vws[index];
        Bitmap oldBitmap = getViewBitmap(image);
        image.setImageBitmapWithStatKeep(null);
        if (oldBitmap != null && !oldBitmap.isRecycled()) {
            oldBitmap.recycle();
        }
        image.setImageBitmapWithStatKeep(bitmap);
    }

    public int getCollageHeight() {
        return mHeight;
    }

    public int getCollageWidth() {
        return mWidth;
    }

    /**
     * First half of an exchange. It remembers the pressed cell and its picture, then arms
     * imgExchanger so that the next cell click swaps pictures in ExchangeImage.
     */
    public void setOriginalView() {
        m_vSelOri = m_vSel;
        if (m_vSel != null) setOriginalBitmap(m_vSel);
        imgExchanger = true;
    }

    /**
     * Writes m_vOriginalBitmap into bmps at vw's cell index and takes exchange2 from that index
     * only while exchange2 is unset. It then swaps entries exchange1 and exchange2 of the
     * activity's mSrcBitmapsCopy and resets exchange2.
     */
    private void setExchangeViewBitmap(View vw) {

        for (int i = 0; i < m_vwCount; i++) {
            if (vw == m_vws[i]) {
                // 555 marks that no exchange target has been chosen yet
                if (exchange2 == 555) {
                    exchange2 = i;
                }
                Log.e("Exchanged Position:", exchange2 + "");

                bmps.set(i, m_vOriginalBitmap);
                break;
            }
        }
        Collections.swap(TemplateCollage_newActivity.mSrcBitmapsCopy, exchange1, exchange2);
        exchange2 = 555;
    }

    /**
     * Second half of an exchange, run on the next cell click while imgExchanger is set. The flag
     * is cleared at once, so clicking the pressed cell itself cancels the exchange. Example, long
     * press on cell 1 then click on cell 3: cell 3 shows picture 1, bmps[3] gets picture 1,
     * exchange2 becomes 3 and the copy list swaps entries 1 and 3. Then cell 1 shows old picture
     * 3, bmps[1] gets it, exchange2 becomes 1, and swapping 1 with 1 changes nothing.
     */
    private void ExchangeImage(View vw) {
        if (imgExchanger) {
            imgExchanger = false;
            if (vw != m_vSelOri) {
                LibMaskImageViewTouch target = (LibMaskImageViewTouch) vw;
                getResources();
                // Both pictures are read from bmps before either cell changes, because
                // setExchangeViewBitmap overwrites bmps entries.
                m_vOriginalBitmap = getViewBitmap(m_vSelOri);
                Bitmap bitmap = getViewBitmap(vw);
                if (m_vOriginalBitmap != null) {
                    target.setImageBitmap(m_vOriginalBitmap, true, null, mMaxZoom);
                }
                setExchangeViewBitmap(vw);
                target.setlongclickEnable(false);
                if (bitmap != null) {
                    m_vSelOri.setImageBitmap(bitmap, true, null, mMaxZoom);
                }
                m_vOriginalBitmap = bitmap;
                setExchangeViewBitmap(m_vSelOri);
                imgExchanger = false;
                target.setDrowRectangle(true);
            }
        }
    }

    /**
     * Sets m_vOriginalBitmap to the bmps entry for vw, or to null when that cell's index is past
     * the end of the list. It is left untouched for views that are not cells.
     */
    private void setOriginalBitmap(View vw) {
        if (m_vws == null || bmps == null) return;
        for (int i = 0; i < m_vwCount; i++) {
            if (vw == m_vws[i]) {
                if (i < bmps.size()) {
                    m_vOriginalBitmap = bmps.get(i);
                } else {
                    m_vOriginalBitmap = null;
                }
                return;
            }
        }
    }

    /**
     * Returns a new bitmap the size of the mask. The image is drawn at the origin, then the mask
     * is drawn with DST_IN, which keeps image pixels only where the mask is opaque, weighted by
     * the mask's alpha. Parts of the image outside the mask's size are cut off.
     */
    private Bitmap maskingImage(Bitmap image, Bitmap mask) {
        Bitmap result = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas cvs = new Canvas(result);

        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        cvs.drawBitmap(image, 0f, 0f, null);
        cvs.drawBitmap(mask, 0f, 0f, p);
        p.setXfermode(null);

        return result;
    }

    /**
     * Renders a view into a new bitmap of the given size by laying it out at that size and drawing
     * it. The view must already have layout params, since the log line reads them.
     */
    public static Bitmap loadBitmapFromView(View v, int width, int height) {
        Log.v("lb", "LayoutParams width = " + v.getLayoutParams().width + " height = " + v.getLayoutParams().height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        v.layout(0, 0, width, height);
        v.draw(canvas);

        return bitmap;

    }

    /**
     * Applies the radius to all nine cells, hidden ones included, and stores it so later layouts
     * and picture changes reuse it.
     */
    public void changeCornerRadius(int radius) {
        for (int i = 0; i < m_vwCount; i++) {
            m_vws[i].changeRadius(radius);
        }
        this.radius = radius;
    }

    /**
     * Boolean form: true uses radius 10, false removes the rounding.
     */
    public void changeCornerRadius(boolean rounded) {
        int radius = rounded ? 10 : 0;
        for (int i = 0; i < m_vwCount; i++) {
            m_vws[i].changeRadius(radius);
        }
        this.radius = radius;
    }

    /**
     * Shows the first imagecount cells and fills them from bitmaps; cells from imagecount on are
     * hidden and lose their filename. bitmaps must hold at least imagecount entries. When
     * imagecount is 1, long click is switched off for cell 0 through setIsLongclick. reset is
     * passed on to each cell's setImageBitmap.
     */
    public void setCollageImages(List<Bitmap> bitmaps, boolean reset) {
        this.bitmaps = bitmaps;
        if (imagecount == 1) {
            m_vws[0].setIsLongclick(false);
        } else {
            m_vws[0].setIsLongclick(true);
        }
        for (int i = 0; i < m_vwCount; i++) {
            m_vws[i].setVisibility(imagecount > i ? View.VISIBLE : View.INVISIBLE);
            m_vws[i].setTag(i);
            m_vws[i].setIndex(i);
            if (m_vws[i].getVisibility() == View.VISIBLE) {
                m_vws[i].setImageBitmap(bitmaps.get(i), reset, null, 4);
            } else {
                m_vfilenames[i] = null;
            }
        }
    }
    /**
     * Listeners that receive the sticker callbacks this view gets; the list is null until initView
     * runs.
     */
    private List<StickerStateCallback> stickerStateCallSpreaders;
    public void addStickerStateCallSpreader(StickerStateCallback s) {
        if (stickerStateCallSpreaders != null)
            stickerStateCallSpreaders.add(s);
    }
    public void clearStickerStateCallSpreader() {
        if (stickerStateCallSpreaders != null)
            stickerStateCallSpreaders.clear();
    }

    /**
     * Touch-down only records the touched sticker; it is not forwarded to the spreaders.
     */
    @Override
    public void onImageDown(Sticker theTouched) {
        mCurrentFace = theTouched;

    }

    /**
     * Remembers the selected sticker, then forwards the event to each spreader in registration
     * order.
     */
    @Override
    public void stickerSelected(Sticker theSelected) {
        mCurrentFace = theSelected;
        if (stickerStateCallSpreaders != null) {
            for (StickerStateCallback s : stickerStateCallSpreaders) {
                s.stickerSelected(theSelected);
            }
        }
    }

    @Override
    public void noStickerSelected() {
        mCurrentFace = null;
        if (stickerStateCallSpreaders != null) {
            for (StickerStateCallback s : stickerStateCallSpreaders) {
                s.noStickerSelected();
            }
        }
    }

    @Override
    public void onDoubleClicked() {
        if (stickerStateCallSpreaders != null) {
            for (StickerStateCallback s : stickerStateCallSpreaders) {
                s.onDoubleClicked();
            }
        }
    }

    Sticker mCurrentFace;

    /**
     * If the current sticker's bitmap was registered through addSticker(Bitmap) or addText, it is
     * removed from the list and recycled. The current sticker is then forgotten before the
     * spreaders are told. A sticker whose bitmap is not in the list is only forgotten.
     */
    @Override
    public void editButtonClicked() {
        if (mCurrentFace != null) {
            Bitmap bitmap = mCurrentFace.getBitmap();
            for (int i = 0; i < stickerBitmapList.size(); i++)
                if (bitmap == stickerBitmapList.get(i)) {
                    stickerBitmapList.remove(bitmap);
                    bitmap.recycle();
                    bitmap = null;
                }
            mCurrentFace = null;

        }
        if (stickerStateCallSpreaders != null) {
            for (StickerStateCallback s : stickerStateCallSpreaders) {
                s.editButtonClicked();
            }
        }

    }

    /**
     * Resizes this view and the frame overlay to height x width, then lays out the cells. A
     * non-null style replaces the template and takes its corner radius; a null style keeps the
     * current one. The view must already be attached, since its layout params are edited in place.
     */
    public void setCollageStyle(TemplateRes style, int height, int width) {
        mHeight = height;
        mWidth = width;
        if (style != null) {
            mComposeInfo = style;
            radius = style.getRoundRadius();
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = height;
        params.width = width;
        this.setLayoutParams(params);
        layoutCompose(height, width);
        ViewGroup.LayoutParams params1 = mFrameView.getLayoutParams();
        params1.height = height;
        params1.width = width;
        mFrameView.setLayoutParams(params1);
        mFrameView.invalidate();
        this.requestLayout();
    }

    /**
     * Only swaps the template and redraws. The cells keep their old positions until the
     * three-argument overload runs layoutCompose.
     */
    public void setCollageStyle(TemplateRes style) {
        mComposeInfo = style;
        invalidate();
    }

    // Template coordinates are defined on a 3060-unit wide canvas.
    private Rect getLayoutPosition(int layoutWidth, Rect srcRect) {
        final float fixedWidth = 3060.0f;
        // Example: a layoutWidth of 720 gives a scale of 720 / 3060, about 0.2353, so a source
        // left of 1530 becomes (int)(360.0 + 0.5) = 360. Width and height are rounded on their
        // own, and right and bottom are derived from them.
        float sclae = layoutWidth / fixedWidth;
        //
        int l = (int) (srcRect.left * sclae + 0.5f);
        int t = (int) (srcRect.top * sclae + 0.5f);
        int w = (int) ((srcRect.right - srcRect.left) * sclae + 0.5f);
        int h = (int) ((srcRect.bottom - srcRect.top) * sclae + 0.5f);
        //
        Rect rect = new Rect();
        rect.left = l;
        rect.top = t;
        rect.right = l + w;
        rect.bottom = t + h;

        return rect;
    }

    /**
     * Places every cell of the current template. For each collage info it scales the rect from
     * GetRect into margins and a size, builds the clip path, loads an optional mask file and
     * resets the cell's display matrix. It does nothing without a template, and cells beyond the
     * template's info count keep their earlier visibility.
     */
    private void layoutCompose(int height, int width) {
        if (mComposeInfo == null) {
            return;
        }

        Log.e("new  layoutCompose", width + "  " + height + "  " + mComposeInfo.getCollageInfo().size());

        Log.e("new layoutCompose r d", minnerWidth + " " + mouterWidth);
        // scaleY works out to height / (3060 * height / width) = width / 3060, so both axes use
        // the same factor and dH carries the aspect ratio into GetRect and getPath instead.
        // Example: 720 x 960 gives scaleX ≈ 0.2353, dH ≈ 1.333 and scaleY ≈ 0.2353.
        float scaleX = width / 3060.0f;
        float dH = height / (float) width;
        float scaleY = height / (3060.0f * dH);
        Log.e("new layoutCompose j d", scaleX + "  " + scaleY + "  " + dH + " .. " + minnerWidth + " " + mouterWidth);

        // The template must have at least one collage info, because border widths are read from
        // the first one. getInnerWidth and getOuterWidth report these values.
        minnerWidth = mComposeInfo.getCollageInfo().get(0).getInnerFrameWidth();
        mouterWidth = mComposeInfo.getCollageInfo().get(0).getOutFrameWidth();

        List cgInfoList = mComposeInfo.getCollageInfo();
        Log.e("new layoutCompose  d", scaleX + "  " + scaleY + "  " + dH + " .. " + minnerWidth + " " + mouterWidth);
        Log.e("new lay cgInfoList", cgInfoList.size() + "..");
        for (int i = 0; i < cgInfoList.size(); i++) {
            if (mComposeInfo.getCollageInfo().size() >= 1) {
                LibCollageInfo cInfo = mComposeInfo.getCollageInfo().get(i);

                Rect rect = cInfo.GetRect(dH);
                Log.e("new layoutCompose cInfo", rect.top + ".." + rect.bottom + ".." + rect.left + ".." + rect.right);

                // Each value is rounded to the nearest pixel by adding 0.5 before truncating. The
                // cell is placed through its top and left margins in the parent FrameLayout.
                int l = (int) (1.0f * rect.left * scaleX + 0.5f);
                int t = (int) (1.0f * rect.top * scaleY + 0.5f);
                int w = (int) (1.0f * (rect.right - rect.left) * scaleX + 0.5f);
                int h = (int) (1.0f * (rect.bottom - rect.top) * scaleY + 0.5f);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w, h);
                //
                lp.setMargins(l, t, 0, 0);
                FrameLayout.LayoutParams lpSticker = new FrameLayout.LayoutParams(w, h);
                //
                lpSticker.setMargins(l, t, 0, 0);
                Path path = cInfo.getPath(scaleX, scaleY, rect.left, rect.top, dH);

                Log.e("new layoutCompose lp", l + ".." + t + "  " + path + "  cInfo.getMaskUri()  " + cInfo.getMaskUri());

                // The mask path is resolved against Constant.templatesPath by getFile. When a cell
                // has no mask, its previous mask is cleared.
                if (cInfo.getMaskUri() != null) {
                    Bitmap bitmap = BitmapFactory.decodeFile(getFile(cInfo.getMaskUri()));
                    m_vws[i].setMask(bitmap);
                } else {
                    m_vws[i].setMask(null);
                }
                m_vws[i].setIsCanCorner(cInfo.getIsCanCorner());
                m_vws[i].setIsShowFrame(cInfo.getIsShowFrame());
                m_vws[i].setLayoutParams(lp);
                m_vws[i].setPath(path);
                m_vws[i].resetDisplayMatrix();
                m_vws[i].setRadius((int) radius);
                m_vws[i].setFitToScreen(true);
                m_vws[i].setVisibility(View.VISIBLE);
                m_vws[i].invalidate();
            } else {
                m_vws[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Hides the template cells and works out a free-layout placement for each picture from
     * ComposeManager_Free's COMPOSE_11 layout. Each placement gets a rotation from the layout
     * info, a centre scaled from a 306-unit basis, and the largest scale, found in steps of 0.05,
     * at which the rotated picture stays inside the view.
     */
    public void changeToFreeCollage() {
        for (int i = 0; i < bitmaps.size(); i++) {
            m_vws[i].setVisibility(View.INVISIBLE);
        }
        // Example: a collage 720 pixels wide gives mScale ≈ 2.353, so a layout x of 153 becomes
        // centreX 360.
        float mScale = mWidth / 306.0f;
        ComposeManager_Free composeManager_free = new ComposeManager_Free();
        List layoutInfoList = composeManager_free.itemsOfPhotoNumber(ComposeManager_Free.FreeComposeType.COMPOSE_11, bitmaps.size());

        for (int i = 0; i < bitmaps.size(); i++) {
            // Only the first layout of the returned list is used, and its layoutInfoes must have
            // one entry per picture.
            FrameLayoutInfo_Free mCurrentCompose = (FrameLayoutInfo_Free) layoutInfoList.get(0);
            ComposeLayoutInfo_Free layoutInfo = mCurrentCompose.layoutInfoes.get(i);

            Sticker faceSticker = new Sticker(true, i);
            faceSticker.setBitmap(bitmaps.get(i));
            faceSticker.borderColor = Color.WHITE;
            faceSticker.marginBottom = 20;
            faceSticker.marginLeft = 20;
            faceSticker.marginRight = 20;
            faceSticker.marginTop = 20;
            float bmpWidth = faceSticker.getBitmap().getWidth();
            float bmpHeight = faceSticker.getBitmap().getHeight();
            faceSticker.width = bmpWidth;
            faceSticker.height = bmpHeight;
            Matrix rotateMatrix = new Matrix();// rotate, scale, translate,
            Matrix translateMatrix = new Matrix();
            Matrix scaleMatrix = new Matrix();

            float degress = (float) Math.toDegrees(layoutInfo.rotateRadians);//rotate degress for face image to fit  composeImage
            rotateMatrix.setRotate(degress);

            int centerX = (int) (layoutInfo.position.x * mScale);
            int centerY = (int) (layoutInfo.position.y * mScale);
            float halfBmpHeight = bmpHeight / 2.0f;
            float halfBmpWidth = bmpWidth / 2.0f;
            // The translation puts the picture's centre on the layout centre, shifted by 6 dp on
            // both axes. The half sizes are truncated to whole pixels first.
            translateMatrix.setTranslate((float) (centerX - (int) halfBmpWidth) + ScreenInfoUtil.dip2px(getContext(), 6.0f), (float) (centerY - (int) halfBmpHeight) + ScreenInfoUtil.dip2px(getContext(), 6.0f));
            RectF rstRect = new RectF(0.0f, 0.0f, bmpWidth, bmpHeight);
            Matrix calcMatrix = new Matrix();
            calcMatrix.postRotate(degress, halfBmpWidth, halfBmpHeight);
            // Mapping the picture's rect through the rotation gives the size of its rotated
            // bounding box; for example, a 400 x 300 picture turned 90 degrees yields 300 x 400.
            calcMatrix.mapRect(rstRect);
            int transWidth = (int) (rstRect.right - rstRect.left);
            int transHeight = (int) (rstRect.bottom - rstRect.top);

            int rightValue = this.mWidth - ScreenInfoUtil.dip2px(getContext(), 12.0f);
            int bottomValue = this.mHeight - ScreenInfoUtil.dip2px(getContext(), 12.0f);
            // The starting scale makes the picture layoutInfo.scale times half the view width: 720
            // wide, scale 1.0 and a 1000-pixel picture give 360.5 / 1000 ≈ 0.36. The loop checks
            // the scaled rotated box against the left and top edges and against the right and
            // bottom edges pulled in by 12 dp. It lowers the scale by 0.05 until the box fits or
            // the scale drops below 0.1.
            float scale = (this.mWidth / 2.0f + 0.5f) * layoutInfo.scale / bmpWidth;
            // shrink until the rotated photo fits inside the view
            while (true) {
                int halfRotateWidth = (int) ((transWidth / 2) * scale);
                int halfRotateHeight = (int) ((transHeight / 2) * scale);
                boolean resWidth = (centerX - halfRotateWidth > 0) && (centerX + halfRotateWidth < rightValue);
                boolean resHeight = (centerY - halfRotateHeight > 0) && (centerY + halfRotateHeight < bottomValue);
                if (resWidth && resHeight) {
                    break;
                }
                scale = (float) (scale - 0.05d);
                if (scale < 0.1d) {
                    break;
                }
            }
            scaleMatrix.setScale(scale, scale);
        }
    }

    /**
     * bmps becomes this exact list, not a copy, and later exchanges and picture changes write into
     * it.
     */
    public void setBitmapList(List<Bitmap> bitmaps) {
        this.bmps = bitmaps;
    }

    /**
     * Builds a background bitmap of the given width with the collage's aspect ratio. A background
     * drawable takes precedence, then a live tile bitmap, then plain backgroundColor. Example:
     * width 1024 on a 600 x 800 collage gives height (int)(1365.33 + 0.5) = 1365, and a zero
     * height, as when mHeight is 0, falls back to a square.
     */
    private Bitmap createBgImage(int width) {
        int height = (int) (width * ((float) mHeight / mWidth) + 0.5f);
        if (height == 0) {
            height = width;
        }
        if (mBackgroundDrawable != null) {
            Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Rect cR = new Rect();
            cR.left = 0;
            cR.right = width;
            cR.top = 0;
            cR.bottom = height;
            mBackgroundDrawable.setBounds(cR);
            mBackgroundDrawable.draw(canvas);

            return result;
        }

        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            return createTileBgImage(width);
        }

        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setColor(backgroundColor);
        paint.setDither(false);
        Rect cR = new Rect(0, 0, width, height);
        canvas.drawRect(cR, paint);
        return result;
    }

    /**
     * Covers the target with backgroundBitmap: stretched once when the image resource's fit type
     * is SCALE, otherwise repeated as tiles from the top left. Tiles at the right and bottom edges
     * are clipped by the bitmap bounds.
     */
    private Bitmap createTileBgImage(int width) {
        int height = (int) (width * ((float) mHeight / mWidth) + 0.5f);

        int bmpWidth = backgroundBitmap.getWidth();
        int bmpHeight = backgroundBitmap.getHeight();
        // Ceiling division, so partial tiles are drawn too: a 1024 x 1365 target with 300 x 300
        // tiles needs (1024 + 299) / 300 = 4 columns and (1365 + 299) / 300 = 5 rows.
        int cols = (width + bmpWidth - 1) / bmpWidth;
        int rows = (height + bmpHeight - 1) / bmpHeight;

        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        if (mImageRes != null && mImageRes.getFitType() == WBImageRes.FitType.SCALE) {
            Rect srcRect = null;
            Rect dstRect = new Rect(0, 0, width, height);
            canvas.drawBitmap(backgroundBitmap, srcRect, dstRect, null);
        } else {
            // In each column the first call draws row 0, and the inner loop adds rows 1 to rows -
            // 1.
            for (int x = 0; x < cols; x++) {
                canvas.drawBitmap(backgroundBitmap, bmpWidth * x, 0, null);
                for (int y = 1; y < rows; y++) {
                    canvas.drawBitmap(backgroundBitmap, bmpWidth * x, bmpHeight * y, null);
                }
            }
        }

        return result;
    }

    public float getInnerWidth() {
        return minnerWidth;
    }

    public float getOuterWidth() {
        return mouterWidth;
    }

    public float getRadius() {
        return radius;
    }

    /**
     * Needs a template to have been set, since mComposeInfo is read without a null check.
     */
    public int getFrameWidth() {
        return mComposeInfo.getFrameWidth();
    }

    /**
     * Scales bm by independent x and y factors to exactly newWidth x newHeight, then recycles bm,
     * so the caller must not use bm afterwards. Example: 1000 x 500 to 500 x 250 uses factors 0.5
     * and 0.5.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) newWidth / width, (float) newHeight / height);
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
        bm.recycle();
        return resizedBitmap;
    }

    public void setFilterOnClickListener(onFilterClickListener onFilterClickListener) {
        filterListener = onFilterClickListener;
    }

    public void clearDrowRectangle() {
        for (int i = 0; i < m_vwCount; i++) {
            m_vws[i].setDrowRectangle(false);
        }
    }

    /**
     * Selects cell selected. It confirms any open contrast, blur, sharpen or blend panel by
     * clicking that panel's OK button and closes the effect bar. It then moves the outline,
     * completes a pending exchange and switches the activity to the per-photo tool bar. Finally it
     * makes the cell's picture mResourceBmp and notifies mItemlistener, step for step like
     * MaskClickListener.CustomeClick.
     */
    public void CustomeClick(int selected) {
        Constant.selected = selected;
        if (TemplateCollage_newActivity.blur_seekbar.isShown()) {
            TemplateCollage_newActivity.ivOkBlur.performClick();
        }
        if (TemplateCollage_newActivity.contrast_seekbar.isShown()) {
            TemplateCollage_newActivity.ivOkContrast.performClick();
        }
        if (TemplateCollage_newActivity.sharpness_seekbar.isShown()) {
            TemplateCollage_newActivity.ivOkSharpen.performClick();
        }
        if (TemplateCollage_newActivity.blend_scrollView.isShown()) {
            TemplateCollage_newActivity.ivOkBlend.performClick();
        }
        if (filter_bottom_bar != null) {
            LibCollageViewSelectorFiltertemplate.ivCloseEffect.performClick();
        }

        m_vSel = m_vws[selected];
        // Read before every outline is cleared, so clicking an already outlined cell leaves it
        // without an outline, while clicking any other cell outlines that cell.
        Boolean wasHighlighted = m_vSel.getDrowRectangle();


        for (int i = 0; i < TemplateView_new.this.m_vwCount; i++) {
            m_vws[i].setDrowRectangle(false);
        }

        ExchangeImage(m_vSel);//Exchange image from click of any designView

        if (!wasHighlighted) {
            m_vSel.setDrowRectangle(true);
        }

        TemplateCollage_newActivity.viewTemplateBottomBar1.setVisibility(View.GONE);
        TemplateCollage_newActivity.bottomSubFunctions.setVisibility(View.VISIBLE);

        m_vSel.setlongclickEnable(true);
        TemplateCollage_newActivity.swipeLayout.setVisibility(View.VISIBLE);
        TemplateCollage_newActivity.contrast_seekbar.setVisibility(View.GONE);
        TemplateCollage_newActivity.blur_seekbar.setVisibility(View.GONE);
        TemplateCollage_newActivity.sharpness_seekbar.setVisibility(View.GONE);
        TemplateCollage_newActivity.blend_scrollView.setVisibility(View.GONE);

        resetBottom();
        if (TemplateCollage_newActivity.tmplateHorizonListView != null) {
            TemplateCollage_newActivity.tmplateHorizonListView.dispose();
            TemplateCollage_newActivity.tmplateHorizonListView = null;
        }

        // Runs after ExchangeImage, so mResourceBmp is the picture the cell holds after any swap.
        mResourceBmp = getSelBitmap();

        if (mItemlistener != null) {
            mItemlistener.ItemClick(m_vSel, m_vfilenames[selected]);
        }
    }

    /**
     * exchange1 holds the long-pressed cell index and exchange2 the target of the swap in
     * progress. Both are static and shared with the listener classes.
     */
    public static int exchange1;
    public static int exchange2 = 555;

    /**
     * Starts an exchange from cell longClickedPosition. It shows the main bottom bar and hides the
     * per-photo tools. Only when mItemLonglistener is set does it outline the pressed cell, arm
     * the exchange through setOriginalView and record exchange1. m_vSel must already be set,
     * because its long click is switched off before it is reassigned.
     */
    public void CustomeLongClick(int longClickedPosition) {
        Log.e("Long Clicked..........", longClickedPosition + "");
        TemplateCollage_newActivity.viewTemplateBottomBar1.setVisibility(View.VISIBLE);
        TemplateCollage_newActivity.bottomSubFunctions.setVisibility(View.GONE);
        TemplateCollage_newActivity.bottomtextfunction.setVisibility(View.GONE);
        m_vSel.setlongclickEnable(false);
        TemplateCollage_newActivity.swipeLayout.setVisibility(View.GONE);
        TemplateCollage_newActivity.contrast_seekbar.setVisibility(View.GONE);
        TemplateCollage_newActivity.blur_seekbar.setVisibility(View.GONE);
        TemplateCollage_newActivity.sharpness_seekbar.setVisibility(View.GONE);
        TemplateCollage_newActivity.blend_scrollView.setVisibility(View.GONE);
        if (mItemLonglistener != null) {
            m_vSel = m_vws[longClickedPosition];
            m_vSel.setDrowRectangle(true);
            setOriginalView();
            mItemLonglistener.ItemLongClick(m_vws[longClickedPosition], 2, m_vfilenames[longClickedPosition]);
            Log.e("Long Clicked..........", longClickedPosition + "");
            exchange1 = longClickedPosition;

        }
    }

    /**
     * Tears down every optional tool panel the activity may be showing. Each static panel
     * reference is disposed where it supports that and then set to null, so the next tool opens a
     * fresh panel. The list's dispose call sits inside a catch-all that only logs.
     */
    public void resetBottom() {
        TemplateCollage_newActivity.tlView.resetPopupWindow();
        TemplateCollage_newActivity.ly_sub_function.removeAllViews();
        TemplateCollage_newActivity.seekbarlayout.removeAllViews();
        TemplateCollage_newActivity.shadowColorSeekBar = null;
        if (TemplateCollage_newActivity.mViewTplAdjust != null) {
            TemplateCollage_newActivity.mViewTplAdjust = null;
        }
        ViewTemplateHorizonList_new horizonListView = TemplateCollage_newActivity.tmplateHorizonListView;
        if (horizonListView != null) {
            try {
                horizonListView.dispose();
                TemplateCollage_newActivity.tmplateHorizonListView = null;
            } catch (Exception e) {
                Log.e("Erorrr..", e.toString());
            } catch (Throwable e) {
                Log.e("Erorrrrr:fitforPad()", "" + e.toString());
            }
        }
        ViewTemplateBg bgView = TemplateCollage_newActivity.mViewTplBg;
        if (bgView != null) {
            bgView.dispose();
            TemplateCollage_newActivity.mViewTplBg = null;
        }
        ViewTemplateFrame frameView = TemplateCollage_newActivity.mViewTplFrame;
        if (frameView != null) {
            frameView.dispose();
            TemplateCollage_newActivity.mViewTplFrame = null;
        }
        StickerLibChooseView stickerBar = TemplateCollage_newActivity.mViewStickerBar;
        if (stickerBar != null) {
            stickerBar.dispose();
            TemplateCollage_newActivity.mViewStickerBar = null;
        }
        CollageBackgroundView bgBar = TemplateCollage_newActivity.mViewbgBar;
        if (bgBar != null) {
            bgBar.dispose();
            TemplateCollage_newActivity.mViewbgBar = null;
        }
        if (TemplateCollage_newActivity.common_bar != null) {
            TemplateCollage_newActivity.common_bar = null;
        }
        LibCollageFilterBarViewTemplate filterBar = TemplateCollage_newActivity.mFilteBar;
        if (filterBar != null) {
            filterBar.dispose();
            TemplateCollage_newActivity.mFilteBar = null;
        }
        if (TemplateCollage_newActivity.mGradientBarView != null) {
            TemplateCollage_newActivity.mGradientBarView = null;
        }
        TemplateCollage_newActivity.mFilterShowBitmap = null;
        TemplateCollage_newActivity.viewTemplateBottomBar1.resetSelectorStat();
        TemplateCollage_newActivity.isBottomOperationViewShow = false;
        TemplateCollage_newActivity.mViewOnKeyDownAction = null;
    }

    /**
     * Joins a template-relative path to Constant.templatesPath with a single slash.
     */
    public String getFile(String assetsPath) {

        return Constant.templatesPath + "/" + assetsPath;
    }

    /**
     * Passes the same rotation to one cell per collage info and remembers it for
     * getRotaitonDegree. A template must be set.
     */
    public void setRotationDegree(int rotationdegree) {

        for (int i = 0; i < mComposeInfo.getCollageInfo().size(); i++) {
            if (mComposeInfo.getCollageInfo().size() >= 1) {
                this.mRotaiton = rotationdegree;

                m_vws[i].setRotationDegree(rotationdegree);
                m_vws[i].invalidate();
                m_vws[i].setVisibility(View.VISIBLE);
            } else {
                m_vws[i].setVisibility(View.INVISIBLE);
            }

        }
    }


    public int getRotaitonDegree() {
        return mRotaiton;
    }


    public interface onFilterClickListener {
        void addFilterBar(RelativeLayout mFilteBar);

        void removeFilterBar(RelativeLayout mFilteBar);
    }

    /**
     * Reports the clicked view's margins and size from its FrameLayout params, together with
     * mindex rather than position.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            LayoutParams lp = (LayoutParams) view.getLayoutParams();
            if (lp != null) {
                if (listener != null) {
                    int h = lp.height;
                    int w = lp.width;
                    listener.onCollageViewItemClick(view, mindex, lp.leftMargin, lp.topMargin, w, h);
                }
            }
        }
    }

    public interface OnViewItemClickListener {
        void onCollageViewItemClick(View v, int pos, int x, int y, int w, int h);
    }

    /**
     * Rotates the selected cell's source picture and, when one exists, its filtered copy by the
     * same angle. The rotated source is stored back through setViewBitmap. The rotated filtered
     * copy is then shown on top and recorded under the new source, so the cell keeps its look and
     * the map stays keyed by what bmps holds. mResourceBmp is refreshed last.
     */
    public void doRotation(float rotationDegree) {

        if (m_vSel == null) m_vSel = m_vws[0];
        Bitmap bitmap = getViewBitmap(m_vSel);
        Bitmap filteredBitmap = null;

        if (bitmap != null) {
            if (mSrc2FilterMap.get(bitmap) != null) {
                filteredBitmap = mSrc2FilterMap.get(bitmap);
            }
        }

        if (bitmap != null) {
            Matrix m = new Matrix();
            // Bitmap.createBitmap sizes its output to the transformed bounds, so the pivot does
            // not shift the pixels; a 400 x 300 picture turned 90 degrees comes out 300 x 400.
            m.postRotate(rotationDegree, getWidth() / 2, getHeight() / 2);
            Bitmap rotatedSource = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);

            if (filteredBitmap != null) {
                // The old entry is removed because its key is the source that setViewBitmap is
                // about to replace in bmps.
                mSrc2FilterMap.remove(bitmap);
            }
            setViewBitmap(rotatedSource, "");
            if (filteredBitmap != null) {
                Matrix m2 = new Matrix();
                m2.postRotate(rotationDegree, getWidth() / 2, getHeight() / 2);

                Bitmap rotateBitmap = Bitmap.createBitmap(filteredBitmap, 0, 0, filteredBitmap.getWidth(), filteredBitmap.getHeight(), m2, true);
                setPictureImageBitmapNoReset(rotateBitmap);
                mSrc2FilterMap.put(rotatedSource, rotateBitmap);
            }
            mResourceBmp = getSelBitmap();
        }
    }

    /**
     * Works like doRotation but flips vertically before rotating. With the 180 passed by the
     * mirror button the two steps combine into a left-right mirror: (x, y) becomes (x, -y), then
     * (-x, y).
     */
    public void doReversal(float rotationDegree) {

        if (m_vSel == null) m_vSel = m_vws[0];
        Bitmap bitmap = getViewBitmap(m_vSel);
        Bitmap filteredBitmap = null;

        if (bitmap != null) {
            if (mSrc2FilterMap.get(bitmap) != null) {
                filteredBitmap = mSrc2FilterMap.get(bitmap);
            }
        }

        if (bitmap != null) {
            Matrix m = new Matrix();
            m.postScale(1, -1, getWidth() / 2, getHeight() / 2);
            m.postRotate(rotationDegree, getWidth() / 2, getHeight() / 2);
            Bitmap rotatedSource = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);

            if (filteredBitmap != null) {
                mSrc2FilterMap.remove(bitmap);
            }
            setViewBitmap(rotatedSource, "");
            if (filteredBitmap != null) {
                Matrix m2 = new Matrix();
                m2.postScale(1, -1, getWidth() / 2, getHeight() / 2);
                m2.postRotate(rotationDegree, getWidth() / 2, getHeight() / 2);

                Bitmap rotateBitmap = Bitmap.createBitmap(filteredBitmap, 0, 0, filteredBitmap.getWidth(), filteredBitmap.getHeight(), m2, true);
                setPictureImageBitmapNoReset(rotateBitmap);
                mSrc2FilterMap.put(rotatedSource, rotateBitmap);
            }
            mResourceBmp = getSelBitmap();
        }
    }

    /**
     * Full teardown. It clears every cell and recycles the collage pictures, the background
     * bitmap, the processed and picture bitmaps, the exchange bitmap and every filtered copy. It
     * then disposes the frame overlay and falls back to a white background, so bitmaps handed in
     * earlier must not be used afterwards.
     */
    public void restCollageViewAndClearBitmap() {
        for (int i = 0; i < m_vwCount; i++) {
            if (m_vws[i] != null) {
                m_vws[i].clear();
            }
        }
        if (bitmaps != null) {

            for (Bitmap bitmap : bitmaps) {
                if (bitmap != null) {
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
            bitmaps.clear();
        }


        if (img_bg != null) {
            img_bg.setImageBitmap(null);
        }

        if (backgroundBitmap != null) {
            if (!backgroundBitmap.isRecycled()) backgroundBitmap.recycle();
        }
        backgroundBitmap = null;

        if (mProcessedBitmap != null) {
            if (!mProcessedBitmap.isRecycled()) mProcessedBitmap.recycle();
            mProcessedBitmap = null;
        }
        // A bitmap-backed background is detached from img_bg before its bitmap is recycled. The
        // API level check picks setBackgroundDrawable below Jelly Bean and setBackground from
        // Jelly Bean on.
        if (mBackgroundDrawable instanceof BitmapDrawable) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                img_bg.setBackgroundDrawable(null);
            } else {
                setBackground16(img_bg, null);
            }
            recycleDrawable(mBackgroundDrawable);
        }
        if (picBitmap != null) {
            if (!picBitmap.isRecycled()) picBitmap.recycle();
            picBitmap = null;
        }
        if (m_vOriginalBitmap != null) {
            if (!m_vOriginalBitmap.isRecycled()) m_vOriginalBitmap.recycle();
            m_vOriginalBitmap = null;
        }

        if (borderView != null) borderView = null;

        for (Map.Entry<Bitmap, Bitmap> entry : mSrc2FilterMap.entrySet()) {
            Bitmap value = entry.getValue();
            if (value != null) if (!value.isRecycled()) value.recycle();
        }
        mSrc2FilterMap.clear();
        mFrameView.dispose();
        // noBg runs the overridden setBackgroundColor, which calls recycleDrawable again on the
        // same drawable. The isRecycled check makes that second call do nothing.
        noBg();
    }

    /**
     * Lighter reset: clears the cells, recycles and empties bitmaps and zeroes the corner radius.
     * Background, filters and frame stay as they are.
     */
    public void restCollageView() {
        for (int i = 0; i < m_vwCount; i++) {
            m_vws[i].clear();
        }
        if (bitmaps != null) {

            for (Bitmap bitmap : bitmaps) {
                if (bitmap != null) {
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
            bitmaps.clear();
        }


        radius = 0;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setBackground16(ImageView img_bg, Drawable mBackgroundDrawable) {
        img_bg.setBackground(mBackgroundDrawable);
    }

    /**
     * Goes through the overridden setBackgroundColor, so it also drops any background drawable or
     * bitmap.
     */
    public void noBg() {
        setBackgroundColor(Color.WHITE);
    }

    /**
     * Sets the drawable as img_bg's background, using setBackgroundDrawable below Jelly Bean and
     * the overload with setBackground from Jelly Bean on.
     */
    private void setMyViewBackgroud(Drawable drawable) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            img_bg.setBackgroundDrawable(drawable);
        } else {
            setMyViewBackgroud(img_bg, drawable);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setMyViewBackgroud(View v, Drawable drawable) {
        v.setBackground(drawable);
    }

    /**
     * Re-fits an existing background drawable to the current size and makes it img_bg's
     * background, releasing any background bitmap first. Does nothing when there is no drawable.
     */
    public void updateGradientBackground() {
        if (mBackgroundDrawable != null) {
            mBackgroundDrawable.setBounds(0, 0, getWidth(), getHeight());
            backgroundColor = Color.TRANSPARENT;
            if (backgroundBitmap != null) {
                img_bg.setImageBitmap(null);
                BitmapUtil.ourBitmapRecycle(backgroundBitmap, false);
                backgroundBitmap = null;
            }
            setMyViewBackgroud(mBackgroundDrawable);
        }
    }

    /**
     * Installs drawable as the background. It recycles the bitmap of a previous bitmap drawable
     * and releases any background bitmap. The new drawable is sized to the view's current size, so
     * it needs a laid-out view, and it must not be null.
     */
    public void setViewGradientBackground(Drawable drawable) {
        backgroundColor = Color.WHITE;
        if (mBackgroundDrawable != null) {
            recycleDrawable(mBackgroundDrawable);
            mBackgroundDrawable = null;
        }
        if (backgroundBitmap != null) {
            img_bg.setImageBitmap(null);
            BitmapUtil.ourBitmapRecycle(backgroundBitmap, false);
            backgroundBitmap = null;
        }
        backgroundColor = Color.TRANSPARENT;
        mBackgroundDrawable = drawable;
        mBackgroundDrawable.setBounds(0, 0, getWidth(), getHeight());
        setMyViewBackgroud(mBackgroundDrawable);

    }

    /**
     * Switches img_bg's background to d and releases any background bitmap. The previous
     * drawable's bitmap is recycled only when it is a BitmapDrawable and a different object from
     * d, so passing the current drawable again keeps its bitmap.
     */
    public void setBackgroundBitmapDrawable(Drawable d, Bitmap bmp) {
        if (mBackgroundDrawable instanceof BitmapDrawable
                && mBackgroundDrawable != d) {
            recycleDrawable(mBackgroundDrawable);
        }
        img_bg.setImageBitmap(null);
        if (backgroundBitmap != null) {
            img_bg.setImageBitmap(null);
            BitmapUtil.ourBitmapRecycle(backgroundBitmap, false);
            backgroundBitmap = null;
        }
        mBackgroundDrawable = d;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            img_bg.setBackgroundDrawable(d);
        } else {
            setBackground16(img_bg, d);
        }
    }

    /**
     * Recycles only the bitmaps of BitmapDrawables. Any other drawable type is left alone, and an
     * already recycled bitmap is skipped.
     */
    private void recycleDrawable(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Turns shadows on or off for each template cell that allows them, and applies color when
     * turning them on. Cells that do not allow shadows are always switched off. Does nothing
     * without a template.
     */
    public void setShadow(boolean shadowOn, int color) {
        if (mComposeInfo == null) {
            return;
        }
        for (int i = 0; i < mComposeInfo.getCollageInfo().size(); i++) {
            if (mComposeInfo.getCollageInfo().size() >= 1) {
                if (mComposeInfo.getCollageInfo().get(i).getIsCanShadow()) {
                    m_vws[i].setIsUsingShadow(shadowOn);
                    if (shadowOn) {
                        m_vws[i].setShadowColor(color);
                    }
                } else {
                    m_vws[i].setIsUsingShadow(false);
                }
                m_vws[i].invalidate();
                m_vws[i].setVisibility(View.VISIBLE);
            } else {
                m_vws[i].setVisibility(View.INVISIBLE);
            }

        }

    }

    /**
     * Same as the two-argument form, but each cell keeps its current shadow color.
     */
    public void setShadow(boolean shadowOn) {
        if (mComposeInfo == null) {
            return;
        }
        for (int i = 0; i < mComposeInfo.getCollageInfo().size(); i++) {
            if (mComposeInfo.getCollageInfo().size() >= 1) {
                if (mComposeInfo.getCollageInfo().get(i).getIsCanShadow()) {
                    m_vws[i].setIsUsingShadow(shadowOn);
                } else {
                    m_vws[i].setIsUsingShadow(false);
                }
                m_vws[i].invalidate();
                m_vws[i].setVisibility(View.VISIBLE);
            } else {
                m_vws[i].setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * Re-lays out the cells at the stored collage size; pass -1 for a border width to keep it
     * unchanged.
     */
    public void Changelayout(int nRadius, int innerWidth, int outerWidth) {
        Changelayout(mHeight, mWidth, nRadius, innerWidth, outerWidth);
    }

    /**
     * Applies new border widths to every collage info, where -1 leaves that width alone. It then
     * recomputes each cell's position, size and path with the same scaling as layoutCompose.
     * GetRect and getPath run after the widths are set.
     */
    public void Changelayout(int height, int width, float nRadius, int mInnerWidth, int mOuterWidth) {
        float scaleX = width / 3060.0f;
        float dH = height / (float) width;
        float scaleY = height / (3060.0f * dH);
        for (int i = 0; i < mComposeInfo.getCollageInfo().size(); i++) {
            if (mComposeInfo.getCollageInfo().size() >= 1) {
                LibCollageInfo cInfo = mComposeInfo.getCollageInfo().get(i);
                if (mInnerWidth != -1) {
                    cInfo.setInnerFrameWidth(mInnerWidth);
                    this.minnerWidth = mInnerWidth;
                }
                if (mOuterWidth != -1) {
                    cInfo.setOutFrameWidth(mOuterWidth);
                    this.mouterWidth = mOuterWidth;
                }
                Rect rect = mComposeInfo.getCollageInfo().get(i).GetRect(dH);
                Path path = mComposeInfo.getCollageInfo().get(i).getPath(scaleX, scaleY, rect.left, rect.top, dH);
                // Here the left and right edges are rounded separately and the width is their
                // difference, so two cells sharing an edge coordinate meet on the same pixel.
                // Example at scale 0.2353: left 100 and right 1000 round to 24 and 235, giving w =
                // 211.
                int l = (int) (rect.left * scaleX * 1.0f + 0.5f);
                int t = (int) (rect.top * scaleY * 1.0f + 0.5f);
                int w = (int) (rect.right * scaleX * 1.0f + 0.5f) - l;
                int h = (int) (rect.bottom * scaleY * 1.0f + 0.5f) - t;
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w, h);
                lp.setMargins(l, t, 0, 0);
                m_vws[i].setLayoutParams(lp);
                m_vws[i].setPath(path);
                m_vws[i].setRadius((int) getRadius());
                m_vws[i].invalidate();
                m_vws[i].setVisibility(View.VISIBLE);

            } else {
                m_vws[i].setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * Applies the stored hue to img_bg: to its background drawable when one is set, otherwise to
     * the image content through ImageView.setColorFilter. setHueValue must run first for the hue
     * to change.
     */
    public void handleImage() {
        if (img_bg != null && img_bg.getBackground() != null) {
            img_bg.getBackground().setColorFilter(ColorFilterGenerator.adjustHue(mHueValue));
            img_bg.invalidate();
        } else {
            img_bg.setColorFilter(ColorFilterGenerator.adjustHue(mHueValue));
            img_bg.invalidate();
        }
    }

    public void setHueValue(float mHueValue) {
        this.mHueValue = mHueValue;
    }

    /**
     * id_type 2 means a color resource. Any other value treats resource as a WBImageRes, tiled
     * when its fit type is TITLE and shown as a plain image otherwise. The stored image resource
     * is cleared first and set again only for images, and a null resource changes nothing else.
     */
    public void setBackground(int id_type, WBRes resource) {
        mImageRes = null;
        if (resource == null) {
            return;
        }

        if (id_type == 2) {
            int c = ((WBColorRes) resource).getColorValue();
            setBackgroundColor(c);
        } else {
            WBImageRes imgRes = (WBImageRes) resource;
            mImageRes = imgRes;
            if (imgRes.getFitType() == WBImageRes.FitType.TITLE) {
                setBackgroundImageBitmap(imgRes.getLocalImageBitmap(), true);
            } else {
                setBackgroundImageBitmap(imgRes.getLocalImageBitmap(), false);
            }
        }
    }

    /**
     * Makes bmp the tile source, renders from it a 1024-wide tiled sheet with the collage's aspect
     * ratio, and shows the XOR of that sheet with bmp. A null bmp switches to a white background
     * instead.
     */
    public void setBackgroundImageBitmap(Bitmap bmp) {
        if (backgroundBitmap != null) {
            img_bg.setImageBitmap(null);
            BitmapUtil.ourBitmapRecycle(backgroundBitmap, false);
            backgroundBitmap = null;
        }
        if (mBackgroundDrawable instanceof BitmapDrawable) {
            recycleDrawable(mBackgroundDrawable);
        }
        if (bmp != null) {
            bgIsBitmap = true;
            backgroundBitmap = bmp;
            if (bmp != null) {
                Bitmap tiledBg = createTileBgImage(1024);
                Bitmap composed = createXORImage(bmp, tiledBg);
                img_bg.setImageBitmap(composed);
            }
        } else {
            bgIsBitmap = false;
            setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Overrides View.setBackgroundColor so that the color goes to img_bg instead of this layout.
     * Any background drawable is recycled and any background bitmap released first, so a color
     * replaces every other kind of background.
     */
    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = Color.WHITE;
        if (mBackgroundDrawable != null) {
            recycleDrawable(mBackgroundDrawable);
            mBackgroundDrawable = null;
        }
        if (backgroundBitmap != null) {
            img_bg.setImageBitmap(null);
            BitmapUtil.ourBitmapRecycle(backgroundBitmap, false);
            backgroundBitmap = null;
        }
        backgroundColor = color;
        img_bg.setBackgroundColor(backgroundColor);
    }

    /**
     * Shows bg either as a drawable repeated in both directions with 1280 x 1280 bounds, or
     * stretched as img_bg's image. A previous background drawable is only unlinked here, not
     * recycled as in setBackgroundColor. A null or recycled bg clears the image and marks the
     * background as not a bitmap.
     */
    public void setBackgroundImageBitmap(Bitmap bg, boolean tiled) {
        backgroundColor = Color.WHITE;
        if (mBackgroundDrawable != null) {
            img_bg.setImageDrawable(null);
            mBackgroundDrawable = null;
        }
        if (backgroundBitmap != null) {
            img_bg.setImageBitmap(null);
            BitmapUtil.ourBitmapRecycle(backgroundBitmap, false);
            backgroundBitmap = null;
        }

        if (bg != null && !bg.isRecycled()) {
            bgIsBitmap = true;
            backgroundBitmap = bg;
            if (tiled) {
                BitmapDrawable bd = new BitmapDrawable(backgroundBitmap);
                bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                bd.setDither(true);
                int width = 1280;
                int height = 1280;
                bd.setBounds(0, 0, width, height);
                img_bg.setImageDrawable(bd);
            } else {
                img_bg.setImageBitmap(bg);
            }

        } else {
            bgIsBitmap = false;
            img_bg.setImageBitmap(null);
        }
    }

    public TemplateView_new(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSrc2FilterMap = new HashMap<>();
        this.mContext = context;
        initView();
    }

    public TemplateView_new(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
        mSrc2FilterMap = new HashMap<>();
        this.mContext = context;
        initView();
    }

    public interface onOutputImageListener {
        void onOutputImageFinish(Bitmap bmp);
    }

    /**
     * Click listener for one cell. It reports the cell's index, its left and top margins and its
     * size to listener, and does nothing when either the layout params or the listener are
     * missing.
     */
    class OnViewItemListener implements OnClickListener {
        int index;

        public OnViewItemListener(int index) {
            mindex = index;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            LayoutParams lp = (LayoutParams) v.getLayoutParams();
            if (lp != null) {
                if (listener != null) {
                    int h = lp.height;
                    int w = lp.width;
                    listener.onCollageViewItemClick(v, index,
                            lp.leftMargin, lp.topMargin, w, h);
                }
            }
        }
    }

    public void setItemOnClickListener(OnViewItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void ItemClick(View selectedVisibleBit, String fileName);
    }

    public interface OnItemLongClickListener {
        void ItemLongClick(View selectedVisibleBit, int viewIndex, String filename);
    }

    //for filter
    public void setPictureImageBitmapNoReset(Bitmap picBitmap) {
        // Shows picBitmap on the selected cell: the old bitmap is detached, the new one set with
        // reset false, and the cell redrawn. m_vSel must be set.
        m_vSel.setImageBitmapWithStatKeep(null);
        m_vSel.setImageBitmap(picBitmap, false);
        m_vSel.invalidate();
    }

    /**
     * Puts bitmap into the cell that is vw and stores it at the same index in bmps, where
     * getViewBitmap will find it. bitmap must be non-null, because its width is read, and bmps
     * must already have an entry at that index for set to work.
     */
    private void setViewBitmap(View vw, Bitmap bitmap, String filenmae) {


        for (int i = 0; i < TemplateView_new.this.m_vwCount; i++) {//set bitmap on collageview's pic_frame
            if (TemplateView_new.this.m_vws[i] == vw) {
                m_vws[i].setImageBitmap(bitmap);
                bmps.set(i, bitmap);

                viewWidth = bitmap.getWidth() / 2 ;
                break;
            }
        }
    }

    /**
     * Draws tileBg at the origin with a paint alpha of 240, then draws bitmap on top in XOR mode,
     * which keeps pixels where only one layer is opaque and clears them where both are. The result
     * has bitmap's size, so tileBg is cropped to it.
     */
    public Bitmap createXORImage(Bitmap bitmap, Bitmap tileBg) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColor(Color.argb(240, 255, 255, 255));
        paint.setDither(false);

        Canvas canvas = new Canvas(result);
        paint.setAntiAlias(true);
        canvas.drawBitmap(tileBg, 0, 0, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return result;
    }

    /**
     * Saves bitmap as a quality-100 JPEG named after the current time in milliseconds under
     * /sdcard/Capture, creating the folder first. The image is compressed into memory before a
     * single write, and errors are only printed and logged.
     */
    public void createImageFromBitmap(Bitmap bitmap) {
        try {
            new File("/sdcard/Capture/").mkdirs();
            FileOutputStream outputStream = new FileOutputStream(String.format("/sdcard/Capture/%d.jpg",
                    System.currentTimeMillis()));
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            outputStream.write(bytes.toByteArray());
            outputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e("Error:", e.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends padding to one cell per collage info and stores it for getShadowValue. A template must
     * be set.
     */
    public void setShadowValue(int padding) {

        for (int i = 0; i < mComposeInfo.getCollageInfo().size(); i++) {
            if (mComposeInfo.getCollageInfo().size() >= 1) {
                mShadowValue = padding;
                m_vws[i].setChangePadding(padding);
                m_vws[i].invalidate();
                m_vws[i].setVisibility(View.VISIBLE);
            } else {
                m_vws[i].setVisibility(View.INVISIBLE);
            }

        }
    }

    public int getShadowValue() {
        return mShadowValue;
    }

    public int getStickerCount() {
        return 0;
    }

    /**
     * A null resource, or one named exactly ori, turns the frame off by setting the overlay width
     * to 0. Any other resource is drawn at the view's current size. tBorderRes is refreshed from
     * the overlay in both cases.
     */
    public void addFrame(FrameBorderRes res) {
        if (res != null && res.getName().compareTo("ori") != 0) {
            imgvwlayout.invalidate();
            mFrameView.width = getWidth();
            mFrameView.height = getHeight();
            mFrameView.changeRes(res);
        } else {
            mFrameView.width = 0;
        }
        tBorderRes = mFrameView.getCurrentRes();
        mFrameView.invalidate();
    }

    public void addFrame(FrameBorderRes res, int width, int height) {
        if (res != null && res.getName().compareTo("ori") != 0) {
            imgvwlayout.invalidate();
            mFrameView.width = getWidth();
            mFrameView.height = getHeight();
            mFrameView.changeRes(res);
        } else {
            mFrameView.width = 0;
        }
        tBorderRes = mFrameView.getCurrentRes();
        mFrameView.invalidate();
    }

    /**
     * Uses a bitmap directly as the frame, sized to the view.
     */
    public void addFrame(Bitmap bitmap) {
        imgvwlayout.invalidate();
        mFrameView.width = getWidth();
        mFrameView.height = getHeight();
        mFrameView.changeRes(bitmap);
        mFrameView.invalidate();
    }

    /**
     * Handles the taps and touch-ups each cell reports with its own index. Its CustomeClick does
     * the same work as the outer CustomeClick.
     */
    class MaskClickListener implements LibMaskImageViewTouch.OnCustomeClickListener {

        @Override
        public void CustomeClick(int selected) {
            Constant.selected = selected;
            if (TemplateCollage_newActivity.blur_seekbar.isShown()) {
                TemplateCollage_newActivity.ivOkBlur.performClick();
            }
            if (TemplateCollage_newActivity.contrast_seekbar.isShown()) {
                TemplateCollage_newActivity.ivOkContrast.performClick();
            }
            if (TemplateCollage_newActivity.sharpness_seekbar.isShown()) {
                TemplateCollage_newActivity.ivOkSharpen.performClick();
            }
            if (TemplateCollage_newActivity.blend_scrollView.isShown()) {
                TemplateCollage_newActivity.ivOkBlend.performClick();
            }
            if (filter_bottom_bar != null) {
                LibCollageViewSelectorFiltertemplate.ivCloseEffect.performClick();
            }

            m_vSel = m_vws[selected];
            Boolean wasHighlighted = m_vSel.getDrowRectangle();

            //Turn off draw rectangle for all images
            for (int i = 0; i < TemplateView_new.this.m_vwCount; i++) {
                m_vws[i].setDrowRectangle(false);
            }

            ExchangeImage(m_vSel);//Exchange image from click of any designView

            if (!wasHighlighted) {
                m_vSel.setDrowRectangle(true);
            }

            TemplateCollage_newActivity.viewTemplateBottomBar1.setVisibility(View.GONE);
            TemplateCollage_newActivity.bottomSubFunctions.setVisibility(View.VISIBLE);

            m_vSel.setlongclickEnable(true);
            TemplateCollage_newActivity.swipeLayout.setVisibility(View.VISIBLE);
            TemplateCollage_newActivity.contrast_seekbar.setVisibility(View.GONE);
            TemplateCollage_newActivity.blur_seekbar.setVisibility(View.GONE);
            TemplateCollage_newActivity.sharpness_seekbar.setVisibility(View.GONE);
            TemplateCollage_newActivity.blend_scrollView.setVisibility(View.GONE);

            resetBottom();
            if (TemplateCollage_newActivity.tmplateHorizonListView != null) {
                TemplateCollage_newActivity.tmplateHorizonListView.dispose();
                TemplateCollage_newActivity.tmplateHorizonListView = null;
            }

            mResourceBmp = getSelBitmap();

            if (mItemlistener != null) {
                mItemlistener.ItemClick(m_vSel, m_vfilenames[selected]);
            }
        }

        /**
         * Opens the popup tools only for the cell that is already outlined, and only when no
         * exchange is pending. It closes the filter bar, confirms any open adjust panel and,
         * unless the activity's isOpen flag is set, switches to the per-photo tool bar. When the
         * selected picture is live, it then refreshes mResourceBmp and binds the rotate, filter
         * and mirror icons of the fresh popup view.
         */
        @Override
        public void CustomeTouchUp(int selected) {
            if (m_vSel.getDrowRectangle() && !imgExchanger) {
                if (filter_bottom_bar != null) {
                    filter_bottom_bar.dispose();
                    filterListener.removeFilterBar(filter_bottom_bar);
                    filter_bottom_bar = null;
                }
                m_vSel.setDrowRectangle(true);
                initmPopupWindowView();
                if (TemplateCollage_newActivity.blur_seekbar.isShown()) {
                    TemplateCollage_newActivity.ivOkBlur.performClick();
                }
                if (TemplateCollage_newActivity.contrast_seekbar.isShown()) {
                    TemplateCollage_newActivity.ivOkContrast.performClick();
                }
                if (TemplateCollage_newActivity.sharpness_seekbar.isShown()) {
                    TemplateCollage_newActivity.ivOkSharpen.performClick();
                }
                if (TemplateCollage_newActivity.blend_scrollView.isShown()) {
                    TemplateCollage_newActivity.ivOkBlend.performClick();
                }
                if (filter_bottom_bar != null) {
                    LibCollageViewSelectorFiltertemplate.ivCloseEffect.performClick();
                }
                if (!TemplateCollage_newActivity.isOpen) {
                    TemplateCollage_newActivity.viewTemplateBottomBar1.setVisibility(View.GONE);
                    TemplateCollage_newActivity.bottomSubFunctions.setVisibility(View.VISIBLE);
                    m_vSel.setlongclickEnable(true);
                    TemplateCollage_newActivity.swipeLayout.setVisibility(View.VISIBLE);
                    TemplateCollage_newActivity.contrast_seekbar.setVisibility(View.GONE);
                    TemplateCollage_newActivity.blur_seekbar.setVisibility(View.GONE);
                    TemplateCollage_newActivity.sharpness_seekbar.setVisibility(View.GONE);
                    TemplateCollage_newActivity.blend_scrollView.setVisibility(View.GONE);
                    if (TemplateCollage_newActivity.tmplateHorizonListView != null) {
                        TemplateCollage_newActivity.tmplateHorizonListView.dispose();
                        TemplateCollage_newActivity.tmplateHorizonListView = null;
                    }
                }
                if (customView != null) {
                    Bitmap selBitmap = getSelBitmap();
                    mResourceBmp = selBitmap;
                    if (selBitmap != null && !selBitmap.isRecycled()) {
                        rotate_img = (ImageView) customView.findViewById(R.id.image_ad);
                        rotate_img.setOnClickListener(new RotateImgOnClickListener());
                        filter_img = (ImageView) customView.findViewById(R.id.imageView2);
                        filter_img.setOnClickListener(new FilterImgOnClickListener());
                        mirror_img = (ImageView) customView.findViewById(R.id.imageView3);
                        mirror_img.setOnClickListener(new MirrorImgOnClickListener());
                    }
                }
            }
        }
    }

    /**
     * Long-press handler that each cell calls with its own index; it has the same effect as the
     * outer CustomeLongClick.
     */
    class MaskLongClickListener implements LibMaskImageViewTouch.OnCustomeLongClickListener {

        @Override
        public void CustomeLongClick(int longClickedPosition) {
            Log.e("Long Clicked..........", longClickedPosition + "");
            TemplateCollage_newActivity.viewTemplateBottomBar1.setVisibility(View.VISIBLE);
            TemplateCollage_newActivity.bottomSubFunctions.setVisibility(View.GONE);
            TemplateCollage_newActivity.bottomtextfunction.setVisibility(View.GONE);
            m_vSel.setlongclickEnable(false);
            TemplateCollage_newActivity.swipeLayout.setVisibility(View.GONE);
            TemplateCollage_newActivity.contrast_seekbar.setVisibility(View.GONE);
            TemplateCollage_newActivity.blur_seekbar.setVisibility(View.GONE);
            TemplateCollage_newActivity.sharpness_seekbar.setVisibility(View.GONE);
            TemplateCollage_newActivity.blend_scrollView.setVisibility(View.GONE);

            if (mItemLonglistener != null) {
                m_vSel = m_vws[longClickedPosition];
                m_vSel.setDrowRectangle(true);
                setOriginalView();
                mItemLonglistener.ItemLongClick(m_vws[longClickedPosition], 2, m_vfilenames[longClickedPosition]);
                Log.e("Long Clicked..........", longClickedPosition + "");
                exchange1 = longClickedPosition;

            }
        }
    }

    /**
     * Builds an editable text sticker over bmp with the item's text, color and typeface, sizes the
     * text and attaches the standard icons. It then places the sticker with the given position,
     * size, depth and angles. The item's color string must be one that Color.parseColor accepts,
     * or it throws IllegalArgumentException.
     */
    public void addTextFromTemplate(Context context, TextItem textViewItem, Typeface typeface, Bitmap bmp, int cx, int cy
            , int cw, int ch, float posZ, float rotate, float f4) {
        final TextSticker sticker = new TextSticker(context, new BitmapDrawable(getResources(), bmp));
        sticker.setText(textViewItem.getText());
        sticker.setTextColor(Color.parseColor(textViewItem.getTextColor()));
        sticker.setTypeface(typeface);
        sticker.resizeText();

        sticker.setLocked(false);
        initStickerView(sticker);

        Log.e(" my vallye    ", sticker + "   " + cx + "   " + cy + "  " + cw + "   " + ch + "  " + posZ + "  " + rotate + "  " + f4);
        sfcView_faces.addSticker(sticker, cx, cy, cw, ch, posZ, rotate, textViewItem.getRotate());
    }
    /**
     * Text sticker with the default color and typeface, added at the sticker view's default
     * placement.
     */
    public void addSticker(Context context,Bitmap bitmap,TextItem textViewItem) {
        final TextSticker sticker = new TextSticker(context, new BitmapDrawable(getResources(), bitmap));
        sticker.setText(textViewItem.getText());
        sticker.resizeText();
        sticker.setLocked(false);
        initStickerView(sticker);
        sfcView_faces.addSticker(sticker);

    }

    /**
     * Wraps bitmap in a Sticker built from viewWidth and records the bitmap in stickerBitmapList,
     * so that editButtonClicked can recycle it later.
     */
    public void addText(Bitmap bitmap) {
        Sticker sticker = new Sticker(viewWidth);
        sticker.setBitmap(bitmap);
        float scale = getWidth() / 3.0f / sticker.getWidth();
        Matrix rotateMatrix = new Matrix();
        Matrix translateMatrix = new Matrix();
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.postScale(scale, scale);
        translateMatrix.postTranslate(getWidth() / 3.0f, getHeight() / 3.0f);
        stickerBitmapList.add(bitmap);
        sfcView_faces.invalidate();
    }

    /**
     * Adds an unlocked picture sticker from a template at the given placement values. The overload
     * below also sets a PorterDuff drawing mode.
     */
    public void addStickerFromTemplate(Bitmap bitmap
            , int newCurPosx, int newCurPosy, int newSlope
            , int lineWidth, float scaleRadio
            , float monotoneValue, float initOffSet) {
        final DrawableSticker sticker = new DrawableSticker(new BitmapDrawable(getResources(), bitmap));
        sticker.setLocked(false);
        initStickerView(sticker);
        sfcView_faces.addSticker(sticker, newCurPosx, newCurPosy, newSlope, lineWidth, scaleRadio, monotoneValue, initOffSet);
        sfcView_faces.invalidate();
    }

    public void addStickerFromTemplate(Bitmap bitmap
            , int newCurPosx, int newCurPosy, int newSlope
            , int lineWidth, float scaleRadio
            , float monotoneValue, float initOffSet, PorterDuff.Mode mode) {
        final DrawableSticker sticker = new DrawableSticker(new BitmapDrawable(getResources(), bitmap));
        sticker.setLocked(false);
        sticker.setMode(mode);
        initStickerView(sticker);
        sfcView_faces.addSticker(sticker, newCurPosx, newCurPosy, newSlope, lineWidth, scaleRadio, monotoneValue, initOffSet);
        sfcView_faces.invalidate();
    }

    EditClickListener editClickListener;

    public void setEditClickListener(EditClickListener editListener) {
        editClickListener = editListener;
    }

    public interface EditClickListener {
        void edit(String text, com.bramerel.collage.familyphoto.stickerviewlib.Sticker sticker, StickerView stickerView);
    }

    /**
     * Adds a movable picture sticker at the default placement and keeps bitmap in
     * stickerBitmapList for later recycling.
     */
    public void addSticker(Bitmap bitmap) {

        com.bramerel.collage.familyphoto.stickerviewlib.Sticker sticker = new DrawableSticker(new BitmapDrawable(getResources(), bitmap));
        sticker.setLocked(false);
        initStickerView(sticker);
        stickerBitmapList.add(bitmap);
        sfcView_faces.addSticker(sticker);
        sfcView_faces.invalidate();

    }

    /**
     * Rewrites the current sticker's text and resizes it. The current sticker must be a
     * TextSticker, or the cast throws ClassCastException, and with no current sticker setText
     * throws NullPointerException.
     */
    public void replace(String text) {
        com.bramerel.collage.familyphoto.stickerviewlib.Sticker sticker = sfcView_faces.getCurrentSticker();
        TextSticker textSticker = (TextSticker) sticker;
        textSticker.setText(text);
        textSticker.resizeText();
        sfcView_faces.replace(sticker);
        sfcView_faces.invalidate();
    }

    public com.bramerel.collage.familyphoto.stickerviewlib.Sticker getcurrentSticker() {
        return sfcView_faces.getCurrentSticker();
    }

    public StickerView getcurrentStickerView() {
        return sfcView_faces;
    }

    /**
     * Resets the sticker view's four corner icons to suit the given sticker. Text stickers get the
     * edit icon in the top-right slot, other stickers the horizontal flip icon. The icons belong
     * to the whole view, so this runs on every add and on every sticker click.
     */
    private void initStickerView(final com.bramerel.collage.familyphoto.stickerviewlib.Sticker stickerEntity) {

        final Drawable drawable = getResources().getDrawable(R.drawable.sticker_ic_close_white_18dp);
        Log.e("draw", drawable + "....");
        // icon positions: 0 left top, 1 right top, 2 left bottom, 3 right bottom
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(drawable, 0);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(getContext(),
                R.drawable.sticker_ic_scale_white_18dp), 3);

        zoomIcon.setIconEvent(new ZoomIconEvent());
        BitmapStickerIcon flipIcon;
        if (stickerEntity instanceof TextSticker) {
            flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(getContext(),
                    R.drawable.sticker_ic_edit_white_18dp), 1);
            flipIcon.setIconEvent(new EditIconEvent());
        } else {
            flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(getContext(),
                    R.drawable.sticker_ic_flip_white_18dp), 1);
            flipIcon.setIconEvent(new FlipHorizontallyEvent());
        }


        BitmapStickerIcon rotateIcon = new BitmapStickerIcon(ContextCompat.getDrawable(getContext(),
                R.drawable.sticker_ic_rotate_white_18dp), 2);
        rotateIcon.setIconEvent(new RotateIconEvent());
        sfcView_faces.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon, rotateIcon));
        sfcView_faces.setBackgroundColor(Color.TRANSPARENT);
        sfcView_faces.setLocked(false);

        sfcView_faces.setConstrained(true);
        sfcView_faces.setOnStickerOperationListener(new StickerOperationAdapter());
    }

    /**
     * Sticker events from the view. A click re-runs initStickerView so the icons fit the clicked
     * sticker, and shows the text tools only for text stickers. Deleting a text sticker, or a
     * touch-down reported with a null sticker, hides them.
     */
    class StickerOperationAdapter implements StickerView.OnStickerOperationListener {
        @Override
        public void onStickerAdded(@NonNull com.bramerel.collage.familyphoto.stickerviewlib.Sticker sticker) {
        }

        @Override
        public void onStickerClicked(@NonNull com.bramerel.collage.familyphoto.stickerviewlib.Sticker sticker) {
            initStickerView(sticker);
            if (sticker instanceof TextSticker) {
                TemplateCollage_newActivity.bottomtextfunction.setVisibility(View.VISIBLE);
                TemplateCollage_newActivity.fg_editor_text_control_rl.setVisibility(VISIBLE);
            } else {
                TemplateCollage_newActivity.bottomtextfunction.setVisibility(View.GONE);
            }
        }

        @Override
        public void onStickerDeleted(@NonNull com.bramerel.collage.familyphoto.stickerviewlib.Sticker sticker) {
            if (sticker instanceof TextSticker) {
                TemplateCollage_newActivity.bottomtextfunction.setVisibility(View.GONE);
            }
        }

        @Override
        public void onStickerDragFinished(@NonNull com.bramerel.collage.familyphoto.stickerviewlib.Sticker sticker) {
        }

        @Override
        public void onStickerDoubleTapped(@NonNull com.bramerel.collage.familyphoto.stickerviewlib.Sticker sticker) {
        }

        @Override
        public void onStickerFlipped(@NonNull com.bramerel.collage.familyphoto.stickerviewlib.Sticker sticker) {
        }

        @Override
        public void onStickerZoomFinished(@NonNull com.bramerel.collage.familyphoto.stickerviewlib.Sticker sticker) {
        }

        @Override
        public void onStickerTouchedDown(@NonNull com.bramerel.collage.familyphoto.stickerviewlib.Sticker sticker) {
            if (sticker == null) {
                TemplateCollage_newActivity.bottomtextfunction.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Edit icon: on release it hands the current text sticker's text, the sticker and the view to
     * editClickListener when one is set. Other kinds of sticker are ignored.
     */
    class EditIconEvent implements StickerIconEvent {
        TemplateCollage_newActivity templateCollage_newActivity = new TemplateCollage_newActivity();

        @Override
        public void onActionUp(StickerView view, MotionEvent event) {
            com.bramerel.collage.familyphoto.stickerviewlib.Sticker currentSticker = view.getCurrentSticker();
            if (currentSticker instanceof TextSticker) {
                String text = ((TextSticker) currentSticker).getText();
                Log.e("templ", text + "..." + editClickListener);
                if (editClickListener != null) {
                    editClickListener.edit(text, currentSticker, view);
                }
            } else {
                boolean isDrawable = currentSticker instanceof DrawableSticker;
            }
        }

        @Override
        public void onActionDown(StickerView view, MotionEvent event) {
        }

        @Override
        public void onActionMove(StickerView view, MotionEvent event) {
        }
    }

    /**
     * Removal happens when the icon is released, not when it is pressed.
     */
    class DeleteIconEvent implements StickerIconEvent {
        @Override
        public void onActionUp(StickerView view, MotionEvent event) {
            // stickers with id 99 cannot be removed
            if (view.getCurrentSticker().getId() != 99) {
                view.removeCurrentSticker();
            }
        }

        @Override
        public void onActionDown(StickerView view, MotionEvent event) {
        }

        @Override
        public void onActionMove(StickerView view, MotionEvent event) {
        }
    }

    /**
     * Any touch on the popup content calls resetPopupWindow and returns false, so the view's own
     * touch handling still runs.
     */
    class PopupTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            resetPopupWindow();
            return false;
        }
    }

    /**
     * Each tap turns the selected cell's picture, and any filtered copy of it, by 90 degrees.
     */
    public class RotateImgOnClickListener implements OnClickListener {
        protected RotateImgOnClickListener() {
        }

        @Override
        public void onClick(View v) {

            doRotation(90);

        }
    }

    /**
     * Confirms any open adjust panel and switches to the per-photo tool bar, then toggles the
     * filter bar. A first tap builds one for mResourceBmp and hands it to filterListener; a second
     * disposes it and removes it. Without filterListener the toggle is skipped.
     */
    public class FilterImgOnClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (TemplateCollage_newActivity.blur_seekbar.isShown()) {
                TemplateCollage_newActivity.ivOkBlur.performClick();
            }
            if (TemplateCollage_newActivity.contrast_seekbar.isShown()) {
                TemplateCollage_newActivity.ivOkContrast.performClick();
            }
            if (TemplateCollage_newActivity.sharpness_seekbar.isShown()) {
                TemplateCollage_newActivity.ivOkSharpen.performClick();
            }
            if (TemplateCollage_newActivity.blend_scrollView.isShown()) {
                TemplateCollage_newActivity.ivOkBlend.performClick();
            }
            if (filter_bottom_bar != null) {
                LibCollageViewSelectorFiltertemplate.ivCloseEffect.performClick();
            }

            TemplateCollage_newActivity.viewTemplateBottomBar1.setVisibility(View.GONE);
            TemplateCollage_newActivity.bottomSubFunctions.setVisibility(View.VISIBLE);
            m_vSel.setlongclickEnable(true);
            TemplateCollage_newActivity.swipeLayout.setVisibility(View.VISIBLE);
            TemplateCollage_newActivity.contrast_seekbar.setVisibility(View.GONE);
            TemplateCollage_newActivity.blur_seekbar.setVisibility(View.GONE);
            TemplateCollage_newActivity.sharpness_seekbar.setVisibility(View.GONE);
            TemplateCollage_newActivity.blend_scrollView.setVisibility(View.GONE);
            resetBottom();
            if (TemplateCollage_newActivity.tmplateHorizonListView != null) {
                TemplateCollage_newActivity.tmplateHorizonListView.dispose();
                TemplateCollage_newActivity.tmplateHorizonListView = null;
            }
            if (filterListener == null) {
                return;
            }

            if (filter_bottom_bar == null) {
                filter_bottom_bar = new LibCollageFilterBarViewTemplate(mContext, mResourceBmp);
                filterListener.addFilterBar(filter_bottom_bar);
            } else {
                filter_bottom_bar.dispose();
                filterListener.removeFilterBar(filter_bottom_bar);
                filter_bottom_bar = null;
            }

        }
    }

    /**
     * Mirrors the selected picture left to right through doReversal(180).
     */
    protected class MirrorImgOnClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            doReversal(180);
        }

    }

}
