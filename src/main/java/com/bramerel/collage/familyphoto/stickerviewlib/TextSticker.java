/*
 * Draws the background drawable and then a word-wrapped StaticLayout of the text, centred on it,
 * in the sticker's own coordinates. The layout is cached in layout and cleared whenever the text,
 * typeface or size changes, so drawContent rebuilds it on the next draw. resizeText sets the
 * paint's size by a search that asks fits about each candidate size.
 */
package com.bramerel.collage.familyphoto.stickerviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * Text on a background drawable whose size is the text box. resizeText picks the largest text
 * size at which the wrapped text, no word broken, fits the box.
 */
public class TextSticker extends DrawableSticker {
    private static final float MIN_TEXT_SIZE = 6f;
    private final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private String text;
    private StaticLayout layout;

    public TextSticker(Context context, Drawable drawable) {
        super(drawable);
        textPaint.setColor(Color.BLACK);
        // Starting size is a third of the box height, never under the minimum.
        textPaint.setTextSize(Math.max(MIN_TEXT_SIZE, getHeight() / 3f));
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        layout = null;
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        layout = null;
    }

    /**
     * Shrinks or grows the text to the largest size that fits the box.
     */
    public void resizeText() {
        int w = Math.max(1, getWidth());
        int h = Math.max(1, getHeight());
        // Binary search: lo holds a size that fitted or the minimum, hi one that failed or the box
        // height. With h = 100 it tries 53, then 29.5 or 76.5, and stops after 20 steps or once
        // the gap is 0.5 or less; the minimum is kept even if it does not fit.
        float lo = MIN_TEXT_SIZE, hi = Math.max(MIN_TEXT_SIZE, h);
        for (int i = 0; i < 20 && hi - lo > 0.5f; i++) {
            float mid = (lo + hi) / 2;
            textPaint.setTextSize(mid);
            if (fits(w, h)) {
                lo = mid;
            } else {
                hi = mid;
            }
        }
        textPaint.setTextSize(lo);
        layout = null;
    }

    private boolean fits(int w, int h) {
        if (text == null) {
            // With no text every size fits, so resizeText climbs close to the box height.
            return true;
        }
        // A word wider than the box would be broken by the layout, so a single such word rejects
        // the size.
        for (String word : text.split("\\s+")) {
            if (textPaint.measureText(word) > w) {
                return false;
            }
        }
        return makeLayout(w).getHeight() <= h;
    }

    private StaticLayout makeLayout(int w) {
        return new StaticLayout(text, textPaint, w, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
    }

    @Override
    protected void drawContent(Canvas canvas) {
        super.drawContent(canvas);
        if (text == null) {
            return;
        }
        if (layout == null) {
            layout = makeLayout(Math.max(1, getWidth()));
        }
        canvas.save();
        // Shifts the layout down by half the spare height, so the text block is centred
        // vertically.
        canvas.translate(0, (getHeight() - layout.getHeight()) / 2f);
        layout.draw(canvas);
        canvas.restore();
    }
}
