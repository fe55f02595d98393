/*
 * Runs the template collage editor. onCreate calls bindViews, which looks up the shared views and
 * wires the bars, then initEditor, which decodes the photos, sizes a canvas to the template, fills
 * its slots and adds the template's texts. Bottom-bar taps go through onBottomItemClick, which
 * calls closePanels and then builds the chosen panel into ly_sub_function. Per-photo tools act on
 * the slot that TemplateView_new holds in its statics m_vSel and mResourceBmp. srcBitmaps and
 * mSrcBitmapsCopy are filled together, so resetCollage can restore each photo by index.
 */
package com.bramerel.collage.familyphoto.a_template;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.a_template.adapter.FOntaAdapter;
import com.bramerel.collage.familyphoto.a_template.listener.ClickLisetnerView;
import com.bramerel.collage.familyphoto.a_template.model.TemplateModel;
import com.bramerel.collage.familyphoto.a_template.model.TextItem;
import com.bramerel.collage.familyphoto.other.CollageBackgroundView;
import com.bramerel.collage.familyphoto.other.CommonBarView;
import com.bramerel.collage.familyphoto.other.FragmentActivityTemplate;
import com.bramerel.collage.familyphoto.other.FrameBorderRes;
import com.bramerel.collage.familyphoto.other.GradientBarView;
import com.bramerel.collage.familyphoto.other.LibCollageFilterBarViewTemplate;
import com.bramerel.collage.familyphoto.other.OnKeyDownViewAction;
import com.bramerel.collage.familyphoto.other.TemplateRes;
import com.bramerel.collage.familyphoto.other.TemplateTopBar;
import com.bramerel.collage.familyphoto.sticker.StickerLibChooseView;
import com.bramerel.collage.familyphoto.stickerviewlib.Sticker;
import com.bramerel.collage.familyphoto.stickerviewlib.StickerView;
import com.bramerel.collage.familyphoto.stickerviewlib.TextSticker;
import com.bramerel.collage.familyphoto.util.Constant;
import com.bramerel.collage.familyphoto.view.ViewShadowBar;
import com.bramerel.collage.familyphoto.view.ViewTemplateBg;
import com.bramerel.collage.familyphoto.view.ViewTemplateBottomBar;
import com.bramerel.collage.familyphoto.view.ViewTemplateFrame;
import com.bramerel.collage.familyphoto.view.ViewTemplateLens;
import com.bramerel.collage.familyphoto.wb.GradientRes;
import com.bramerel.collage.familyphoto.wb.WBRes;
import com.commit451.nativestackblur.NativeStackBlur;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The template collage editor. It puts the photos of the "uris" extra into the slots of the
 * template in Constant.templateModel (files beside Constant.templatesPath) and offers the bottom
 * bar's panels and the per-photo tools of a selected slot. The views live in statics because
 * TemplateView_new reads them; the grid and free collage editors share this layout and these
 * statics by extending this class.
 */
public class TemplateCollage_newActivity extends FragmentActivityTemplate {
    /**
     * These four are the per-photo tool bars. openTool shows one of them, and resetBottomBar hides
     * them all.
     */
    public static View blur_seekbar, contrast_seekbar, sharpness_seekbar, blend_scrollView;
    public static View swipeLayout, bottomSubFunctions, bottomtextfunction, fg_editor_text_control_rl, filterbarList;
    public static View ivOkBlur, ivOkContrast, ivOkSharpen, ivOkBlend;
    public static ViewTemplateBottomBar viewTemplateBottomBar1;
    public static TemplateView_new tlView;
    public static ViewTemplateHorizonList_new tmplateHorizonListView;
    public static ViewGroup ly_sub_function, seekbarlayout;
    public static ViewShadowBar shadowColorSeekBar;
    public static View mViewTplAdjust;
    public static CommonBarView common_bar;
    public static GradientBarView mGradientBarView;
    public static ViewTemplateBg mViewTplBg;
    public static ViewTemplateFrame mViewTplFrame;
    public static ViewTemplateLens mViewTplLens;
    public static StickerLibChooseView mViewStickerBar;
    public static CollageBackgroundView mViewbgBar;
    public static LibCollageFilterBarViewTemplate mFilteBar;
    public static Bitmap mFilterShowBitmap;
    /**
     * Set once onBottomItemClick opens a panel. It is read to tell a second tap on the same item
     * from a new one, and in onKeyDown to decide whether back closes the panels.
     */
    public static boolean isBottomOperationViewShow = false;
    /**
     * True while a blur, contrast, sharpen or blend bar is shown. The OK buttons and
     * resetBottomBar set it back to false.
     */
    public static boolean isOpen = false;
    /**
     * Gets the first chance at the back key in onKeyDown. showBackgroundBar sets it to the
     * background panel.
     */
    public static OnKeyDownViewAction mViewOnKeyDownAction;
    /** Untouched copies of the photos, index-parallel to the slots (swaps swap them too). */
    public static List<Bitmap> mSrcBitmapsCopy = new ArrayList<>();

    /**
     * Indexes match the positions of the font picker. An entry equal to "" is applied as
     * Typeface.DEFAULT, and the others are loaded as asset paths. Index 1 is the font of every
     * template text.
     */
    static final String[] FONTS = {"", "app1.ttf", "appfont.ttf", "fonts/mono.ttf", "fonts/serif_italic.ttf"};
    /**
     * One swatch per entry is added to ly_text_colors, in this order.
     */
    static final int[] TEXT_COLORS = {Color.BLACK, Color.WHITE, Color.RED, Color.rgb(255, 152, 0), Color.YELLOW,
            Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.GRAY};
    /**
     * Each id becomes a 48dp thumbnail, and tapping it passes the id to tlView.Blend.
     */
    static final int[] BLENDS = {R.drawable.blend_1, R.drawable.blend_2, R.drawable.blend_3,
            R.drawable.blend_4, R.drawable.blend_5, R.drawable.blend_6};

    protected TemplateTopBar topBar;
    protected FrameLayout canvasContainer;
    /** The photos shown in the slots; TemplateView_new reads and changes this list. */
    protected List<Bitmap> srcBitmaps = new ArrayList<>();
    /**
     * Pixel size of the canvas, set by computeCanvasSize. It is used for the canvas layout params,
     * the scale of template texts and the bitmap size of new texts.
     */
    protected int canvasWidth;
    protected int canvasHeight;
    /**
     * Bottom item whose panel was last opened; closePanels clears it.
     */
    private ViewTemplateBottomBar.TemplateBottomItem currentItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_collage);
        // bindViews must run first: initEditor uses canvasContainer, and the canvas listeners use
        // the static views it assigns.
        bindViews();
        initEditor();
        // isPadScreen returns false in this class, so only a subclass that overrides it gets the
        // pad layout of the bars.
        if (isPadScreen()) {
            topBar.fitforPad();
            viewTemplateBottomBar1.fitforPad();
        }
    }

    public EnumAd getAdSetting() {
        return EnumAd.TopAD;
    }

    public boolean isPadScreen() {
        return false;
    }

    /** Receives the rendered collage; the subclass saves and shares it. */
    public void onShareClick(Bitmap bitmap) {
    }

    /**
     * Looks up the shared views into the statics, clears what a previous editor left in the
     * canvas statics and wires the top bar, the bottom bar and the per-photo tools.
     */
    protected void bindViews() {
        // These statics outlive an editor in the same process. Clearing them here keeps a
        // selection, filter bar or edited bitmap from an earlier editor away from this canvas.
        TemplateView_new.m_vSel = null;
        TemplateView_new.filter_bottom_bar = null;
        TemplateView_new.mResourceBmp = null;
        TemplateView_new.editedBitmap = null;
        TemplateView_new.exchange2 = 555;
        tmplateHorizonListView = null;
        shadowColorSeekBar = null;
        mViewTplAdjust = null;
        common_bar = null;
        mGradientBarView = null;
        mViewTplBg = null;
        mViewTplFrame = null;
        mViewTplLens = null;
        mViewStickerBar = null;
        mViewbgBar = null;
        mFilteBar = null;
        mFilterShowBitmap = null;
        isBottomOperationViewShow = false;
        isOpen = false;
        mViewOnKeyDownAction = null;

        // Every static view below must be assigned before resetBottomBar, openTool or the canvas
        // callbacks run, because they use these fields without null checks.
        topBar = (TemplateTopBar) findViewById(R.id.top_bar);
        canvasContainer = (FrameLayout) findViewById(R.id.ly_canvas_container);
        ly_sub_function = (ViewGroup) findViewById(R.id.ly_sub_function);
        seekbarlayout = (ViewGroup) findViewById(R.id.seekbarlayout);
        filterbarList = findViewById(R.id.filterbarList);
        blur_seekbar = findViewById(R.id.blur_seekbar);
        contrast_seekbar = findViewById(R.id.contrast_seekbar);
        sharpness_seekbar = findViewById(R.id.sharpness_seekbar);
        blend_scrollView = findViewById(R.id.blend_scrollView);
        ivOkBlur = findViewById(R.id.ivOkBlur);
        ivOkContrast = findViewById(R.id.ivOkContrast);
        ivOkSharpen = findViewById(R.id.ivOkSharpen);
        ivOkBlend = findViewById(R.id.ivOkBlend);
        swipeLayout = findViewById(R.id.swipeLayout);
        bottomSubFunctions = findViewById(R.id.bottomSubFunctions);
        bottomtextfunction = findViewById(R.id.bottomtextfunction);
        fg_editor_text_control_rl = findViewById(R.id.fg_editor_text_control_rl);
        viewTemplateBottomBar1 = (ViewTemplateBottomBar) findViewById(R.id.viewTemplateBottomBar1);

        topBar.setOnTemplateTopBarListener(new TemplateTopBar.OnTemplateTopBarListener() {
            @Override
            public void onTopItemClick(TemplateTopBar.TemplateTopBarType type) {
                // Back closes the editor. Share renders the collage and hands it to onShareClick.
                if (type == TemplateTopBar.TemplateTopBarType.TOP_BACK) {
                    finish();
                } else if (type == TemplateTopBar.TemplateTopBarType.TOP_SHARE) {
                    shareCollage();
                }
            }
        });
        viewTemplateBottomBar1.setOnTemplateBottomBarItemClickListener(new ViewTemplateBottomBar.OnTemplateBottomBarItemClickListener() {
            @Override
            public void OnTemplateBottomBarItemClick(ViewTemplateBottomBar.TemplateBottomItem item) {
                onBottomItemClick(item);
            }
        });
        // Both calls look views up by id, so they need the layout set by setContentView.
        initPhotoTools();
        initTextTools();
    }

    /** Opens the photos and the template and lays them out. */
    protected void initEditor() {
        // A missing "uris" extra leaves both photo lists empty.
        decodePhotos(getIntent().getStringArrayListExtra("uris"));
        TemplateModel model = Constant.templateModel;
        // The resource is built before the canvas and is used by showPhotos. The canvas size comes
        // from the model's width and height.
        TemplateRes res = TemplateManager_new.createTemplateRes(this, model, Constant.templatesPath);
        createCanvas(model.getWidth(), model.getHeight());
        showPhotos(res);
        if (model.getBgUrl() != null) {
            // The path is resolved through tlView.getFile, so the canvas must exist first. If
            // decoding fails, the background stays as it is.
            Bitmap bg = BitmapFactory.decodeFile(tlView.getFile(model.getBgUrl()));
            if (bg != null) tlView.setBackgroundImageBitmap(bg, false);
        }
        // Texts are added last because their positions are scaled against canvasWidth, which
        // createCanvas sets.
        addTemplateTexts(model);
    }

    /** Decodes each photo at most 1280 pixels on its longer side; keeps a copy for reset. */
    protected void decodePhotos(List<String> uris) {
        // New lists are created on each call instead of clearing the old ones.
        srcBitmaps = new ArrayList<>();
        mSrcBitmapsCopy = new ArrayList<>();
        if (uris == null) return;
        for (String uri : uris) {
            Bitmap bmp = decodeUri(Uri.parse(uri), 1280);
            // A photo that fails to decode becomes an 8×8 blank bitmap. This keeps slot indexes in
            // line with the uris.
            if (bmp == null) bmp = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            srcBitmaps.add(bmp);
            // The copy is a separate mutable bitmap. resetCollage copies it again rather than
            // handing it out, so this copy is never edited.
            mSrcBitmapsCopy.add(bmp.copy(Bitmap.Config.ARGB_8888, true));
        }
    }

    protected Bitmap decodeUri(Uri uri, int maxSide) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // The first pass reads only the image size and allocates no pixels.
            bounds.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // The sample size doubles until the longer side fits. For a 4000×3000 photo and
            // maxSide 1280: 4000 > 1280 gives 2, 2000 > 1280 gives 4, and 1000 stops the loop, so
            // the photo decodes at about 1000×750. Unreadable bounds of -1 leave the sample size
            // at 1.
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > maxSide) {
                options.inSampleSize *= 2;
            }
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inMutable = true;
            // The stream is opened again because the bounds pass has already read the first one.
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            // Any failure, such as a missing uri or an I/O error, returns null. decodePhotos
            // replaces it with the blank bitmap.
            return null;
        }
    }

    /**
     * Sizes the canvas to the template's aspect ratio within the screen width and 62% of its
     * height, and puts a new TemplateView_new in the middle of the canvas area.
     */
    protected void createCanvas(int templateWidth, int templateHeight) {
        // The size must be known before the view is added, because its layout params use it.
        computeCanvasSize(templateWidth, templateHeight);
        tlView = new TemplateView_new(this);
        // Clearing the container makes a second call replace the canvas instead of stacking
        // another one.
        canvasContainer.removeAllViews();
        canvasContainer.addView(tlView, new FrameLayout.LayoutParams(canvasWidth, canvasHeight, Gravity.CENTER));
        tlView.mItemLonglistener = new TemplateView_new.OnItemLongClickListener() {
            @Override
            public void ItemLongClick(View selectedVisibleBit, int viewIndex, String filename) {
                // Long-pressing a photo shows swipeLayout, which holds the per-photo tools.
                swipeLayout.setVisibility(View.VISIBLE);
            }
        };
        tlView.setFilterOnClickListener(new TemplateView_new.onFilterClickListener() {
            @Override
            public void addFilterBar(RelativeLayout bar) {
                ((ViewGroup) filterbarList).removeAllViews();
                ((ViewGroup) filterbarList).addView(bar);
                filterbarList.setVisibility(View.VISIBLE);
            }

            @Override
            public void removeFilterBar(RelativeLayout bar) {
                ((ViewGroup) filterbarList).removeView(bar);
                filterbarList.setVisibility(View.GONE);
            }
        });
        tlView.setEditClickListener(new TemplateView_new.EditClickListener() {
            @Override
            public void edit(String text, Sticker sticker, StickerView stickerView) {
                // Opens the dialog with the sticker's text and edit set to true, so OK replaces
                // the selected text instead of adding one.
                showTextDialog(text, true);
            }
        });
    }

    protected void computeCanvasSize(int templateWidth, int templateHeight) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Height over width. A zero or negative template size falls back to a square canvas.
        float ratio = templateWidth > 0 && templateHeight > 0 ? templateHeight / (float) templateWidth : 1f;
        int maxHeight = (int) (dm.heightPixels * 0.62f);
        canvasWidth = dm.widthPixels;
        // Width-first fit with a height cap. On a 1080×1920 screen with a 600×900 template: ratio
        // is 1.5 and maxHeight is 1190. The width of 1080 gives a height of 1620, which exceeds
        // 1190, so the height becomes 1190 and the width round(1190 / 1.5) = 793.
        canvasHeight = Math.round(canvasWidth * ratio);
        if (canvasHeight > maxHeight) {
            canvasHeight = maxHeight;
            canvasWidth = Math.round(canvasHeight / ratio);
        }
    }

    /** Both photo lists, the photo count, then the slots of res. */
    protected void showPhotos(TemplateRes res) {
        tlView.setBitmapList(srcBitmaps);
        // Caps the count at tlView.m_vwCount. For example, 5 photos with m_vwCount 3 give 3.
        tlView.imagecount = Math.min(srcBitmaps.size(), tlView.m_vwCount);
        tlView.setCollageImages(srcBitmaps, true);
        tlView.setCollageStyle(res, canvasHeight, canvasWidth);
    }

    private void addTemplateTexts(TemplateModel model) {
        // Nothing is added without text items or with a template width of 0 or less, which would
        // make the scale divide by zero.
        if (model.getTextItems() == null || model.getWidth() <= 0) return;
        // Maps template coordinates to canvas pixels. A 600-wide template on a 793-pixel canvas
        // gives about 1.32, so an item at x 100 lands at 132.
        float scale = canvasWidth / (float) model.getWidth();
        for (TextItem item : model.getTextItems()) {
            // Items without a text or a colour are skipped.
            if (item.getText() == null || item.getTextColor() == null) continue;
            // The minimum of 1 keeps Bitmap.createBitmap from getting a zero size, which it
            // rejects with an exception.
            int w = Math.max(1, Math.round(item.getWidth() * scale));
            int h = Math.max(1, Math.round(item.getHeight() * scale));
            tlView.addTextFromTemplate(this, item, Typeface.createFromAsset(getAssets(), FONTS[1]),
                    Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888),
                    Math.round(item.getX() * scale), Math.round(item.getY() * scale), w, h, 0, item.getRotate(), 1f);
        }
    }

    /** Switches to another template of the Template panel, keeping the photos. */
    protected void onTemplateChanged(WBRes res) {
        // The resource name is used as the folder that holds index.json. If that file cannot be
        // read, the switch is dropped and the current template stays.
        String folder = res.getName();
        TemplateModel model = TemplateManager_new.readTemplate(new File(folder, "index.json"));
        if (model == null) return;
        // Constant is updated only after a successful read, so later readers see the new template
        // together with its folder.
        Constant.templatesPath = folder;
        Constant.templateModel = model;
        // The size is recomputed for the new aspect ratio and passed to setCollageStyle. The cast
        // expects the panel to deliver a TemplateRes.
        computeCanvasSize(model.getWidth(), model.getHeight());
        tlView.setCollageStyle((TemplateRes) res, canvasHeight, canvasWidth);
    }

    /** Renders the collage without selection marks and hands it to onShareClick. */
    protected void shareCollage() {
        // The selection rectangle and the current sticker are cleared before rendering, so neither
        // appears in the saved image.
        tlView.clearDrowRectangle();
        tlView.getcurrentStickerView().clearCurrentSticker();
        // Renders at the collage's own size rather than the canvas view's size.
        Bitmap bitmap = TemplateView_new.loadBitmapFromView(tlView, tlView.getCollageWidth(), tlView.getCollageHeight());
        tlView.requestLayout();
        // The progress dialog is shown before the bitmap is handed to onShareClick. The subclass
        // deals with the result from there.
        showProcessDialog();
        onShareClick(bitmap);
    }

    protected void onBottomItemClick(ViewTemplateBottomBar.TemplateBottomItem item) {
        // This check is made before closePanels, because closePanels clears currentItem. Tapping
        // the item whose panel is open therefore just closes it.
        boolean same = item == currentItem && isBottomOperationViewShow;
        closePanels();
        if (same) return;
        currentItem = item;
        switch (item) {
            case Template:
                showTemplateBar();
                break;
            case Adjust:
                showAdjustBar();
                break;
            case Background:
                showBackgroundBar();
                break;
            case label:
                // The label item builds no panel. It only shows the text tools.
                bottomtextfunction.setVisibility(View.VISIBLE);
                fg_editor_text_control_rl.setVisibility(View.VISIBLE);
                break;
            case Common:
                showCommonBar();
                break;
            case Frame:
                showFrameBar();
                break;
            case Lens:
                showLensBar();
                break;
            case Sticker:
                showStickerBar();
                break;
            case reset:
                // Reset and unknown items open no panel, so they return before the flag is set.
                resetCollage();
                return;
            default:
                return;
        }
        isBottomOperationViewShow = true;
    }

    /** Disposes the open panel and hides the text tools. */
    protected void closePanels() {
        // The lens panel is the only one with a dispose step here, and it is nulled so a later
        // close does not dispose it twice.
        tlView.resetBottom();
        if (mViewTplLens != null) {
            mViewTplLens.dispose();
            mViewTplLens = null;
        }
        bottomtextfunction.setVisibility(View.GONE);
        currentItem = null;
    }

    protected void showTemplateBar() {
        // A new list is built on each open, and its manager gets the current number of photos.
        tmplateHorizonListView = new ViewTemplateHorizonList_new(this, null);
        tmplateHorizonListView.setManager(new TemplateManager_new(this, srcBitmaps.size()));
        tmplateHorizonListView.setOnTemplateChangedListener(new ViewTemplateHorizonList_new.OnTemplateChangedListener() {
            @Override
            public void onTemplateChanged(Bitmap preview, WBRes res) {
                TemplateCollage_newActivity.this.onTemplateChanged(res);
            }
        });
        ly_sub_function.addView(tmplateHorizonListView);
    }

    /** Corner radius in pixels; inner and outer border widths in 3060-grid units. */
    protected void showAdjustBar() {
        // Inflated with ly_sub_function only for its layout params, and attached at the end of the
        // method.
        mViewTplAdjust = LayoutInflater.from(this).inflate(R.layout.view_template_adjust, ly_sub_function, false);
        SeekBar corner = (SeekBar) mViewTplAdjust.findViewById(R.id.sb_corner);
        final SeekBar inner = (SeekBar) mViewTplAdjust.findViewById(R.id.sb_inner);
        final SeekBar outer = (SeekBar) mViewTplAdjust.findViewById(R.id.sb_outer);
        // The bars start from the canvas's current values, truncated to int.
        corner.setProgress((int) tlView.getRadius());
        inner.setProgress((int) tlView.getInnerWidth());
        outer.setProgress((int) tlView.getOuterWidth());
        SeekBar.OnSeekBarChangeListener listener = new SimpleSeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The corner bar is matched by id and the border bars by identity. An inner change
                // passes -1 in the outer position and an outer change passes -1 in the inner
                // position, each with the current radius.
                if (seekBar.getId() == R.id.sb_corner) {
                    tlView.changeCornerRadius(progress);
                } else if (seekBar == inner) {
                    tlView.Changelayout((int) tlView.getRadius(), progress, -1);
                } else {
                    tlView.Changelayout((int) tlView.getRadius(), -1, progress);
                }
            }
        };
        corner.setOnSeekBarChangeListener(listener);
        inner.setOnSeekBarChangeListener(listener);
        outer.setOnSeekBarChangeListener(listener);
        ly_sub_function.addView(mViewTplAdjust);
    }

    protected void showBackgroundBar() {
        mViewbgBar = new CollageBackgroundView(this);
        // One listener takes colours and gradient bitmaps, and the other takes resource picks. A
        // null bitmap is ignored.
        mViewbgBar.setOnNewBgItemClickListenerColor(new CollageBackgroundView.OnNewBgItemClickListenerColor() {
            @Override
            public void onBgChanged(int color) {
                tlView.setBackgroundColor(color);
            }

            @Override
            public void onBgImagegredient(Bitmap bitmap) {
                if (bitmap != null) tlView.setBackgroundImageBitmap(bitmap, false);
            }

            @Override
            public void onCancel() {
                closePanels();
            }
        });
        mViewbgBar.setOnNewBgItemClickListener(new CollageBackgroundView.OnNewBgItemClickListener() {
            @Override
            public void onBgChanged(WBRes res, int i) {
                tlView.setBackground(1, res);
            }

            @Override
            public void onBgImageSeekbarChanged(float f) {
            }
        });
        // Registering the panel here lets it consume the back key before onKeyDown closes the
        // panels.
        mViewOnKeyDownAction = mViewbgBar;
        ly_sub_function.addView(mViewbgBar);
    }

    protected void showCommonBar() {
        common_bar = new CommonBarView(this);
        common_bar.setOnCommonClickedListener(new CommonBarView.OnCommonClickedListener() {
            @Override
            public void CommonClicked(int mode) {
                onCommonClicked(mode);
            }
        });
        ly_sub_function.addView(common_bar);
    }

    /**
     * Reset: white background, no shadow. Straw: the first photo, blurred, as background.
     * Gradient: the gradient list. Shadow: the shadow colour and size bars (size 0-100 gives 0-25 pixels).
     */
    protected void onCommonClicked(int mode) {
        if (mode == CommonBarView.COMMON_RESET) {
            tlView.noBg();
            tlView.setShadow(false);
        } else if (mode == CommonBarView.COMMON_STRAW && !srcBitmaps.isEmpty()) {
            Bitmap src = srcBitmaps.get(0);
            // Scales the longer side down to 200 pixels before the radius-12 blur. A 4000×3000
            // photo gives f = 0.05 and a 200×150 bitmap. The minimum of 1 keeps a very thin photo
            // from getting a zero size.
            float f = 200f / Math.max(src.getWidth(), src.getHeight());
            Bitmap small = Bitmap.createScaledBitmap(src, Math.max(1, (int) (src.getWidth() * f)),
                    Math.max(1, (int) (src.getHeight() * f)), true);
            tlView.setBackgroundImageBitmap(NativeStackBlur.process(small, 12), false);
        } else if (mode == CommonBarView.COMMON_GRADIENT) {
            // The gradient and shadow bars both go into seekbarlayout and replace whatever it
            // held.
            seekbarlayout.removeAllViews();
            mGradientBarView = new GradientBarView(this, null);
            mGradientBarView.setOnGradientBgChangedListener(new GradientBarView.OnGradientBgChangedListener() {
                @Override
                public void onGradientResourceChanged(WBRes data) {
                    tlView.setViewGradientBackground(((GradientRes) data).getGradientDrawable());
                }

                @Override
                public void onGradientSeekbarChanged(float value) {
                }

                @Override
                public void onGradientResourceChangedByPressItem(WBRes data) {
                    tlView.setViewGradientBackground(((GradientRes) data).getGradientDrawable());
                }

                @Override
                public void onGradientBackOnClick() {
                    // The back button of the gradient bar removes it and drops the reference.
                    seekbarlayout.removeAllViews();
                    mGradientBarView = null;
                }
            });
            seekbarlayout.addView(mGradientBarView);
        } else if (mode == CommonBarView.COMMON_SHADOW) {
            seekbarlayout.removeAllViews();
            shadowColorSeekBar = new ViewShadowBar(this);
            shadowColorSeekBar.setOnSeekBarChangeListener(new ViewShadowBar.OnShadowSeekBarChangeListener() {
                @Override
                public void progressChanged(int what, int cp) {
                    if (what == 1) {
                        // Bar 1 sets the colour. A value of 0 gives black. Any other value maps to
                        // a hue at saturation 1 and value 0.6, so 50 gives hue 180 and 100 gives
                        // hue 0.
                        int color = cp == 0 ? Color.BLACK : Color.HSVToColor(new float[]{cp * 3.6f % 360, 1f, 0.6f});
                        tlView.setShadow(true, color);
                    } else {
                        // Any other bar sets the size by integer division, so 37 gives 9. The
                        // shadow is switched on with each change.
                        tlView.setShadowValue(cp / 4);
                        tlView.setShadow(true);
                    }
                }
            });
            seekbarlayout.addView(shadowColorSeekBar);
        }
    }

    protected void showFrameBar() {
        mViewTplFrame = new ViewTemplateFrame(this, null);
        mViewTplFrame.setOnTemplateFrameSeletorListener(new ViewTemplateFrame.OnTemplateFrameSeletorListener() {
            @Override
            public void onFrameChange(Bitmap res) {
                // A null frame bitmap is ignored, while a resource pick is passed to the
                // FrameBorderRes overload.
                if (res != null) tlView.addFrame(res);
            }

            @Override
            public void onFrameChange(WBRes res) {
                tlView.addFrame((FrameBorderRes) res);
            }

            @Override
            public void onFrameCancel() {
                closePanels();
            }
        });
        ly_sub_function.addView(mViewTplFrame);
    }

    /** The lens picture goes over the photos in img_fg; its opacity follows the bar (0-255). */
    protected void showLensBar() {
        mViewTplLens = new ViewTemplateLens(this, null);
        mViewTplLens.setOnTemplateLensSelectorListener(new ViewTemplateLens.OnTemplateLensSelectorListener() {
            @Override
            public void onOpacityChange(int opacity) {
                // The 0–255 opacity maps to alpha with a cap at 1, so 128 gives about 0.5.
                tlView.img_fg.setAlpha(Math.min(1f, opacity / 255f));
            }

            @Override
            public void onFrameChange(Bitmap bitmap) {
                // The bitmap is also stored on tlView. A null bitmap hides img_fg.
                tlView.foregroundBitmap = bitmap;
                tlView.img_fg.setImageBitmap(bitmap);
                tlView.img_fg.setVisibility(bitmap == null ? View.GONE : View.VISIBLE);
            }
        });
        ly_sub_function.addView(mViewTplLens);
    }

    protected void showStickerBar() {
        mViewStickerBar = new StickerLibChooseView(this, null);
        mViewStickerBar.setOnStickerChooseListener(new StickerLibChooseView.OnStickerChooseListener() {
            @Override
            public void onStickerChosen(Bitmap bitmap) {
                // A null choice adds nothing.
                if (bitmap != null) tlView.addSticker(bitmap);
            }
        });
        ly_sub_function.addView(mViewStickerBar);
    }

    /**
     * Puts the untouched photos back (in their current slots), drops filters, background, frame,
     * lens, shadow, corners and borders.
     */
    protected void resetCollage() {
        // The tools are hidden and the selection is cleared first, so no per-photo tool acts on a
        // photo that is about to be replaced.
        resetBottomBar();
        tlView.clearDrowRectangle();
        TemplateView_new.mSrc2FilterMap.clear();
        TemplateView_new.m_vSel = null;
        TemplateView_new.mResourceBmp = null;
        // Each slot gets a fresh copy, so later edits never reach mSrcBitmapsCopy. The bound on
        // both sizes avoids an index error if the lists differ.
        for (int i = 0; i < srcBitmaps.size() && i < mSrcBitmapsCopy.size(); i++) {
            srcBitmaps.set(i, mSrcBitmapsCopy.get(i).copy(Bitmap.Config.ARGB_8888, true));
        }
        tlView.setCollageImages(srcBitmaps, true);
        tlView.noBg();
        tlView.setShadow(false);
        // The cast picks the FrameBorderRes overload for null.
        tlView.addFrame((FrameBorderRes) null);
        tlView.img_fg.setVisibility(View.GONE);
        tlView.changeCornerRadius(0);
        tlView.Changelayout(0, 0, 0);
    }

    /** Hides the per-photo tools and the text tools and shows the bottom bar again. */
    public static void resetBottomBar() {
        // Uses the static views without null checks, so it needs bindViews to have run. The only
        // flag it clears is isOpen.
        blur_seekbar.setVisibility(View.GONE);
        contrast_seekbar.setVisibility(View.GONE);
        sharpness_seekbar.setVisibility(View.GONE);
        blend_scrollView.setVisibility(View.GONE);
        filterbarList.setVisibility(View.GONE);
        bottomSubFunctions.setVisibility(View.GONE);
        swipeLayout.setVisibility(View.GONE);
        bottomtextfunction.setVisibility(View.GONE);
        viewTemplateBottomBar1.setVisibility(View.VISIBLE);
        isOpen = false;
    }

    /**
     * Rotate, mirror and filter use the canvas's own handlers; blur, contrast, sharpen and blend
     * open a bar that works on the selected photo until its OK is tapped.
     */
    private void initPhotoTools() {
        findViewById(R.id.btn_rotate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new handler instance is created on tlView for each tap, and the click is
                // passed on to it.
                tlView.new RotateImgOnClickListener().onClick(v);
            }
        });
        findViewById(R.id.btn_mirror).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tlView.new MirrorImgOnClickListener().onClick(v);
            }
        });
        findViewById(R.id.btn_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tlView.new FilterImgOnClickListener().onClick(v);
            }
        });
        findViewById(R.id.btn_sub_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing disposes the filter bar if one is open and empties its host, then clears
                // the selection and restores the bottom bar.
                if (TemplateView_new.filter_bottom_bar != null) {
                    TemplateView_new.filter_bottom_bar.dispose();
                    TemplateView_new.filter_bottom_bar = null;
                    ((ViewGroup) filterbarList).removeAllViews();
                }
                tlView.clearDrowRectangle();
                resetBottomBar();
            }
        });
        openTool(R.id.btn_blur, blur_seekbar, R.id.sb_blur);
        openTool(R.id.btn_contrast, contrast_seekbar, R.id.sb_contrast);
        openTool(R.id.btn_sharpen, sharpness_seekbar, R.id.sb_sharpness);
        // The blend tool has no seek bar, so 0 tells openTool there is nothing to reset.
        openTool(R.id.btn_blend, blend_scrollView, 0);
        View.OnClickListener ok = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((View) v.getParent()).setVisibility(View.GONE);
                isOpen = false;
            }
        };
        ivOkBlur.setOnClickListener(ok);
        ivOkContrast.setOnClickListener(ok);
        ivOkSharpen.setOnClickListener(ok);
        ivOkBlend.setOnClickListener(ok);
        SeekBar.OnSeekBarChangeListener apply = new SimpleSeekBarListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Applies only when the finger lifts, not while dragging, and only with a selected
                // slot and its bitmap. Blur passes mResourceBmp, while contrast and sharpen take
                // just the progress.
                if (TemplateView_new.mResourceBmp == null || TemplateView_new.m_vSel == null) return;
                int p = seekBar.getProgress();
                if (seekBar.getId() == R.id.sb_blur) {
                    tlView.doBlur(TemplateView_new.mResourceBmp, p);
                } else if (seekBar.getId() == R.id.sb_contrast) {
                    tlView.ContrastBitmap(p);
                } else {
                    tlView.SharpenBitmap(p);
                }
            }
        };
        ((SeekBar) findViewById(R.id.sb_blur)).setOnSeekBarChangeListener(apply);
        ((SeekBar) findViewById(R.id.sb_contrast)).setOnSeekBarChangeListener(apply);
        ((SeekBar) findViewById(R.id.sb_sharpness)).setOnSeekBarChangeListener(apply);
        LinearLayout blendItems = (LinearLayout) findViewById(R.id.ly_blend_items);
        // Thumbnails are 48dp with 1/8 padding. At density 2 that is 96 pixels with 12 pixels of
        // padding.
        int size = Math.round(48 * getResources().getDisplayMetrics().density);
        for (final int blend : BLENDS) {
            ImageView iv = new ImageView(this);
            iv.setImageResource(blend);
            iv.setPadding(size / 8, size / 8, size / 8, size / 8);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A blend tap without a selected slot does nothing.
                    if (TemplateView_new.mResourceBmp != null && TemplateView_new.m_vSel != null) {
                        tlView.Blend(blend);
                    }
                }
            });
            blendItems.addView(iv, new LinearLayout.LayoutParams(size, size));
        }
    }

    private void openTool(int buttonId, final View tool, final int seekBarId) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The four bars share one area, so all are hidden before the chosen one is shown.
                // Its seek bar restarts at 0.
                blur_seekbar.setVisibility(View.GONE);
                contrast_seekbar.setVisibility(View.GONE);
                sharpness_seekbar.setVisibility(View.GONE);
                blend_scrollView.setVisibility(View.GONE);
                if (seekBarId != 0) ((SeekBar) findViewById(seekBarId)).setProgress(0);
                tool.setVisibility(View.VISIBLE);
                isOpen = true;
            }
        });
    }

    /** Add and edit texts; fonts and colours apply to the selected text sticker. */
    private void initTextTools() {
        findViewById(R.id.btn_add_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTextDialog("", false);
            }
        });
        findViewById(R.id.btn_edit_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit acts only when the current sticker is a TextSticker.
                if (tlView.getcurrentSticker() instanceof TextSticker) {
                    showTextDialog(((TextSticker) tlView.getcurrentSticker()).getText(), true);
                }
            }
        });
        findViewById(R.id.btn_text_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomtextfunction.setVisibility(View.GONE);
            }
        });
        RecyclerView fonts = (RecyclerView) findViewById(R.id.rv_fonts);
        fonts.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        FOntaAdapter fontAdapter = new FOntaAdapter(this, FONTS);
        fontAdapter.setClickLisetnerView(new ClickLisetnerView() {
            @Override
            public void onClick(int position) {
                Sticker sticker = tlView.getcurrentSticker();
                if (sticker instanceof TextSticker) {
                    ((TextSticker) sticker).setTypeface(FONTS[position].equals("") ? Typeface.DEFAULT
                            : Typeface.createFromAsset(getAssets(), FONTS[position]));
                    ((TextSticker) sticker).resizeText();
                    tlView.getcurrentStickerView().invalidate();
                }
            }
        });
        fonts.setAdapter(fontAdapter);
        LinearLayout colors = (LinearLayout) findViewById(R.id.ly_text_colors);
        // Swatches are 32dp with a 1/8 margin on each side.
        int size = Math.round(32 * getResources().getDisplayMetrics().density);
        for (final int color : TEXT_COLORS) {
            View cell = new View(this);
            cell.setBackgroundColor(color);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Sticker sticker = tlView.getcurrentSticker();
                    if (sticker instanceof TextSticker) {
                        ((TextSticker) sticker).setTextColor(color);
                        tlView.getcurrentStickerView().invalidate();
                    }
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 8, size / 8, size / 8, size / 8);
            colors.addView(cell, lp);
        }
    }

    /** Asks for a text; a new one becomes a text sticker, an edited one replaces the selected. */
    protected void showTextDialog(String text, final boolean edit) {
        final EditText input = new EditText(this);
        input.setText(text);
        input.setHint(R.string.editor_text_hint);
        new AlertDialog.Builder(this)
                .setView(input)
                .setPositiveButton(R.string.editor_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String value = input.getText().toString().trim();
                        // Blank or whitespace-only input is ignored, and the dialog closes either
                        // way.
                        if (value.isEmpty()) return;
                        if (edit) {
                            // Edit mode passes the text to tlView.replace, and a new text goes
                            // through addText.
                            tlView.replace(value);
                        } else {
                            addText(value);
                        }
                    }
                })
                .setNegativeButton(R.string.editor_close, null)
                .show();
    }

    protected void addText(String text) {
        // The text bitmap is two thirds of the canvas width by one fifth of it. A 1080-pixel
        // canvas gives 720×216. New texts start black.
        int w = Math.max(1, canvasWidth * 2 / 3), h = Math.max(1, canvasWidth / 5);
        tlView.addSticker(this, Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888), new TextItem(text, "#000000"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is handled in this order: the registered panel, then closing any open panel or
            // sub-function bar, and otherwise the default handling.
            if (mViewOnKeyDownAction != null && mViewOnKeyDownAction.onMyKeyDown(keyCode, event)) {
                return true;
            }
            if (isBottomOperationViewShow || bottomSubFunctions.getVisibility() == View.VISIBLE) {
                closePanels();
                tlView.clearDrowRectangle();
                resetBottomBar();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A no-op base, so listeners here override only the callbacks they need.
     */
    static class SimpleSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
