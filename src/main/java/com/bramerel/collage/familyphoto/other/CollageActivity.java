package com.bramerel.collage.familyphoto.other;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.a_template.EnumAd;
import com.bramerel.collage.familyphoto.a_template.TemplateCollage_newActivity;
import com.bramerel.collage.familyphoto.view.ViewTemplateHorizonList;
import com.bramerel.collage.familyphoto.wb.WBRes;

/**
 * The classic grid collage: the photos of the "uris" extra in one of TemplateManager's grid
 * layouts for their count, on the template editor's canvas and panels. The Template panel lists
 * the other layouts for the same count. With "isStore" the layout named by "name" opens first.
 */
public class CollageActivity extends TemplateCollage_newActivity {
    public static Bitmap mShareBitmap = null;

    private TemplateManager mTemplateManager;
    private ViewTemplateHorizonList mTemplateListView;

    @Override
    protected void initEditor() {
        decodePhotos(getIntent().getStringArrayListExtra("uris"));
        mTemplateManager = new TemplateManager(this, srcBitmaps.size());
        WBRes first = mTemplateManager.getRes(0);
        if (getIntent().getBooleanExtra("isStore", false) && getIntent().getStringExtra("name") != null
                && mTemplateManager.isRes(getIntent().getStringExtra("name"))) {
            first = mTemplateManager.getRes(getIntent().getStringExtra("name"));
        }
        createCanvas(1, 1);
        showPhotos((TemplateRes) first);
    }

    @Override
    public EnumAd getAdSetting() {
        return EnumAd.TopAD;
    }

    @Override
    public boolean isPadScreen() {
        return SysConfig.isPadScreenMode(this);
    }

    @Override
    protected void showTemplateBar() {
        mTemplateListView = new ViewTemplateHorizonList(this, null);
        mTemplateListView.setManager(mTemplateManager);
        mTemplateListView.setOnTemplateChangedListener(new ViewTemplateHorizonList.OnTemplateChangedListener() {
            @Override
            public void onTemplateChanged(Bitmap res, WBRes oRes) {
                CollageActivity.this.onTemplateChanged(oRes);
            }
        });
        ly_sub_function.addView(mTemplateListView);
    }

    /** Lays the same photos out in the picked grid. */
    @Override
    protected void onTemplateChanged(WBRes res) {
        tlView.setCollageStyle((TemplateRes) res, canvasHeight, canvasWidth);
    }

    @Override
    protected void closePanels() {
        super.closePanels();
        if (mTemplateListView != null) {
            mTemplateListView.dispose();
            mTemplateListView = null;
        }
    }

    /** Saves the collage as a JPEG into the app's folder, then opens the share screen on it. */
    @Override
    public void onShareClick(Bitmap bitmap) {
        mShareBitmap = bitmap;
        SaveToSD.saveImage(this, bitmap, SaveDIR.PICTURESAPPDIR, "Collage", Bitmap.CompressFormat.JPEG, new ShareSaveListener());
    }

    class ShareSaveListener implements SaveDoneListener {
        @Override
        public void onSaveDone(String path, Uri uri) {
            if (uri != null) {
                Toast.makeText(CollageActivity.this, R.string.gridfree_saved, Toast.LENGTH_LONG).show();
                Intent intent = new Intent(CollageActivity.this, ShareActivity.class);
                intent.putExtra("imagePath", path);
                startActivity(intent);
            }
            if (mShareBitmap != null && !mShareBitmap.isRecycled()) {
                mShareBitmap.recycle();
            }
            mShareBitmap = null;
            dismissProcessDialog();
        }

        @Override
        public void onSavingException(Exception e) {
            if (mShareBitmap != null && !mShareBitmap.isRecycled()) {
                mShareBitmap.recycle();
            }
            mShareBitmap = null;
            dismissProcessDialog();
        }
    }
}
