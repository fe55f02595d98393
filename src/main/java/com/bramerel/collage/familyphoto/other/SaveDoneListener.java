/*
 * Reports the end of an image save: the file's path and Uri, or the exception that stopped it.
 */
package com.bramerel.collage.familyphoto.other;

import android.net.Uri;

public interface SaveDoneListener {
    void onSaveDone(String path, Uri uri);

    void onSavingException(Exception e);
}
