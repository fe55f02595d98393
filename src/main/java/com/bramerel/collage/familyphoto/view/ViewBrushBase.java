/*
 * Brush toolbar panel that drives a DrawingView: it picks the brush, sets the stroke size, runs
 * undo, redo and clear, and reports when the user is done. The constructor only inflates
 * lay_brush_main. setdrawView must be called before any click or seek event, because initView
 * looks up every child and reads drawingView, and all view fields stay null until it runs. After
 * that, onClick sends each button to the matching action. Each brush button stores a tool number
 * under "tool_brush" and passes a separate brush index to setBrushSelected, which moves the size
 * seek bar to that brush's stored size. slideUp and slideDown show and hide the effects strip and
 * the size row with 500 ms vertical slides.
 */
package com.bramerel.collage.familyphoto.view;

import android.content.Context;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.drawingview.BrushView;
import com.bramerel.collage.familyphoto.drawingview.DrawingView;
import com.bramerel.collage.familyphoto.drawingview.PreferenceManager;
import com.bramerel.collage.familyphoto.drawingview.brushes.BrushSettings;
import com.bramerel.collage.familyphoto.drawingview.brushes.Glob;

import java.io.File;
import java.io.IOException;

public class ViewBrushBase extends RelativeLayout implements View.OnClickListener {

    private RelativeLayout seekLayout;

    private FloatingActionButton ivBrush,eraser;

    private ImageView undo,redoTool, clearTool,ivDone;

    private HorizontalScrollView scrollHorizontalEffects;

    private BrushSettings brushSettings;

    private FrameLayout framePreview;

    private BrushView brushView;

    /**
     * Package-private and null until setdrawView assigns it; every handler below reads it without
     * a null check.
     */
    DrawingView drawingView;

    /**
     * Written only by getOrientationMatrixForImage: true for 90 and 270 degree rotations, false
     * for normal orientation, and left unchanged for every other orientation.
     */
    private boolean isRotate;

    private ImageView bubblerotBrush, izziptBrush, multidropBrush;

    private ImageView liefBrush, wheelBrush, treeBrush, blastBrush, penFillBrush, penBrush,
            glowpenBrush, pencilBrush, airbrushBrush, calligraphyBrush,
            embossBrush, colorBrushBrush, rainbowBrush, brushlineBrush,
            circlelineBrush, heartlineBrush, trianglelineBrush, sixlineBrush,
            roundedLineBrush, starlineBrush, grassBrush, starWithDiffSizeandalphaBrush, heartWithDiffSizeandalphaBrush,
            circleWithDiffSizeandalpha;
    Context mContext;

    private AppCompatSeekBar sizeSeekBar;

    /**
     * Inflates with attachToRoot true, so the layout's views become children of this panel. Child
     * lookup waits for initView, which needs drawingView.
     */
    public ViewBrushBase(@NonNull Context context) {
        super(context);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.lay_brush_main, this, true);

    }

    /**
     * Called from setdrawView, so drawingView is already set. Calling it again re-reads the same
     * children and replaces their listeners instead of stacking new ones.
     */
    private void initView() {
        eraser = findViewById(R.id.eraser);
        ivBrush = findViewById(R.id.iv_brush);
        undo = findViewById(R.id.undo);
        redoTool = findViewById(R.id.redo_tool);
        framePreview = findViewById(R.id.frame_preview);
        clearTool = findViewById(R.id.clear_tool);
        seekLayout = findViewById(R.id.seek_layout);
        sizeSeekBar = findViewById(R.id.size_seek_bar);
        ivDone = findViewById(R.id.iv_done);
        scrollHorizontalEffects = findViewById(R.id.scroll_horizontal_effects);

        glowpenBrush = findViewById(R.id.glowpen_brush);
        pencilBrush = findViewById(R.id.pencil_brush);
        penBrush = findViewById(R.id.pen_brush);
        penFillBrush = findViewById(R.id.pen_fill_brush);
        airbrushBrush = findViewById(R.id.airbrush_brush);
        calligraphyBrush = findViewById(R.id.calligraphy_brush);
        colorBrushBrush = findViewById(R.id.color_brush_brush);
        embossBrush = findViewById(R.id.emboss_brush);
        rainbowBrush = findViewById(R.id.rainbow_brush);
        brushlineBrush = findViewById(R.id.brushline_brush);
        trianglelineBrush = findViewById(R.id.triangleline_brush);
        heartlineBrush = findViewById(R.id.heartline_brush);
        starlineBrush = findViewById(R.id.starline_brush);
        circlelineBrush = findViewById(R.id.circleline_brush);
        grassBrush = findViewById(R.id.grass_brush);
        blastBrush = findViewById(R.id.blast_brush);
        liefBrush = findViewById(R.id.lief_brush);
        treeBrush = findViewById(R.id.tree_brush);
        wheelBrush = findViewById(R.id.wheel_brush);
        sixlineBrush = findViewById(R.id.sixline_brush);
        roundedLineBrush = findViewById(R.id.rounded_line_brush);
        izziptBrush = findViewById(R.id.izzipt_brush);
        multidropBrush = findViewById(R.id.multidrop_brush);
        bubblerotBrush = findViewById(R.id.bubblerot_brush);
        starWithDiffSizeandalphaBrush = findViewById(R.id.star_with_diff_sizeandalpha_brush);
        heartWithDiffSizeandalphaBrush = findViewById(R.id.heart_with_diff_sizeandalpha_brush);
        circleWithDiffSizeandalpha = findViewById(R.id.circle_with_diff_sizeandalpha);


        // The brush preview gets the same DrawingView, so it reflects the settings this panel
        // changes.
        brushView = findViewById(R.id.brush_view);
        brushView.setDrawingView(drawingView);

        drawingView.setUndoAndRedoEnable(true);

        // The seek bar runs from 0 to 100 and maps to a size fraction: progress 50 means 0.5f.
        // This first setProgress runs before the listener is attached, so the size is also set
        // directly on the next lines.
        sizeSeekBar.setMax(100);
        sizeSeekBar.setProgress(50);
        brushSettings = drawingView.getBrushSettings();

        brushSettings.setSelectedBrushSize(0.5f);

        // Settings are fetched again on every change instead of using the field, so the latest
        // object from drawingView is the one updated.
        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress calls from setBrushSelected also reach this method when the value
                // changes, so the preview can appear without a touch; setBrushSelected hides it
                // again.
                framePreview.setVisibility(VISIBLE);
                brushSettings = drawingView.getBrushSettings();
                // Converts progress to a fraction, e.g. 37 becomes 0.37f.
                brushSettings.setSelectedBrushSize(progress / 100f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The preview frame is visible only while the thumb is being dragged.
                framePreview.setVisibility(GONE);
            }
        });

        eraser.setOnClickListener(this);
        undo.setOnClickListener(this);
        redoTool.setOnClickListener(this);
        clearTool.setOnClickListener(this);
        ivDone.setOnClickListener(this);
        ivBrush.setOnClickListener(this);

        glowpenBrush.setOnClickListener(this);
        penBrush.setOnClickListener(this);
        pencilBrush.setOnClickListener(this);
        penFillBrush.setOnClickListener(this);
        airbrushBrush.setOnClickListener(this);
        calligraphyBrush.setOnClickListener(this);
        embossBrush.setOnClickListener(this);
        colorBrushBrush.setOnClickListener(this);
        rainbowBrush.setOnClickListener(this);
        brushlineBrush.setOnClickListener(this);
        starlineBrush.setOnClickListener(this);
        heartlineBrush.setOnClickListener(this);
        trianglelineBrush.setOnClickListener(this);
        circlelineBrush.setOnClickListener(this);
        grassBrush.setOnClickListener(this);
        blastBrush.setOnClickListener(this);
        liefBrush.setOnClickListener(this);
        wheelBrush.setOnClickListener(this);
        sixlineBrush.setOnClickListener(this);
        roundedLineBrush.setOnClickListener(this);
        izziptBrush.setOnClickListener(this);
        treeBrush.setOnClickListener(this);
        multidropBrush.setOnClickListener(this);
        bubblerotBrush.setOnClickListener(this);
        starWithDiffSizeandalphaBrush.setOnClickListener(this);
        heartWithDiffSizeandalphaBrush.setOnClickListener(this);
        circleWithDiffSizeandalpha.setOnClickListener(this);

        // Passed false while the panel is in use; the done button passes true.
        drawingView.settouchoff(false);
    }

    /**
     * Reads the EXIF orientation tag, defaulting to ORIENTATION_NORMAL, and returns a Matrix that
     * undoes it. Normal or unrecognised values leave the identity matrix. A missing file is only
     * logged, and the EXIF read is still attempted, which can throw IOException.
     */
    private Matrix getOrientationMatrixForImage(String photoPath) throws IOException {
        File file = new File(photoPath);
        if (!file.exists()) {
            Log.i("Error", "File Not Exist");
        }
        ExifInterface exif = new ExifInterface(photoPath);
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        Matrix m = new Matrix();

        switch (orientation) {
            case ExifInterface.ORIENTATION_NORMAL:
                // Do nothing. The original image is fine.
                isRotate = false;
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                isRotate = true;
                m.setRotate(90);
                break;

            case ExifInterface.ORIENTATION_ROTATE_180:
                m.setRotate(180);
                break;

            case ExifInterface.ORIENTATION_ROTATE_270:
                m.setRotate(-90);
                isRotate = true;
                break;

            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                m.setScale(-1, 1);
                break;

            // A 180 degree turn maps (x, y) to (-x, -y), and the mirror then maps it to (x, -y),
            // which is a vertical flip.
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                m.setRotate(180);
                m.postScale(-1, 1);
                break;

            // Rotating by 90 gives (-y, x), and mirroring x gives (y, x), which swaps the axes
            // across the main diagonal.
            case ExifInterface.ORIENTATION_TRANSPOSE:
                m.setRotate(90);
                m.postScale(-1, 1);
                break;

            // Rotating by -90 gives (y, -x), and mirroring gives (-y, -x), which flips across the
            // other diagonal.
            case ExifInterface.ORIENTATION_TRANSVERSE:
                m.setRotate(-90);
                m.postScale(-1, 1);
                break;
        }
        return m;
    }

    /**
     * Callback for the done button, passed in through setdrawView. It may be null, and then done
     * only changes the touch flag.
     */
    public interface BrushDoneListner {
        void doneBrush();
    }

    BrushDoneListner brushDoneListner;

    /**
     * Dispatches on the clicked view's id. Views without a matching id do nothing. Brush branches
     * either show the size row with slideUp or hide it with slideDown, then record a tool number
     * and select a brush index.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.undo) {
            drawingView.undo();
        } else if (id == R.id.redo_tool) {
            drawingView.redo();
        } else if (id == R.id.clear_tool) {
            drawingView.clear();
        } else if (id == R.id.eraser) {
            // Eraser mode: hides the eraser button, shows the brush button, hides the effects
            // strip and shows the size row.
            eraser.hide();
            ivBrush.show();
            slideDown(scrollHorizontalEffects);
            slideUp(seekLayout);
            // Size is reset to 0.5f before brush 4 is selected. setBrushSelected then moves the
            // seek bar to whatever size BrushSettings reports for the new selection.
            brushSettings.setSelectedBrushSize(0.5f);
            PreferenceManager.getInstance().putInt("tool_brush", 0);
            setBrushSelected(4);

        } else if (id == R.id.iv_brush) {
            // Brush mode shows the effects strip but leaves the size row as it is; a brush choice
            // decides that.
            ivBrush.hide();
            eraser.show();
            slideUp(scrollHorizontalEffects);
        } else if (id == R.id.iv_done) {
            // The touch flag is set before the callback, so the listener sees drawingView already
            // switched.
            drawingView.settouchoff(true);
            if (brushDoneListner != null)
                brushDoneListner.doneBrush();
        } else if (id == R.id.glowpen_brush) {
            slideUp(seekLayout);
            PreferenceManager.getInstance().putInt("tool_brush", 1);
            setBrushSelected(5);
        } else if (id == R.id.pen_brush) {
            // The tool number and brush index are separate codes: pen stores 2 and selects index
            // 0, pencil stores 3 and selects 1, and pen_fill below also stores 2 but selects 25.
            slideUp(seekLayout);
            PreferenceManager.getInstance().putInt("tool_brush", 2);
            setBrushSelected(0);
        } else if (id == R.id.pen_fill_brush) {
            // The line-shape brushes and the varied size-and-alpha brushes use slideDown, so the
            // size row is hidden for them.
            slideDown(seekLayout);
            PreferenceManager.getInstance().putInt("tool_brush", 2);
            setBrushSelected(25);
        } else if (id == R.id.pencil_brush) {
            slideUp(seekLayout);
            PreferenceManager.getInstance().putInt("tool_brush", 3);
            setBrushSelected(1);
        } else if (id == R.id.airbrush_brush) {
            slideUp(seekLayout);
            PreferenceManager.getInstance().putInt("tool_brush", 7);
            setBrushSelected(3);
        } else if (id == R.id.calligraphy_brush) {
            slideUp(seekLayout);
            PreferenceManager.getInstance().putInt("tool_brush", 5);
            setBrushSelected(2);
        } else if (id == R.id.emboss_brush) {
            slideUp(seekLayout);
            PreferenceManager.getInstance().putInt("tool_brush", 6);
            setBrushSelected(6);
        } else if (id == R.id.color_brush_brush) {
            slideUp(seekLayout);
            PreferenceManager.getInstance().putInt("tool_brush", 4);
            setBrushSelected(13);
        } else if (id == R.id.rainbow_brush) {
            slideUp(seekLayout);
            PreferenceManager.getInstance().putInt("tool_brush", 8);
            setBrushSelected(7);
        } else if (id == R.id.brushline_brush) {
            slideDown(seekLayout);
            PreferenceManager.getInstance().putInt("tool_brush", 9);
            setBrushSelected(8);
        } else if (id == R.id.triangleline_brush) {
            slideDown(seekLayout);
            PreferenceManager.getInstance().putInt("tool_brush", 10);
            setBrushSelected(9);
        } else if (id == R.id.heartline_brush) {
            slideDown(seekLayout);
            PreferenceManager.getInstance().putInt("tool_brush", 11);
            setBrushSelected(10);
        } else if (id == R.id.starline_brush) {
            slideDown(seekLayout);
            PreferenceManager.getInstance().putInt("tool_brush", 12);
            setBrushSelected(12);
        } else if (id == R.id.circleline_brush) {
            slideDown(seekLayout);
            PreferenceManager.getInstance().putInt("tool_brush", 13);
            setBrushSelected(11);
        } else if (id == R.id.grass_brush) {
            slideUp(seekLayout);
            PreferenceManager.getInstance().putInt("tool_brush", 14);
            setBrushSelected(14);
        } else if (id == R.id.blast_brush) {
            slideUp(seekLayout);
            PreferenceManager.getInstance().putInt("tool_brush", 15);
            setBrushSelected(15);
        } else if (id == R.id.lief_brush) {
            slideUp(seekLayout);
            PreferenceManager.getInstance().putInt("tool_brush", 16);
            setBrushSelected(16);
        } else if (id == R.id.tree_brush) {
            slideUp(seekLayout);
            PreferenceManager.getInstance().putInt("tool_brush", 17);
            setBrushSelected(27);
        } else if (id == R.id.wheel_brush) {
            slideUp(seekLayout);
            PreferenceManager.getInstance().putInt("tool_brush", 18);
            setBrushSelected(26);
        } else if (id == R.id.sixline_brush) {
            slideUp(seekLayout);
            PreferenceManager.getInstance().putInt("tool_brush", 20);
            setBrushSelected(17);
        } else if (id == R.id.rounded_line_brush) {
            slideUp(seekLayout);
            PreferenceManager.getInstance().putInt("tool_brush", 22);
            setBrushSelected(19);
        } else if (id == R.id.izzipt_brush) {
            slideUp(seekLayout);
            PreferenceManager.getInstance().putInt("tool_brush", 21);
            setBrushSelected(18);
        } else if (id == R.id.multidrop_brush) {
            slideUp(seekLayout);
            PreferenceManager.getInstance().putInt("tool_brush", 19);
            setBrushSelected(20);
        } else if (id == R.id.bubblerot_brush) {
            slideUp(seekLayout);
            PreferenceManager.getInstance().putInt("tool_brush", 23);
            setBrushSelected(24);
        } else if (id == R.id.star_with_diff_sizeandalpha_brush) {
            slideDown(seekLayout);
            PreferenceManager.getInstance().putInt("tool_brush", 24);
            setBrushSelected(21);
        } else if (id == R.id.heart_with_diff_sizeandalpha_brush) {
            slideDown(seekLayout);
            PreferenceManager.getInstance().putInt("tool_brush", 25);
            setBrushSelected(22);
        } else if (id == R.id.circle_with_diff_sizeandalpha) {
            slideDown(seekLayout);
            PreferenceManager.getInstance().putInt("tool_brush", 26);
            setBrushSelected(23);
        }
    }

    /**
     * Entry point after construction. Both references must be set before initView, which wires the
     * listeners that use them.
     */
    public void setdrawView(DrawingView drawingView, BrushDoneListner brushDoneListner) {
        this.drawingView = drawingView;
        this.brushDoneListner = brushDoneListner;
        initView();
    }

    /**
     * Selects the brush index, then syncs the seek bar to that brush's stored size. For example, a
     * size of 0.375f becomes (int) 37.5, which is 37, stored in the shared static
     * Glob.sizeInPercentage and shown as progress 37.
     */
    private void setBrushSelected(int index) {
        BrushSettings brushSettings = drawingView.getBrushSettings();
        brushSettings.setSelectedBrush(index);
        float selectedBrushSize = brushSettings.getSelectedBrushSize();
        Glob.sizeInPercentage = (int) (100.0f * selectedBrushSize);
        sizeSeekBar.setProgress(Glob.sizeInPercentage);
        // Hides the preview that onProgressChanged may have just shown because of the setProgress
        // call above.
        framePreview.setVisibility(GONE);
    }

    /**
     * Does nothing if the view is already VISIBLE. Otherwise it makes the view visible and slides
     * it from one view-height below into place. getHeight returns the last laid-out height, so a
     * view that has never been laid out moves 0 pixels.
     */
    public void slideUp(View view) {
        if (view.getVisibility() == VISIBLE) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animate = new TranslateAnimation(
                0,
                0,
                view.getHeight(),
                0);
        animate.setDuration(500);
        // The translation is not kept after it ends, so the view stays at its layout position.
        animate.setFillAfter(false);
        view.startAnimation(animate);
    }

    /**
     * Only GONE returns early, so an INVISIBLE view also gets the downward slide before becoming
     * GONE. The animation starts before visibility is set to GONE.
     */
    public void slideDown(View view) {
        if (view.getVisibility() == GONE) {
            return;
        }
        TranslateAnimation animate = new TranslateAnimation(
                0,
                0,
                0,
                view.getHeight());
        animate.setDuration(500);
        animate.setFillAfter(false);
        view.startAnimation(animate);
        view.setVisibility(GONE);
    }
}
