/*
 * Runnable that looks up the request's url in the holder's image loader cache and hands a
 * BitmapDrawable to the request's callback, doing nothing when there is no callback or no bitmap.
 */
package com.mivorio.dev160278.app189793;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

final class CachedImageDelivery implements Runnable {
	final ImageRequest request;
	final ImageLoaderHolder holder;
	
	CachedImageDelivery(ImageLoaderHolder holder, ImageRequest request) {
		this.holder = holder;
		this.request = request;
	}

	@Override
	public final void run() {
		final BitmapDrawableCallback callback = request.callback;
		if (callback != null) {
			final Bitmap bitmap = this.holder.imageLoader.cache.get(request.url);
			if (bitmap != null) {
				callback.onLoaded(new BitmapDrawable(bitmap));
			}
		}
	}
}
