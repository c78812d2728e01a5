/*
 * Runnable posted after a download that hands the fetched bitmap to the request's callback; it
 * carries the bitmap itself, so a cleared cache entry cannot stop delivery.
 */
package com.mivorio.dev160278.app189793;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

final class DownloadedBitmapDelivery implements Runnable {
	final PendingImageRequest request;
	final ImageLoaderTask task;
	final Bitmap bitmap;
	
	DownloadedBitmapDelivery(ImageLoaderTask task, PendingImageRequest request, Bitmap bitmap) {
		this.task = task;
		this.request = request;
		this.bitmap = bitmap;
	}

	@Override
	public final void run() {
		// deliver bitmap to callback if required
		if (request.callback != null) {
			request.callback.onLoaded(new BitmapDrawable(bitmap));
		}		

	}

}
