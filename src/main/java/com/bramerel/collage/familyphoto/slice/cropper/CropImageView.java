/*
 * Shows one picture fitted and centred in the view, with a frame of the chosen grid's ratio that
 * the user drags; everything outside the frame is dimmed, and grid lines mark the tiles. Rotations
 * and flips accumulate in transform, and cropRect is kept in pixels of the picture as transformed,
 * so each rotation, flip, grid change or new picture recomputes the largest centred frame. Loading
 * and splitting each run on a new thread and answer their listener on the main thread; a split
 * first snapshots the bitmap, transform, frame and grid.
 */
package com.bramerel.collage.familyphoto.slice.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.media.ExifInterface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows one picture fitted into the view with a crop frame over it. The frame keeps the ratio of
 * the chosen grid (X32 is three columns by two rows, so every tile is square), is as large as the
 * picture allows and is moved by dragging it. Rotations and flips act on the picture as shown.
 * Loading and splitting run off the main thread and answer on it.
 */
public class CropImageView extends View {
    /** X&lt;columns&gt;&lt;rows&gt;. */
    public enum CropGrid {
        /**
         * Each value gives columns, then rows, so X24 is two columns by four rows and its frame is
         * half as wide as it is tall.
         */
        X21(2, 1), X22(2, 2), X23(2, 3), X24(2, 4), X25(2, 5),
        X31(3, 1), X32(3, 2), X33(3, 3), X34(3, 4), X35(3, 5);

        final int columns;
        final int rows;

        CropGrid(int columns, int rows) {
            this.columns = columns;
            this.rows = rows;
        }
    }

    public enum ScaleType {
        FIT_CENTER
    }

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnSplitImageCompleteListener {
        void onSplitImageComplete(CropImageView view, SplitResult result);
    }

    /** Tiles as [row][column]; bitmaps is null when error is set. */
    public static class SplitResult {
        /**
         * row and column hold the grid's row and column counts, not a position; bitmaps is rows by
         * columns.
         */
        private final Exception error;
        private final int row;
        private final int column;
        private final Bitmap[][] bitmaps;

        SplitResult(Bitmap[][] bitmaps, int row, int column, Exception error) {
            this.bitmaps = bitmaps;
            this.row = row;
            this.column = column;
            this.error = error;
        }

        public Exception getError() {
            return error;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        public Bitmap[][] getBitmaps() {
            return bitmaps;
        }
    }

    /**
     * Longest side, in pixels, that decoding samples down to; power-of-two sampling can leave the
     * result well below it.
     */
    private static final int MAX_IMAGE_SIZE = 2048;

    /**
     * Posts the worker threads' results back to the main thread, where the fields and listeners
     * are used.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The picture as decoded and turned upright; rotations and flips never change it. Null until a
     * load succeeds.
     */
    private Bitmap bitmap;
    // Rotations and flips so far, applied to the bitmap in the order the user chose them.
    private final Matrix transform = new Matrix();
    /**
     * Default grid: three columns by one row.
     */
    private CropGrid cropGrid = CropGrid.X31;
    private ScaleType scaleType = ScaleType.FIT_CENTER;
    // The frame in the coordinates of the rotated and flipped picture, in its pixels.
    private final RectF cropRect = new RectF();
    /**
     * Rebuilt by updateDrawMatrix before each draw and each touch-down; maps bitmap pixels to view
     * pixels.
     */
    private final Matrix drawMatrix = new Matrix();
    /**
     * Screen pixels per picture pixel, plus the picture's top-left in the view, shared by drawing
     * and touch handling.
     */
    private float displayScale = 1f;
    private float displayLeft;
    private float displayTop;
    /**
     * True only while a touch that began inside the frame is down.
     */
    private boolean dragging;
    private float lastX;
    private float lastY;
    private OnSetImageUriCompleteListener onSetImageUriCompleteListener;
    private OnSplitImageCompleteListener onSplitImageCompleteListener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        dimPaint.setColor(0x99000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * density);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(0xCCFFFFFF);
        linePaint.setStrokeWidth(density);
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        onSetImageUriCompleteListener = listener;
    }

    public void setOnSplitImageCompleteListener(OnSplitImageCompleteListener listener) {
        onSplitImageCompleteListener = listener;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        invalidate();
    }

    public void setCropGrid(CropGrid grid) {
        cropGrid = grid;
        // A new grid changes the ratio, so the frame is recomputed and any dragged position is
        // lost.
        resetCropRect();
        invalidate();
    }

    public void rotateImage(int degrees) {
        // postRotate turns about the origin after the earlier steps, and shownBounds later shifts
        // the result back to the origin; the frame is recomputed because width and height may
        // swap.
        transform.postRotate(degrees);
        resetCropRect();
        invalidate();
    }

    public void flipImageHorizontally() {
        // Mirrors after the earlier steps; the frame is recentred as after a rotation.
        transform.postScale(-1, 1);
        resetCropRect();
        invalidate();
    }

    public void flipImageVertically() {
        transform.postScale(1, -1);
        resetCropRect();
        invalidate();
    }

    /** Decodes the picture, sampled down to at most MAX_IMAGE_SIZE and turned upright by its EXIF. */
    public void setImageUriAsync(final Uri uri) {
        final Context context = getContext().getApplicationContext();
        // Each call starts its own thread, and results are applied on the main thread in whatever
        // order the threads finish.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap decoded = null;
                Exception error = null;
                try {
                    decoded = decode(context, uri);
                } catch (Exception e) {
                    error = e;
                }
                final Bitmap result = decoded;
                final Exception failure = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            // Only a successful decode replaces the picture; on failure the
                            // previous one stays and only the listener hears of the error.
                            bitmap = result;
                            // A new picture starts with no rotation or flip and a freshly centred
                            // frame.
                            transform.reset();
                            resetCropRect();
                            invalidate();
                        }
                        // failure is null on success.
                        if (onSetImageUriCompleteListener != null) {
                            onSetImageUriCompleteListener.onSetImageUriComplete(CropImageView.this, uri, failure);
                        }
                    }
                });
            }
        }).start();
    }

    private static Bitmap decode(Context context, Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size and allocates no pixels.
        options.inJustDecodeBounds = true;
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        // A stream that is not a decodable image leaves the size unset, which is reported here as
        // an IOException.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Cannot decode image: " + uri);
        }
        int sample = 1;
        // The sample doubles until the longest side fits: 4000 by 3000 needs 2 (2000 is at most
        // 2048), and 5000 wide needs 4 (1250).
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_IMAGE_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap decoded;
        in = context.getContentResolver().openInputStream(uri);
        try {
            // This second stream is needed because the first was read and closed.
            decoded = BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        if (decoded == null) {
            throw new IOException("Cannot decode image: " + uri);
        }
        // EXIF is read from a third stream; the matrix is applied after sampling, so a quarter
        // turn swaps the decoded width and height.
        Matrix upright = exifMatrix(context, uri);
        if (upright.isIdentity()) {
            return decoded;
        }
        return Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), upright, true);
    }

    private static Matrix exifMatrix(Context context, Uri uri) {
        Matrix matrix = new Matrix();
        // Kept when EXIF is missing or unreadable, which leaves the matrix as the identity.
        int orientation = ExifInterface.ORIENTATION_NORMAL;
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            try {
                orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // No readable EXIF: the picture is taken as it is stored.
        }
        switch (orientation) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate(180);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.postScale(1, -1);
                break;
            // Transpose and transverse combine a quarter turn with a mirror; the rotate-then-scale
            // order matters because the two do not commute.
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.postRotate(90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.postRotate(90);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.postRotate(270);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.postRotate(270);
                break;
            default:
                break;
        }
        return matrix;
    }

    /**
     * Cuts the framed part of the picture, as rotated and flipped, into rows by columns tiles of
     * equal size and hands them to the split listener on the main thread.
     */
    public void getSplittedImageAsync() {
        // Snapshots taken on the main thread, so edits made while the split runs do not change it.
        final Bitmap source = bitmap;
        final Matrix matrix = new Matrix(transform);
        final RectF frame = new RectF(cropRect);
        final int rows = cropGrid.rows;
        final int columns = cropGrid.columns;
        new Thread(new Runnable() {
            @Override
            public void run() {
                SplitResult result;
                try {
                    // Without a picture, the split still answers, with an error.
                    if (source == null) {
                        throw new IllegalStateException("No image loaded");
                    }
                    result = new SplitResult(split(source, matrix, frame, rows, columns), rows, columns, null);
                } catch (Exception e) {
                    result = new SplitResult(null, rows, columns, e);
                } catch (OutOfMemoryError e) {
                    result = new SplitResult(null, rows, columns, new Exception(e));
                }
                final SplitResult answer = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onSplitImageCompleteListener != null) {
                            onSplitImageCompleteListener.onSplitImageComplete(CropImageView.this, answer);
                        }
                    }
                });
            }
        }).start();
    }

    private static Bitmap[][] split(Bitmap source, Matrix matrix, RectF frame, int rows, int columns) {
        // The rotated and flipped copy has the size of shownBounds, so cropRect's coordinates
        // apply to it directly.
        Bitmap shown = matrix.isIdentity() ? source
                : Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, false);
        // Truncation gives every tile the same whole size; a 2000 by 666.67 frame for X31 gives
        // three 666 by 666 tiles.
        int tileWidth = (int) (frame.width() / columns);
        int tileHeight = (int) (frame.height() / rows);
        if (tileWidth < 1 || tileHeight < 1) {
            throw new IllegalStateException("Crop frame too small");
        }
        // Clamped so that the tiles, whose rounded start and truncated size can differ from the
        // frame, stay inside the bitmap. Continuing the example, left is min(0, 2000 - 1998), so
        // 0, and top is min(417, 1500 - 666), so 417.
        int left = Math.max(0, Math.min(Math.round(frame.left), shown.getWidth() - tileWidth * columns));
        int top = Math.max(0, Math.min(Math.round(frame.top), shown.getHeight() - tileHeight * rows));
        Bitmap[][] tiles = new Bitmap[rows][columns];
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                tiles[row][column] = Bitmap.createBitmap(shown, left + column * tileWidth, top + row * tileHeight, tileWidth, tileHeight);
            }
        }
        return tiles;
    }

    /** Width and height of the picture as currently rotated. */
    private RectF shownBounds() {
        // The bitmap's rectangle mapped by transform; after a quarter turn, left or top goes
        // negative and the sides swap. For example, 2000 by 1500 becomes (-1500, 0, 0, 2000).
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        transform.mapRect(bounds);
        return bounds;
    }

    // The largest frame of the grid's ratio that fits the picture, centred.
    private void resetCropRect() {
        // Without a picture, the frame is empty, and onDraw and onTouchEvent return early.
        if (bitmap == null) {
            cropRect.setEmpty();
            return;
        }
        RectF bounds = shownBounds();
        float width = bounds.width();
        float height = bounds.height();
        // Columns over rows: 3 for X31, 0.4 for X25.
        float ratio = cropGrid.columns / (float) cropGrid.rows;
        float frameWidth = width;
        float frameHeight = width / ratio;
        // Full width is tried first, and if that is too tall the height decides. For a 2000 by
        // 1500 picture, X31 gives 2000 by 666.67 at top 416.67; X22 would be 2000 tall, so it
        // becomes 1500 by 1500 at left 250.
        if (frameHeight > height) {
            frameHeight = height;
            frameWidth = height * ratio;
        }
        float left = (width - frameWidth) / 2;
        float top = (height - frameHeight) / 2;
        cropRect.set(left, top, left + frameWidth, top + frameHeight);
    }

    private void updateDrawMatrix() {
        RectF bounds = shownBounds();
        // Example: a 1000 by 1000 view without padding and a 2000 by 1500 picture give scale 0.5,
        // with the picture spanning y 125 to 875.
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // FIT_CENTER, the only scale type: the whole picture shows, centred.
        displayScale = Math.min(viewWidth / bounds.width(), viewHeight / bounds.height());
        displayLeft = getPaddingLeft() + (viewWidth - bounds.width() * displayScale) / 2;
        displayTop = getPaddingTop() + (viewHeight - bounds.height() * displayScale) / 2;
        // The order matters: transform first, then the shift that brings shownBounds to the
        // origin, then the scale, then the offset in the view.
        drawMatrix.set(transform);
        drawMatrix.postTranslate(-bounds.left, -bounds.top);
        drawMatrix.postScale(displayScale, displayScale);
        drawMatrix.postTranslate(displayLeft, displayTop);
    }

    private RectF frameOnScreen() {
        // cropRect scaled and offset into view pixels with the same values drawMatrix uses, so the
        // frame lines up with the picture.
        return new RectF(displayLeft + cropRect.left * displayScale, displayTop + cropRect.top * displayScale,
                displayLeft + cropRect.right * displayScale, displayTop + cropRect.bottom * displayScale);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A view not yet laid out has zero size and would give a zero scale.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        updateDrawMatrix();
        canvas.drawBitmap(bitmap, drawMatrix, bitmapPaint);
        RectF frame = frameOnScreen();
        // Four bands above, below, left and right of the frame dim everything outside it without
        // overlapping.
        canvas.drawRect(0, 0, getWidth(), frame.top, dimPaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), dimPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, dimPaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, dimPaint);
        // Inner lines at equal fractions show where the tiles will be cut.
        for (int column = 1; column < cropGrid.columns; column++) {
            float x = frame.left + frame.width() * column / cropGrid.columns;
            canvas.drawLine(x, frame.top, x, frame.bottom, linePaint);
        }
        for (int row = 1; row < cropGrid.rows; row++) {
            float y = frame.top + frame.height() * row / cropGrid.rows;
            canvas.drawLine(frame.left, y, frame.right, y, linePaint);
        }
        canvas.drawRect(frame, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Recomputed here so the hit test uses the current layout even if nothing has been
                // drawn since a change.
                updateDrawMatrix();
                // A touch outside the frame returns false, so the view gets no more events from
                // that gesture.
                dragging = frameOnScreen().contains(event.getX(), event.getY());
                lastX = event.getX();
                lastY = event.getY();
                if (dragging && getParent() != null) {
                    // Keeps a scrolling parent from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (dragging && displayScale > 0) {
                    // Screen distances are divided by displayScale to move the frame in picture
                    // pixels; the last position is updated on every move, so each step is
                    // relative.
                    moveCropRect((event.getX() - lastX) / displayScale, (event.getY() - lastY) / displayScale);
                    lastX = event.getX();
                    lastY = event.getY();
                    invalidate();
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Released on up or cancel, whether or not a drag was active.
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            default:
                return dragging;
        }
    }

    // Moves the frame by the given picture pixels, keeping it on the picture.
    private void moveCropRect(float dx, float dy) {
        RectF bounds = shownBounds();
        // Clamped so the frame stays on the picture. With the frame at top 416.67 and bottom
        // 1083.33 on a picture 1500 tall, dy is limited to between -416.67 and 416.67.
        dx = Math.max(-cropRect.left, Math.min(dx, bounds.width() - cropRect.right));
        dy = Math.max(-cropRect.top, Math.min(dy, bounds.height() - cropRect.bottom));
        cropRect.offset(dx, dy);
    }
}
