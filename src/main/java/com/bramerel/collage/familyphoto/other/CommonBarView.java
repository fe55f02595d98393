/*
 * Toolbar row that inflates its layout and sends an int mode for each item tap to a single
 * OnCommonClickedListener. init wires the reset, straw, gradient and shadow items to the COMMON_
 * constants, while initView wires five social items to the codes 111 through 555. init also sizes
 * items from the screen width so that seven fit in the toolbar container. The rest are setters
 * that change one child view.
 */
package com.bramerel.collage.familyphoto.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bramerel.collage.familyphoto.R;

public class CommonBarView extends RelativeLayout {
    public static final int COMMON_GRADIENT = 3;
    public static final int COMMON_MOSAIC = 6;
    public static final int COMMON_RESET = 0;
    public static final int COMMON_SCALETYPE = 5;
    public static final int COMMON_SHADOW = 4;
    public static final int COMMON_STRAW = 1;
    private View img_add;
    private IgnoreRecycleImageView img_blur;
    public FrameLayout itemFacebook;
    public FrameLayout itemInstagram;
    public FrameLayout itemLinkedin;
    public FrameLayout itemPintrest;
    public FrameLayout itemTwitter;
    private View item_gradient;
    private View item_reset;
    private View item_scaletype;
    private View item_shadow;
    public View item_straw;
    public OnCommonClickedListener mListener;

    public interface OnCommonClickedListener {
        void CommonClicked(int mode);
    }

    /**
     * The listener is null-checked at click time, so taps before setOnCommonClickedListener are
     * dropped and the listener can be set or replaced at any time.
     */
    class CommonItemClickListener implements OnClickListener {
        final int mode;

        CommonItemClickListener(int mode) {
            this.mode = mode;
        }

        public void onClick(View view) {
            if (CommonBarView.this.mListener != null) {
                CommonBarView.this.mListener.CommonClicked(this.mode);
            }
        }
    }

    public CommonBarView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.square_view_size_common, this, true);
        initView();
        this.img_blur = (IgnoreRecycleImageView) findViewById(R.id.img_blur);
        this.img_add = findViewById(R.id.img_add);
        this.item_reset = findViewById(R.id.item_reset);
        setItemOnClickListener(this.item_reset, COMMON_RESET);
        this.item_straw = findViewById(R.id.item_straw);
        setItemOnClickListener(this.item_straw, COMMON_STRAW);
        this.item_gradient = findViewById(R.id.item_gradient);
        setItemOnClickListener(this.item_gradient, COMMON_GRADIENT);
        this.item_shadow = findViewById(R.id.item_shadow);
        setItemOnClickListener(this.item_shadow, COMMON_SHADOW);
        // Example: with a screen width of 1080 and dip2px giving 195 for 65dp, 7 × 195 = 1365
        // exceeds 1080, so itemWidth = (int)(1080 / 5.5) = 196; a wider screen divides by 7
        // instead.
        int screenWidth = ScreenInfoUtil.screenWidth(context);
        int width65dp = ScreenInfoUtil.dip2px(context, 65.0f);
        int itemWidth = screenWidth;
        if (screenWidth > width65dp * 7) {
            itemWidth /= 7;
        } else {
            itemWidth = (int) (itemWidth / 5.5f);
        }
        // Widths under the 40dp value are raised to the 45dp value, not to 40dp.
        if (itemWidth < ScreenInfoUtil.dip2px(context, 40.0f)) {
            itemWidth = ScreenInfoUtil.dip2px(context, 45.0f);
        }
        // The container is always seven item widths, even when the width came from dividing by
        // 5.5, so in that case the row is wider than the screen.
        findViewById(R.id.common_toolbar_container).getLayoutParams().width = itemWidth * 7;
        findViewById(R.id.item_gradient).getLayoutParams().width = itemWidth;
        findViewById(R.id.item_shadow).getLayoutParams().width = itemWidth;
        findViewById(R.id.item_reset).getLayoutParams().width = itemWidth;
    }

    private void initView() {
        this.itemFacebook = (FrameLayout) findViewById(R.id.item_facebook);
        this.itemPintrest = (FrameLayout) findViewById(R.id.item_pintrest);
        this.itemInstagram = (FrameLayout) findViewById(R.id.item_instagram);
        this.itemTwitter = (FrameLayout) findViewById(R.id.item_twitter);
        this.itemLinkedin = (FrameLayout) findViewById(R.id.item_linkedin);
        // These social items go through the same CommonItemClickListener path, so the listener
        // tells them apart from the COMMON_ constants only by these codes.
        setItemOnClickListener(this.itemFacebook, 111);
        setItemOnClickListener(this.itemPintrest, 222);
        setItemOnClickListener(this.itemInstagram, 333);
        setItemOnClickListener(this.itemTwitter, 444);
        setItemOnClickListener(this.itemLinkedin, 555);
    }

    private void setItemOnClickListener(View view, int mode) {
        view.setOnClickListener(new CommonItemClickListener(mode));
    }

    /**
     * true shows square_img_shadow and false shows the pressed variant.
     */
    public void changeIsShadow(boolean isShadow) {
        ImageView imageView = (ImageView) findViewById(R.id.img_shadow);
        if (isShadow) {
            imageView.setImageResource(R.drawable.square_img_shadow);
        } else {
            imageView.setImageResource(R.drawable.square_img_shadow_pressed);
        }
    }

    public void setBlurImage(Bitmap bitmap) {
        this.img_blur.setImageBitmap(bitmap);
    }

    /**
     * GONE, unlike INVISIBLE, also removes the view's space from the layout.
     */
    public void setImgAddVisible(boolean visible) {
        if (visible) {
            this.img_add.setVisibility(View.VISIBLE);
        } else {
            this.img_add.setVisibility(View.GONE);
        }
    }

    public void setOnCommonClickedListener(OnCommonClickedListener onCommonClickedListener) {
        this.mListener = onCommonClickedListener;
    }

    public CommonBarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }
}
