/*
 * A custom view that draws a download indicator in onDraw from one boolean; setIdle and setFinish
 * flip it and call invalidate to redraw. One Paint and one Path are reused across draws, so the
 * style and colour are set again on each pass.
 */
package sollebex.nikunj.nikssmanager2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Download state of a template card: a ring with a down arrow while idle, a filled disc with a tick
 * once finished.
 */
public class DownloadButtonProgress extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean finished;

    public DownloadButtonProgress(Context context) {
        this(context, null);
    }

    public DownloadButtonProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadButtonProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The stroke width is 3 dp expressed in pixels; at density 2 it is 6 px.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setFinish() {
        finished = true;
        invalidate();
    }

    public void setIdle() {
        finished = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius leaves one stroke width of margin inside the smaller half-side: a 100 by 80
        // px view with a 6 px stroke gives r = 40 - 6 = 34.
        float r = Math.min(cx, cy) - paint.getStrokeWidth();
        // A view too small for any circle draws nothing.
        if (r <= 0) return;
        paint.setStyle(finished ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setColor(finished ? Color.rgb(46, 160, 67) : Color.rgb(33, 150, 243));
        canvas.drawCircle(cx, cy, r, paint);
        // The mark is always stroked, even when the disc beneath it was filled.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(finished ? Color.WHITE : Color.rgb(33, 150, 243));
        path.reset();
        // The tick is three points scaled by r around the centre. The arrow is a vertical shaft
        // from r/2 above the centre to r/2 below it, with a head meeting the shaft's bottom end.
        if (finished) {
            path.moveTo(cx - r / 2, cy);
            path.lineTo(cx - r / 8, cy + r / 3);
            path.lineTo(cx + r / 2, cy - r / 3);
        } else {
            path.moveTo(cx, cy - r / 2);
            path.lineTo(cx, cy + r / 2);
            path.moveTo(cx - r / 3, cy + r / 6);
            path.lineTo(cx, cy + r / 2);
            path.lineTo(cx + r / 3, cy + r / 6);
        }
        canvas.drawPath(path, paint);
    }
}
