/*
 * Callback run when a media scan finishes, receiving the resulting MediaBucket.
 */
package com.bramerel.collage.familyphoto.other;

public interface OnMediaDbScanListener {
	void onMediaDbScanFinish(MediaBucket mediaBucket);
}
