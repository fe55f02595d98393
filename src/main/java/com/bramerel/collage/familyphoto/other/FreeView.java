package com.bramerel.collage.familyphoto.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.bramerel.collage.familyphoto.a_template.TemplateView_new;
import com.bramerel.collage.familyphoto.sticker.Sticker;

import java.util.ArrayList;
import java.util.List;

/**
 * The free (scrapbook) collage canvas: the template canvas without slots, where each photo is a
 * sticker with a white border that the finger moves, and two fingers zoom and turn. The photos
 * start where ComposeManager_Free puts them. A tap on a photo selects it: mCurrentFace and
 * mResourceBmp then hold it and the listener is told.
 */
public class FreeView extends TemplateView_new {
    /** The selected photo, null when none is. */
    public static Sticker mCurrentFace;

    private final List<PhotoSticker> photos = new ArrayList<>();
    private PhotoSticker selected;
    private OnPhotoSelectedListener photoListener;
    private final float[] downValues = new float[9];
    private com.bramerel.collage.familyphoto.stickerviewlib.Sticker downSticker;
    private boolean shadowOn = false;
    private int shadowColor = Color.BLACK;
    private int shadowValue = 10;

    public interface OnPhotoSelectedListener {
        void onPhotoSelected(Bitmap bitmap);
    }

    public FreeView(Context context) {
        super(context);
        mCurrentFace = null;
    }

    public void setOnPhotoSelectedListener(OnPhotoSelectedListener listener) {
        photoListener = listener;
    }

    /**
     * Puts the photos on the canvas as stickers, replacing the ones there. Positions come from
     * ComposeManager_Free on a 306-unit canvas; each photo gets the layout's share of half the
     * canvas width and is shrunk until, turned, it stays inside the canvas.
     */
    @Override
    public void setCollageImages(List<Bitmap> bitmaps, boolean reset) {
        for (PhotoSticker p : photos) {
            sfcView_faces.remove(p);
        }
        photos.clear();
        noStickerSelected();
        int w = getCollageWidth(), h = getCollageHeight();
        List<FrameLayoutInfo_Free> layouts = new ComposeManager_Free()
                .itemsOfPhotoNumber(ComposeManager_Free.FreeComposeType.COMPOSE_11, bitmaps.size());
        for (int i = 0; i < bitmaps.size(); i++) {
            ComposeLayoutInfo_Free info = layouts.get(0).layoutInfoes.get(i);
            PhotoSticker photo = new PhotoSticker(i, bitmaps.get(i));
            float cx = info.position.x * w / 306f, cy = info.position.y * h / 306f;
            float boxW = w / 2f * info.scale;
            float boxH = boxW * photo.getHeight() / Math.max(1, photo.getWidth());
            double sin = Math.abs(Math.sin(info.rotateRadians)), cos = Math.abs(Math.cos(info.rotateRadians));
            float turnedW = (float) (boxW * cos + boxH * sin), turnedH = (float) (boxW * sin + boxH * cos);
            float fit = Math.min(1f, Math.min(2 * Math.min(cx, w - cx) / turnedW, 2 * Math.min(cy, h - cy) / turnedH));
            boxW *= fit;
            boxH *= fit;
            sfcView_faces.addSticker(photo, Math.round(cx - boxW / 2), Math.round(cy - boxH / 2),
                    Math.round(boxW), Math.round(boxH), 0, 0, (float) Math.toDegrees(info.rotateRadians));
            photos.add(photo);
        }
        sfcView_faces.invalidate();
    }

    /** A photo tapped (touched and let go without moving it) becomes the selected one. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        com.bramerel.collage.familyphoto.stickerviewlib.Sticker current = sfcView_faces.getCurrentSticker();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downSticker = current;
            if (current != null) current.getMatrix().getValues(downValues);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && current instanceof PhotoSticker && current == downSticker) {
            float[] values = new float[9];
            current.getMatrix().getValues(values);
            if (java.util.Arrays.equals(values, downValues)) {
                selectPhoto((PhotoSticker) current);
            }
        }
        return handled;
    }

    private void selectPhoto(PhotoSticker photo) {
        selected = photo;
        mResourceBmp = photo.src;
        stickerSelected(photo.face);
        mCurrentFace = photo.face;
        if (photoListener != null) photoListener.onPhotoSelected(photo.bitmap);
    }

    @Override
    public void noStickerSelected() {
        super.noStickerSelected();
        mCurrentFace = null;
        selected = null;
        sfcView_faces.clearCurrentSticker();
    }

    /** The selected photo as it was opened, before filters; null when none is selected. */
    public Bitmap getSelectedSource() {
        return selected == null ? null : selected.src;
    }

    /** Shows bitmap (for example a filtered copy of the source) in the selected photo. */
    public void setSelectedBitmap(Bitmap bitmap) {
        if (selected == null || bitmap == null) return;
        if (selected.bitmap != selected.src && !selected.bitmap.isRecycled()) {
            selected.bitmap.recycle();
        }
        selected.bitmap = bitmap;
        selected.face.setBitmap(bitmap);
        sfcView_faces.invalidate();
    }

    /** Flips the selected photo upside down (vertical) or mirrors it left to right. */
    public void flipSelected(boolean vertical) {
        if (selected == null) return;
        Matrix m = new Matrix(selected.getMatrix());
        m.preScale(vertical ? 1 : -1, vertical ? -1 : 1, selected.getWidth() / 2f, selected.getHeight() / 2f);
        selected.setMatrix(m);
        sfcView_faces.invalidate();
    }

    @Override
    public void setShadow(boolean on, int color) {
        shadowOn = on;
        if (on) shadowColor = color;
        sfcView_faces.invalidate();
    }

    @Override
    public void setShadow(boolean on) {
        shadowOn = on;
        sfcView_faces.invalidate();
    }

    @Override
    public void setShadowValue(int padding) {
        shadowValue = padding;
        sfcView_faces.invalidate();
    }

    @Override
    public int getShadowValue() {
        return shadowValue;
    }

    /** There are no slots to lay out here. */
    @Override
    public void Changelayout(int height, int width, float nRadius, int mInnerWidth, int mOuterWidth) {
    }

    /** A photo on the canvas: its border and, when on, its shadow are drawn around it. */
    class PhotoSticker extends com.bramerel.collage.familyphoto.stickerviewlib.Sticker {
        final Bitmap src;
        Bitmap bitmap;
        final Sticker face;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        PhotoSticker(int index, Bitmap bitmap) {
            this.src = bitmap;
            this.bitmap = bitmap;
            face = new Sticker(true, index);
            face.setBitmap(bitmap);
            face.borderColor = Color.WHITE;
            face.marginLeft = face.marginTop = face.marginRight = face.marginBottom = 20;
            face.width = bitmap.getWidth();
            face.height = bitmap.getHeight();
        }

        @Override
        public int getWidth() {
            return src.getWidth();
        }

        @Override
        public int getHeight() {
            return src.getHeight();
        }

        @Override
        protected void drawContent(Canvas canvas) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setColor(face.borderColor);
            if (shadowOn) border.setShadowLayer(Math.max(1, shadowValue) * 2, 0, 0, shadowColor);
            canvas.drawRect(new RectF(-face.marginLeft, -face.marginTop, getWidth() + face.marginRight,
                    getHeight() + face.marginBottom), border);
            canvas.drawBitmap(bitmap, null, new RectF(0, 0, getWidth(), getHeight()), paint);
        }
    }
}
