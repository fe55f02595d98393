/*
 * Keeps one shared scanner instance and a single background thread; initThumbLoader must run
 * before getInstance and execute, and shutdownThumbLoder drops both. Scans queued on the one
 * thread run in order, and each result is posted to the main looper.
 */
package com.bramerel.collage.familyphoto.asynk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bramerel.collage.familyphoto.other.MediaBucket;
import com.bramerel.collage.familyphoto.other.MediaDbScan;
import com.bramerel.collage.familyphoto.other.OnMediaDbScanListener;
import com.bramerel.collage.familyphoto.util.Constant;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a MediaDbScan on a background thread. On the main thread it stores the result in
 * Constant.mediaBucket and then reports it to the listener.
 */
public class AsyncMediaDbScanExecutor {
    private static AsyncMediaDbScanExecutor instance;
    private static ExecutorService executor;

    private final Context context;
    private final MediaDbScan mediaDbScan;
    private OnMediaDbScanListener listener;

    private AsyncMediaDbScanExecutor(Context context, MediaDbScan mediaDbScan) {
        // The application context is stored, so the scan holds no reference to the caller's
        // activity.
        this.context = context.getApplicationContext();
        this.mediaDbScan = mediaDbScan;
    }

    public static synchronized void initThumbLoader(Context context, MediaDbScan mediaDbScan) {
        // A new instance replaces the old one on every call while the thread is reused, so scans
        // already queued keep their own scanner and listener.
        instance = new AsyncMediaDbScanExecutor(context, mediaDbScan);
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    public static synchronized AsyncMediaDbScanExecutor getInstance() {
        return instance;
    }

    public static synchronized void shutdownThumbLoder() {
        if (executor != null) {
            // shutdown lets queued scans finish and still post their results, but accepts no new
            // work.
            executor.shutdown();
        }
        // Afterwards getInstance returns null, and execute on an old instance cannot run until
        // initThumbLoader is called again.
        executor = null;
        instance = null;
    }

    public void setOnMediaDbScanListener(OnMediaDbScanListener listener) {
        this.listener = listener;
    }

    public void execute() {
        final Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final MediaBucket result = mediaDbScan.scan(context);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The result is stored before the listener runs, so the listener can read
                        // Constant.mediaBucket; the listener field is read only now, so one set
                        // after execute is still called.
                        Constant.mediaBucket = result;
                        if (listener != null) {
                            listener.onMediaDbScanFinish(result);
                        }
                    }
                });
            }
        });
    }
}
