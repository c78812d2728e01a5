/*
 * Runnable posted to the loader's handler for a request already in cache; it rereads the bitmap on
 * that thread and passes it to the callback, delivering nothing if the soft reference was cleared
 * in the meantime.
 */
package com.mivorio.dev160278.app189793;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

final class CachedBitmapDelivery implements Runnable {
	final ImageLoaderTask task;
	final PendingImageRequest request;
	
	CachedBitmapDelivery(ImageLoaderTask task, PendingImageRequest request) {
		this.task = task;
		this.request = request;
	}

	@Override
	public final void run() {
		// deliver bitmap to callback if required
		if (request.callback != null) {
			Bitmap bitmap = this.task.loader.cache.get(request.url);
			if (bitmap != null) {
				request.callback.onLoaded(new BitmapDrawable(bitmap));
			}
		}		
	}
}
