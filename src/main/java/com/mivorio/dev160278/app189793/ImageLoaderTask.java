/*
 * Drains the loader's pending list on a background thread until it finds the list empty, and the
 * shared lock on the task keeps a replacement thread from looping alongside one that is still
 * finishing. Cached requests are delivered through the handler; others are downloaded, cached and
 * delivered, and failed downloads get no callback.
 */
package com.mivorio.dev160278.app189793;

import android.graphics.Bitmap;

final class ImageLoaderTask implements Runnable {

	final ImageLoader loader;
	
	ImageLoaderTask(ImageLoader loader) {
		this.loader = loader;
	}
	
	@Override
	public final void run() {
		synchronized (this) {
			while (true) {
				final PendingImageRequest request;
				synchronized (loader.pending) {
					if (loader.pending.isEmpty()) {
						loader.running = false;
						return;
					}
					request = (PendingImageRequest) loader.pending.remove(0);
				}
				if (loader.cache.contains(request.url) && loader.cache.get(request.url) != null) {
					// cached: deliver bitmap to callback if required
					// dispatch delivery to main thread
					loader.handler.post(new CachedBitmapDelivery(this, request));
				} else {
					final Bitmap bitmap = BitmapDownloader.download(request.url);
					if (bitmap != null) {
						loader.cache.put(request.url, bitmap);
						loader.handler.post(new DownloadedBitmapDelivery(this, request, bitmap));
					}
				}
			}
		}
	}
}
