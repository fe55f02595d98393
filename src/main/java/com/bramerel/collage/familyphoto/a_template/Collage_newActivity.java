/*
 * Collage editor screen built on TemplateCollage_newActivity that picks the top ad placement,
 * reports tablet mode from SysConfig and handles sharing. A share stores the bitmap in the static
 * mShareBitmap and writes it as a JPEG into the app's pictures directory under the name
 * "CollagePro". ShareSaveListener then reacts to the outcome of that save.
 */
package com.bramerel.collage.familyphoto.a_template;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import com.bramerel.collage.familyphoto.other.SaveDIR;
import com.bramerel.collage.familyphoto.other.SaveDoneListener;
import com.bramerel.collage.familyphoto.other.SaveToSD;
import com.bramerel.collage.familyphoto.other.ShareActivity;
import com.bramerel.collage.familyphoto.other.SysConfig;

public class Collage_newActivity extends TemplateCollage_newActivity {


    @Override
    public EnumAd getAdSetting() {
        return EnumAd.TopAD;
    }

    /**
     * Static, so it outlives this instance; it holds the bitmap only from onShareClick until the
     * save listener recycles it and sets it back to null.
     */
    public static Bitmap mShareBitmap=null;


    @Override
    public boolean isPadScreen() {
        if (SysConfig.isPadScreenMode(this)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onShareClick(Bitmap bitmap) {
        mShareBitmap=bitmap;
        SaveToSD.saveImage(this, bitmap, SaveDIR.PICTURESAPPDIR, "CollagePro", Bitmap.CompressFormat.JPEG, new ShareSaveListener());


    }

    class ShareSaveListener implements SaveDoneListener {
        public void onSaveDone(String path, Uri uri) {
            // A null uri skips the toast and the ShareActivity launch, but the cleanup below still
            // runs.
            if (uri != null) {
                Toast.makeText(Collage_newActivity.this, "Photo Save Sucessfully", Toast.LENGTH_LONG).show();
                Intent mIntent = new Intent(Collage_newActivity.this, ShareActivity.class);
                mIntent.putExtra("imagePath", path);
                startActivity(mIntent);
            }

            if (null != mShareBitmap && !mShareBitmap.isRecycled()) {
                mShareBitmap.recycle();
                mShareBitmap = null;
            }
            mShareBitmap = null;

            dismissProcessDialog();
        }

        /**
         * On a failed save the bitmap is likewise recycled and released and the progress dialog
         * dismissed, so neither outcome leaves the dialog open.
         */
        public void onSavingException(Exception e) {
            if (null != mShareBitmap && !mShareBitmap.isRecycled()) {
                mShareBitmap.recycle();
            }
            mShareBitmap = null;
            dismissProcessDialog();
        }

    }

}
