package com.bramerel.collage.familyphoto.other;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.bramerel.collage.familyphoto.wb.LibTemplateRes;

import java.io.File;

/**
 * A collage layout as the template editor uses it: the slots, frame width and corner radius of
 * LibTemplateRes. Its icon is the picture file named by the icon file name or, when there is
 * none, a drawing of its slots.
 */
public class TemplateRes extends LibTemplateRes {

    @Override
    public Bitmap getIconBitmap() {
        String file = getIconFileName();
        if (file != null && new File(file).isFile()) {
            Bitmap bmp = BitmapFactory.decodeFile(file);
            if (bmp != null) return bmp;
        }
        if (getCollageInfo() == null) return super.getIconBitmap();
        int size = 120;
        Bitmap icon = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(icon);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        line.setStyle(Paint.Style.STROKE);
        line.setStrokeWidth(4);
        line.setColor(Color.WHITE);
        paint.setColor(Color.rgb(158, 158, 158));
        float scale = size / (float) LibCollageInfo.GRID;
        for (LibCollageInfo info : getCollageInfo()) {
            Rect r = info.GetRect(1f);
            Path path = info.getPath(scale, scale, r.left, r.top, 1f);
            path.offset(r.left * scale, r.top * scale);
            canvas.drawPath(path, paint);
            canvas.drawPath(path, line);
        }
        return icon;
    }
}
