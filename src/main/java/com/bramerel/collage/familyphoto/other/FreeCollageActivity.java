/*
 * Sets up the free collage editor on top of TemplateCollage_newActivity. initEditor decodes the
 * photos, sizes a square canvas and puts a FreeView in the canvas container. It also stores that
 * view in the parent's static tlView, so the parent's shared code acts on it. Taps on a photo open
 * the per-photo bar, and text edits open the text dialog. Each panel is added to ly_sub_function
 * and torn down in closePanels, which the panels' back and cancel actions call. Sharing saves a
 * JPEG, then recycles the shared bitmap whether the save worked or not.
 */
package com.bramerel.collage.familyphoto.other;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.a_template.EnumAd;
import com.bramerel.collage.familyphoto.a_template.TemplateCollage_newActivity;
import com.bramerel.collage.familyphoto.a_template.TemplateView_new;
import com.bramerel.collage.familyphoto.gpu.GPUFilterRes;
import com.bramerel.collage.familyphoto.stickerviewlib.Sticker;
import com.bramerel.collage.familyphoto.stickerviewlib.StickerView;
import com.bramerel.collage.familyphoto.view.ViewFreePhotoEditorBar;
import com.bramerel.collage.familyphoto.view.ViewTemplateBottomBar;
import com.bramerel.collage.familyphoto.view.View_FS_Border;
import com.bramerel.collage.familyphoto.view.ViewbgBar;
import com.bramerel.collage.familyphoto.wb.GradientRes;
import com.bramerel.collage.familyphoto.wb.WBColorRes;
import com.bramerel.collage.familyphoto.wb.WBRes;

/**
 * The free (scrapbook) collage: the photos of the "uris" extra as free stickers on a square
 * FreeView, with the template editor's panels. A tapped photo gets ViewFreePhotoEditorBar
 * (filter, flip, mirror, blurred background); backgrounds come from ViewbgBar, whose "more" opens
 * the downloaded background packs, and the border from View_FS_Border.
 */
public class FreeCollageActivity extends TemplateCollage_newActivity {
    /** The same canvas as TemplateCollage_newActivity.tlView, typed for the free collage. */
    public static FreeView tlView;
    /**
     * Held between onShareClick and the save callback, which recycles it and sets it to null on
     * success and on failure alike.
     */
    public static Bitmap mShareBitmap = null;

    /**
     * Each panel field is non-null only while that panel is open; closePanels disposes it and
     * nulls it.
     */
    private ViewFreePhotoEditorBar mPhotoEditorBar;
    private ViewbgBar mBgBar;
    private View_FS_Border mBorderBar;

    @Override
    protected void initEditor() {
        decodePhotos(getIntent().getStringArrayListExtra("uris"));
        // A 1:1 ratio; canvasWidth and canvasHeight must be computed before the FreeView is sized
        // with them below.
        computeCanvasSize(1, 1);
        tlView = new FreeView(this);
        // Both static fields now point at the same view, so code in the parent that uses its
        // tlView works on this FreeView.
        TemplateCollage_newActivity.tlView = tlView;
        canvasContainer.removeAllViews();
        canvasContainer.addView(tlView, new FrameLayout.LayoutParams(canvasWidth, canvasHeight, Gravity.CENTER));
        tlView.setEditClickListener(new TemplateView_new.EditClickListener() {
            @Override
            public void edit(String text, Sticker sticker, StickerView stickerView) {
                showTextDialog(text, true);
            }
        });
        tlView.setOnPhotoSelectedListener(new FreeView.OnPhotoSelectedListener() {
            @Override
            public void onPhotoSelected(Bitmap bitmap) {
                showPhotoEditorBar();
            }
        });
        // The style and size are set first, then the bitmap list, then setCollageImages, which
        // places the stickers using the collage width and height.
        tlView.setCollageStyle(null, canvasHeight, canvasWidth);
        tlView.setBitmapList(srcBitmaps);
        tlView.setCollageImages(srcBitmaps, true);
        // Hidden to match onBottomItemClick, which ignores these same two items.
        viewTemplateBottomBar1.ly_template.setVisibility(View.GONE);
        viewTemplateBottomBar1.findViewById(R.id.ly_adjust).setVisibility(View.GONE);
    }

    @Override
    public EnumAd getAdSetting() {
        return EnumAd.TopAD;
    }

    @Override
    public boolean isPadScreen() {
        return SysConfig.isPadScreenMode(this);
    }

    /** Free photos have no layouts to pick and no slot spacing to adjust. */
    @Override
    protected void onBottomItemClick(ViewTemplateBottomBar.TemplateBottomItem item) {
        if (item == ViewTemplateBottomBar.TemplateBottomItem.Template
                || item == ViewTemplateBottomBar.TemplateBottomItem.Adjust) {
            return;
        }
        super.onBottomItemClick(item);
    }

    /** The per-photo bar for the photo just tapped, in place of the bottom bar. */
    protected void showPhotoEditorBar() {
        // closePanels runs first, so only one panel at a time sits in ly_sub_function. It also
        // shows the bottom bar again, which is hidden below.
        closePanels();
        mPhotoEditorBar = new ViewFreePhotoEditorBar(this, (Bitmap) null);
        mPhotoEditorBar.setOnViewFreePhotoEditorBarListener(new ViewFreePhotoEditorBar.OnViewFreePhotoEditorBarListener() {
            @Override
            public void resourceFilterChanged(WBRes resourceData, String path, int what, int index) {
                // A filter is always applied to the unfiltered source, so picking a second filter
                // replaces the first and does not stack on it. Nothing happens when no photo is
                // selected or the resource is not a GPUFilterRes.
                Bitmap src = tlView.getSelectedSource();
                if (src != null && resourceData instanceof GPUFilterRes) {
                    tlView.setSelectedBitmap(((GPUFilterRes) resourceData).getFilteredBitmap(src));
                }
            }

            @Override
            public void onFilterBarDisappear() {
                closePanels();
            }

            @Override
            public void onUpdownClicked() {
                // true flips top to bottom; onReversalClicked passes false to mirror left to
                // right.
                tlView.flipSelected(true);
            }

            @Override
            public void onReversalClicked() {
                tlView.flipSelected(false);
            }
        });
        ly_sub_function.addView(mPhotoEditorBar);
        viewTemplateBottomBar1.setVisibility(View.GONE);
        isBottomOperationViewShow = true;
    }

    /** Colours, gradients and pictures of ViewbgBar; "more" lists the downloaded packs. */
    @Override
    protected void showBackgroundBar() {
        mBgBar = new ViewbgBar(this, null);
        mBgBar.setBgOnClickListener(new ViewbgBar.OnBgChangedListener() {
            @Override
            public void backOnClick() {
                closePanels();
            }

            @Override
            public void moreOnClick() {
                // The pack manager is a separate activity; onRestart below builds this bar again
                // when the user comes back.
                startActivity(new Intent(FreeCollageActivity.this, OnlineBgManagerActivity.class));
            }

            @Override
            public void resourceChanged(WBRes res, String value) {
                // WBColorRes and GradientRes are checked first, so any other resource takes the
                // last branch.
                if (res instanceof WBColorRes) {
                    tlView.setBackground(2, res);
                } else if (res instanceof GradientRes) {
                    tlView.setViewGradientBackground(((GradientRes) res).getGradientDrawable());
                } else {
                    tlView.setBackground(1, res);
                }
            }
        });
        ly_sub_function.addView(mBgBar);
    }

    /** Back from the pack manager, an open background bar is built again from what is on disk. */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Only a bar that is open gets rebuilt. It is removed from ly_sub_function before dispose,
        // and showBackgroundBar adds the new one in its place.
        if (mBgBar != null) {
            ly_sub_function.removeView(mBgBar);
            mBgBar.dispose();
            showBackgroundBar();
        }
    }

    /** The border around the whole collage. */
    @Override
    protected void showFrameBar() {
        mBorderBar = new View_FS_Border(this, 0, FrameBorderRes.BorderType.IMAGE);
        mBorderBar.setOnBorderItemClickListener(new View_FS_Border.OnBorderItemClickListener() {
            @Override
            public void onCancelClick() {
                closePanels();
            }

            @Override
            public void onBorderItemClick(FrameBorderRes frameBorderRes) {
                tlView.addFrame(frameBorderRes);
            }
        });
        ly_sub_function.addView(mBorderBar);
    }

    @Override
    protected void closePanels() {
        super.closePanels();
        if (mPhotoEditorBar != null) {
            mPhotoEditorBar.dispose();
            mPhotoEditorBar = null;
            // The bottom bar comes back only when the photo bar was the open panel, since only
            // that panel hides it.
            viewTemplateBottomBar1.setVisibility(View.VISIBLE);
        }
        if (mBgBar != null) {
            mBgBar.dispose();
            mBgBar = null;
        }
        if (mBorderBar != null) {
            mBorderBar.dispose();
            mBorderBar = null;
        }
    }

    /** A newWidth x newHeight copy of bm; bm itself is left as it is. */
    public static Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        Matrix matrix = new Matrix();
        // x and y are scaled separately, so a 400 x 200 bitmap sized to 100 x 100 is squashed, not
        // cropped; the true flag filters while scaling.
        matrix.postScale((float) newWidth / bm.getWidth(), (float) newHeight / bm.getHeight());
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
    }

    /** A new bitmap holding the centred square of bitmap. */
    public static Bitmap cropCenter(Bitmap bitmap) {
        // A 300 x 200 bitmap gives side 200, left 50 and top 0, so its middle 200 x 200 is copied;
        // Math.max keeps the new bitmap at least 1 x 1.
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        int left = (bitmap.getWidth() - side) / 2, top = (bitmap.getHeight() - side) / 2;
        Bitmap square = Bitmap.createBitmap(Math.max(1, side), Math.max(1, side), Bitmap.Config.ARGB_8888);
        new Canvas(square).drawBitmap(bitmap, new Rect(left, top, left + side, top + side),
                new Rect(0, 0, side, side), null);
        return square;
    }

    /** Saves the collage as a JPEG into the app's folder, then opens the share screen on it. */
    @Override
    public void onShareClick(Bitmap bitmap) {
        mShareBitmap = bitmap;
        SaveToSD.saveImage(this, bitmap, SaveDIR.PICTURESAPPDIR, "FreeCollage", Bitmap.CompressFormat.JPEG, new SaveDoneListener() {
            @Override
            public void onSaveDone(String path, Uri uri) {
                if (uri != null) {
                    Toast.makeText(FreeCollageActivity.this, R.string.gridfree_saved, Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(FreeCollageActivity.this, ShareActivity.class);
                    intent.putExtra("imagePath", path);
                    startActivity(intent);
                }
                // A finished save, with or without a uri, ends with the same cleanup as a failure:
                // the shared bitmap is recycled and the progress dialog closed.
                onSavingException(null);
            }

            @Override
            public void onSavingException(Exception e) {
                if (mShareBitmap != null && !mShareBitmap.isRecycled()) {
                    mShareBitmap.recycle();
                }
                mShareBitmap = null;
                dismissProcessDialog();
            }
        });
    }
}
