package com.bramerel.collage.familyphoto.asynk;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bramerel.collage.familyphoto.other.MediaItem;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads photo thumbnails off the main thread while a picker is visible. An ImageView gets its
 * thumbnail only if it still shows the same item when the load ends.
 */
public class AsyncThumbnailLoader {
    private static ExecutorService executor;

    public interface OnThumbnailLoaded {
        void thumbnailLoaded(MediaItem item, Bitmap bitmap);
    }

    /**
     * Starts the loader; does nothing when it already runs.
     */
    public static synchronized void initThumbLoader() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(2);
        }
    }

    public static synchronized void shutdownThumbLoder() {
        if (executor != null) {
            executor.shutdownNow();
        }
        executor = null;
    }

    /**
     * Tags the view with the item and, when the loader runs, decodes the thumbnail in the
     * background; the callback runs on the main thread before the view is set.
     */
    public static synchronized void loadThumbnail(Context context, final MediaItem item, final int size,
                                                  final ImageView view, final OnThumbnailLoaded callback) {
        view.setTag(item);
        if (executor == null) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        final Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap;
                try {
                    bitmap = item.getThumbnail(appContext, size);
                } catch (RuntimeException e) {
                    return;
                }
                if (bitmap == null || Thread.currentThread().isInterrupted()) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.thumbnailLoaded(item, bitmap);
                        }
                        if (view.getTag() == item) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }
}
