/*
 * Drains the loader's shared queue on a background thread. Each request is taken under the queue's
 * lock and decoded, unless the cache already holds a bitmap for its key. The result is then handed
 * to the main thread through the loader's handler.
 */
package com.mivorio.dev160278.app189793;

import android.graphics.Bitmap;

/**
 * Works a loader's queue on its background thread, in order, and stops when the queue is empty.
 * A bitmap that cannot be decoded gets no callback.
 */
final class ImageLoaderHolder implements Runnable {
	final ThumbnailLoader imageLoader;

	ImageLoaderHolder(ThumbnailLoader imageLoader) {
		this.imageLoader = imageLoader;
	}

	@Override
	public final void run() {
		while (true) {
			final ImageRequest request;
			synchronized (imageLoader.queue) {
				if (imageLoader.queue.isEmpty()) {
					// running is cleared while the lock is still held, so the empty check and the
					// flag change happen as one step for anyone else who takes that lock.
					imageLoader.running = false;
					return;
				}
				request = (ImageRequest) imageLoader.queue.remove(0);
			}
			// A key that is present with a null value is decoded again, just like a missing key.
			if (!imageLoader.cache.contains(request.url) || imageLoader.cache.get(request.url) == null) {
				final Bitmap bitmap = imageLoader.decode(request.url);
				if (bitmap == null) {
					// A failed decode is skipped, and the loop goes on with the next request.
					continue;
				}
				imageLoader.cache.put(request.url, bitmap);
			}
			// dispatch delivery to main thread
			imageLoader.handler.post(new CachedImageDelivery(this, request));
		}
	}
}
