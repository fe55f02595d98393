/*
 * Shows a background picker with three tabs (solid colors, image categories and gradient patterns)
 * and reports each pick through OnNewBgItemClickListenerColor. init builds everything: setAdapter
 * queries one BaseBGModel row per cat_name for the category list, and setSubAdapter queries one
 * category's rows for the item list. An item tap decodes that file into a Bitmap. A color tap
 * parses a hex string from mcolors, or opens a picker dialog for the first cell. A gradient tap
 * decodes a drawable. The handlers call the color listener without a null check, so
 * setOnNewBgItemClickListenerColor must run before the user can tap.
 */
package com.bramerel.collage.familyphoto.other;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.devsmart.android.ui.HorizontalListView;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.a_template.adapter.BackgroundAdapter;
import com.bramerel.collage.familyphoto.a_template.adapter.BackgroundSubAdapter;
import com.bramerel.collage.familyphoto.a_template.adapter.GalleryImageAdapterEffect;
import com.bramerel.collage.familyphoto.a_template.adapter.GradientColorAdapter;
import com.bramerel.collage.familyphoto.a_template.listener.ClickLisetnerSubStickerView;
import com.bramerel.collage.familyphoto.a_template.listener.ClickLisetnerView;
import com.bramerel.collage.familyphoto.util.Constant;
import com.bramerel.collage.familyphoto.wb.WBRes;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

import sollebex.nikunj.nikads.view.handling.Base_am_interstial_new;
import sollebex.nikunj.nikssmanager2.model.BaseBGModel;
import sollebex.nikunj.nikssmanager2.model.BaseBGModel_Table;

public class CollageBackgroundView extends FrameLayout implements OnKeyDownViewAction {
    /**
     * Index 0 is an icon file name, not a color, and ColorItemClickListener relies on that by
     * opening the picker for position 0 and passing every other entry to Color.parseColor, so the
     * first entry must stay first and the rest must stay valid hex strings.
     */
    public static String[] mcolors;
    BackgroundAdapter backgroundAdapter;
    private HorizontalListView BgColorView;
    private HorizontalListView BgGredientView;
    private RecyclerView BgImageView;
    private Base_am_interstial_new base_am_interstial_new;
    BackgroundSubAdapter backgroundSubAdapter;
    private View color_layout;
    private Context mContext;
    /**
     * Built by initBgAdapter or initColorAdapter, emptied and nulled by dispose; mBgAdapter is
     * what BgItemClickListener reads items from.
     */
    private NewBgAdapter mBgAdapter;
    private NewBgAdapter mBgColorAdapter;
    private OnNewBgItemClickListener mListener;
    private OnNewBgItemClickListenerColor onNewBgItemClickListenerColor;
    private LocalWBScrollBarArrayAdapter scrollBarAdapter;

    private FrameLayout framecolor_layout, frame_bg, frame_gredient, ly_right;
    private ImageView ivColor, ivTexture, ivGredient;
    private TextView txtColor, txtTexture, txtGredient;
    private LinearLayout txt_Color, txt_texture, txt_gredient;
    private LinearLayout layout_bgTools;

    private LinearLayout layout_sub;
    private RecyclerView rv_SubCategory;
    private RelativeLayout layout_mainBg;
    private View ly_back, ly_return;

    /**
     * One entry per distinct category name, in the same order as backgroundAdapter's rows, so a
     * click position from that adapter indexes straight into this list.
     */
    private List<BaseBGModel> bgCategories;

    static {
        mcolors = new String[]{"ic_color_wheel.png", "#FF007F", "#FF0000", "#FF7F00", "#FFFF00", "#00FF00", "#00FFFF", "#007FFF", "#0000FF", "#7F00FF", "#FF00FF"};
    }

    String[] color_functiontext = {"COLOR", "BACKGROUND", "GRADIENT"};
    int[] color_icon = {R.drawable.ic_colorpicker,
            R.drawable.ic_fragment_editor_text_shadow,
            R.drawable.ic_gradient};

    /**
     * The gradient list's adapter and its click handler both index this one array, so a click
     * position always maps to the drawable shown at that cell.
     */
    int[] pattern_gredient = {R.drawable.pattern_gradient_01,
            R.drawable.pattern_gradient_02,
            R.drawable.pattern_gradient_03,
            R.drawable.pattern_gradient_04,
            R.drawable.pattern_gradient_05,
            R.drawable.pattern_gradient_06,
            R.drawable.pattern_gradient_07,
            R.drawable.pattern_gradient_08,
            R.drawable.pattern_gradient_09,
            R.drawable.pattern_gradient_10,
            R.drawable.pattern_gradient_11,
            R.drawable.pattern_gradient_12,
            R.drawable.pattern_gradient_13,
            R.drawable.pattern_gradient_14,
            R.drawable.pattern_gradient_15,
            R.drawable.pattern_gradient_16,
            R.drawable.pattern_gradient_17,
            R.drawable.pattern_gradient_18,
            R.drawable.pattern_gradient_19,
            R.drawable.pattern_gradient_20,
            R.drawable.pattern_gradient_21,
            R.drawable.pattern_gradient_22,
            R.drawable.pattern_gradient_23};

    /**
     * mContext is assigned before init because init hands it to the layout managers and adapters;
     * the other two constructors follow the same order.
     */
    public CollageBackgroundView(Context context) {
        super(context);
        mContext = context;
        init(context);
    }

    /**
     * Must run before the first reset call, which recolors all six of these views.
     */
    private void initView() {
        ivColor = (ImageView) findViewById(R.id.ivColor);
        txtColor = (TextView) findViewById(R.id.txtColor);
        ivTexture = (ImageView) findViewById(R.id.ivTexture);
        txtTexture = (TextView) findViewById(R.id.txtTexture);
        ivGredient = (ImageView) findViewById(R.id.ivGredient);
        txtGredient = (TextView) findViewById(R.id.txtGredient);
    }

    /**
     * Each adapter is detached from its list before being cleared, and only if it exists; both
     * fields are nulled either way, so a later initColorAdapter builds a fresh adapter instead of
     * skipping.
     */
    public void dispose() {
        if (this.mBgColorAdapter != null) {
            this.BgColorView.setAdapter(null);
            this.mBgColorAdapter.clearAll();
        }
        this.mBgColorAdapter = null;
        if (this.mBgAdapter != null) {
            this.BgImageView.setAdapter(null);
            this.mBgAdapter.clearAll();
        }
        this.mBgAdapter = null;
    }

    /**
     * Order matters here: views are found first, setAdapter fills bgCategories before the
     * first-category check below, and initView runs before reset highlights the texture tab.
     */
    public void init(Context context) {
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.collage_view_image_bg_view, this, true);
        this.BgImageView = (RecyclerView) findViewById(R.id.horizontalListView1);
        rv_SubCategory =  findViewById(R.id.rv_SubCategory);
        layout_bgTools = (LinearLayout) findViewById(R.id.layout_bgTools);
        // Setting a click listener, even a null one, makes the toolbar clickable, so taps on its
        // empty areas are consumed here and do not reach views behind it.
        layout_bgTools.setOnClickListener(null);

        framecolor_layout = (FrameLayout) findViewById(R.id.framecolor_layout);
        frame_gredient = (FrameLayout) findViewById(R.id.frame_gredient);
        frame_bg = (FrameLayout) findViewById(R.id.frame_bg);
        ly_right = (FrameLayout) findViewById(R.id.ly_right);
        txt_Color = (LinearLayout) findViewById(R.id.txt_Color);
        txt_texture = (LinearLayout) findViewById(R.id.txt_texture);
        txt_gredient = (LinearLayout) findViewById(R.id.txt_gredient);

        initView();
        BgImageView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rv_SubCategory.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        BgColorView = (HorizontalListView) findViewById(R.id.list_color);
        BgGredientView = (HorizontalListView) findViewById(R.id.list_gredient);
        BgColorView.setOnItemClickListener(new ColorItemClickListener());

        // Tapping this area reports onCancel to the color listener, which must already be set.
        ly_right.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                onNewBgItemClickListenerColor.onCancel();
            }
        });
        setAdapter();

        BgGredientView.setAdapter(new GradientColorAdapter(getContext(), pattern_gredient));
        BgColorView.setAdapter(new GalleryImageAdapterEffect(getContext(), mcolors));

        // Each tab shows its own frame and makes the other two INVISIBLE, which keeps their layout
        // space, then reset highlights that tab's icon and label.
        txt_Color.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                reset(ivColor, txtColor);
                framecolor_layout.setVisibility(View.VISIBLE);
                frame_bg.setVisibility(View.INVISIBLE);
                frame_gredient.setVisibility(View.INVISIBLE);
            }
        });
        txt_texture.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                reset(ivTexture, txtTexture);
                frame_bg.setVisibility(View.VISIBLE);
                framecolor_layout.setVisibility(View.INVISIBLE);
                frame_gredient.setVisibility(View.INVISIBLE);
            }
        });
        txt_gredient.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                reset(ivGredient, txtGredient);
                framecolor_layout.setVisibility(View.INVISIBLE);
                frame_bg.setVisibility(View.INVISIBLE);
                frame_gredient.setVisibility(View.VISIBLE);
            }
        });
        BgGredientView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The click position indexes pattern_gredient, the same array the gradient adapter
                // was built from, and the decoded bitmap is handed to onBgImagegredient as is.
                Bitmap bitmap_image = BitmapFactory.decodeResource(getResources(), pattern_gredient[position]);
                onNewBgItemClickListenerColor.onBgImagegredient(bitmap_image);
            }
        });

        ly_back = findViewById(R.id.ly_back);
        ly_return = findViewById(R.id.ly_return);
        layout_sub = (LinearLayout) findViewById(R.id.layout_sub);
        layout_mainBg = (RelativeLayout) findViewById(R.id.layout_mainBg);

        ly_back.setOnClickListener(new BackClickListener());
        // Returns from an item list to the category list, the reverse of what a category click
        // does.
        ly_return.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_sub.setVisibility(GONE);
                layout_mainBg.setVisibility(VISIBLE);
            }
        });

        // The panel opens on the item list of the first category rather than on the category list;
        // with no categories the item list is shown with no adapter set.
        layout_mainBg.setVisibility(GONE);
        layout_sub.setVisibility(VISIBLE);
        if (bgCategories != null && bgCategories.size() > 0) {
            setSubAdapter(bgCategories.get(0).getCat_name());
        }
        // Highlights the texture tab at start; which frame is visible is left to the inflated
        // layout.
        reset(ivTexture, txtTexture);


    }

    class BackClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // Only logs the value of Constant.anIntAds; it changes no view and calls no listener.
            Log.e("intads","onClick: "+ Constant.anIntAds);
        }
    }

    /**
     * Clears and replaces any earlier adapter each time it is called; the new adapter is not
     * attached to any list here.
     */
    public void initBgAdapter() {
        if (this.mBgAdapter != null) {
            this.mBgAdapter.clearAll();
        }
        this.mBgAdapter = new NewBgAdapter(mContext, 1);
        this.mBgAdapter.setSize(60, 48, 8);
    }

    /**
     * Runs its body only while mBgColorAdapter is null, so repeat calls do nothing until dispose
     * nulls it; the list gets a new GalleryImageAdapterEffect over mcolors, not the NewBgAdapter
     * built here.
     */
    public void initColorAdapter() {
        if (this.mBgColorAdapter == null) {
            this.mBgColorAdapter = new NewBgAdapter(mContext, 0);
            this.mBgColorAdapter.setSize(60, 48, 8);
            this.BgColorView.setAdapter(new GalleryImageAdapterEffect(getContext(), mcolors));
        }
    }

    /**
     * All three icons and labels are first painted iconColor, then the chosen pair is repainted
     * selectorColor; doing it in this order lets the chosen pair be one of the six just reset.
     */
    public void reset(ImageView imageView, TextView textView) {
        ivColor.setColorFilter(getResources().getColor(R.color.iconColor));
        ivGredient.setColorFilter(getResources().getColor(R.color.iconColor));
        ivTexture.setColorFilter(getResources().getColor(R.color.iconColor));
        txtColor.setTextColor(getResources().getColor(R.color.iconColor));
        txtGredient.setTextColor(getResources().getColor(R.color.iconColor));
        txtTexture.setTextColor(getResources().getColor(R.color.iconColor));
        imageView.setColorFilter(getResources().getColor(R.color.selectorColor));
        textView.setTextColor(getResources().getColor(R.color.selectorColor));
    }

    public void setAdapter() {
        bgCategories = new ArrayList<>();
        // groupBy on cat_name collapses rows to one per category, so rows named A, A and B give
        // two entries; the ArrayList made just above is replaced by this query result.
        bgCategories = SQLite.select().from(BaseBGModel.class).groupBy(BaseBGModel_Table.cat_name).queryList();

        Log.e("base", "" + bgCategories.size() + "...");
        backgroundAdapter = new BackgroundAdapter(mContext, bgCategories);
        BgImageView.setAdapter(backgroundAdapter);
        backgroundAdapter.setClickLisetnerView(new ClickLisetnerView() {
            @Override
            public void onClick(int position) {
                layout_mainBg.setVisibility(GONE);
                layout_sub.setVisibility(VISIBLE);
                // The position from backgroundAdapter indexes bgCategories, which that adapter was
                // built from, and the category name picks the rows for the item list.
                setSubAdapter(bgCategories.get(position).getCat_name());
            }
        });
    }

    public void setOnNewBgItemClickListener(CollageBackgroundView.OnNewBgItemClickListener onNewBgItemClickListener) {
        this.mListener = onNewBgItemClickListener;
    }

    public void setOnNewBgItemClickListenerColor(OnNewBgItemClickListenerColor listener) {
        this.onNewBgItemClickListenerColor = listener;
    }

    /**
     * Switches to the item list, queries every row whose cat_name equals the given name, and
     * installs a new adapter on each call.
     */
    public void setSubAdapter(String catName) {
        layout_mainBg.setVisibility(GONE);
        layout_sub.setVisibility(VISIBLE);
        List<BaseBGModel> subModels = SQLite.select().from(BaseBGModel.class).where(BaseBGModel_Table.cat_name.eq(catName)).queryList();

        Log.e("subModels", "" + subModels.size() + ".." + catName);
        backgroundSubAdapter = new BackgroundSubAdapter(mContext, subModels);
        rv_SubCategory.setAdapter(backgroundSubAdapter);
        backgroundSubAdapter.setclick(new ClickLisetnerSubStickerView() {
            @Override
            public void onClick(int position, String filePath) {
                try {
                    // decodeFile yields null for a missing or unreadable file. That case, and an
                    // exception from decoding or from the listener, end in the message below.
                    Bitmap bitmap_image = BitmapFactory.decodeFile(filePath);
                    if (bitmap_image != null) {
                        onNewBgItemClickListenerColor.onBgImagegredient(bitmap_image);
                        return;
                    }
                } catch (Exception e) {
                }
                Toast.makeText(mContext, "Something went wrong please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only BgItemClickListener calls this, through mListener.
     */
    public interface OnNewBgItemClickListener {
        void onBgChanged(WBRes res, int position);

        void onBgImageSeekbarChanged(float value);
    }

    /**
     * Gradient patterns and category images both arrive through onBgImagegredient as a decoded
     * Bitmap; solid colors arrive as a packed int through onBgChanged.
     */
    public interface OnNewBgItemClickListenerColor {
        void onBgChanged(int color);

        void onBgImagegredient(Bitmap bitmap_image);

        void onCancel();
    }

    class BgItemClickListener implements AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // Casts the item to WBRes, so mBgAdapter must have been created by initBgAdapter and
            // must hold WBRes items.
            CollageBackgroundView.this.mListener.onBgChanged((WBRes) CollageBackgroundView.this.mBgAdapter.getItem(position), position);
        }
    }

    class ColorItemClickListener implements AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // Position 0 opens the picker; only its ok button reports a color, while the selection
            // callback and cancel do nothing. Any other position is parsed directly: position 2
            // gives "#FF0000", so red reaches onBgChanged.
            if (position == 0) {
                ColorPickerDialogBuilder.with(getContext()).setTitle("Choose color").initialColor(Color.parseColor("#FF007F")).wheelType(ColorPickerView.WHEEL_TYPE.FLOWER).density(12).setOnColorSelectedListener(new OnColorSelectedListener() {
                    public void onColorSelected(int selectedColor) {
                    }
                }).setPositiveButton("ok", new ColorPickerClickListener() {
                    public void onClick(DialogInterface dialogInterface, int selectedColor, Integer[] allColors) {
                        onNewBgItemClickListenerColor.onBgChanged(selectedColor);
                    }
                }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int which) {
                    }
                }).build().show();
                return;
            }
            CollageBackgroundView.this.onNewBgItemClickListenerColor.onBgChanged(Color.parseColor(CollageBackgroundView.mcolors[position]));
        }
    }

    @Override
    public boolean onMyKeyDown(int keyCode, KeyEvent event) {
        // Returning false leaves every key event unconsumed.
        return false;
    }

    public CollageBackgroundView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mContext = context;
        init(context);
    }

    public CollageBackgroundView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        mContext = context;
        init(context);
    }
}
