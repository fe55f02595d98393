/*
 * Starts a media scan by setting up the shared AsyncMediaDbScanExecutor with this object's context
 * and scanner, then handing it the listener and running it.
 */
package com.bramerel.collage.familyphoto.asynk;

import android.content.Context;

import com.bramerel.collage.familyphoto.other.MediaDbScan;
import com.bramerel.collage.familyphoto.other.OnMediaDbScanListener;

/**
 * The scan as the pickers start it on API 10 and below: the same background scan as
 * AsyncMediaDbScanExecutor.
 */
public class AsyncMediaDbScan23 {
    private final Context context;
    private final MediaDbScan mediaDbScan;
    private OnMediaDbScanListener listener;

    public AsyncMediaDbScan23(Context context, MediaDbScan mediaDbScan) {
        this.context = context;
        this.mediaDbScan = mediaDbScan;
    }

    public void setOnMediaDbScanListener(OnMediaDbScanListener listener) {
        this.listener = listener;
    }

    public void execute() {
        // Each call installs a new shared instance with this scanner; the listener is copied onto
        // that instance here, so set it before execute.
        AsyncMediaDbScanExecutor.initThumbLoader(context, mediaDbScan);
        AsyncMediaDbScanExecutor scan = AsyncMediaDbScanExecutor.getInstance();
        scan.setOnMediaDbScanListener(listener);
        scan.execute();
    }
}
