/*
 * Pairs a cache key with the callback to be told when its bitmap is ready; both are fixed at
 * construction.
 */
package com.mivorio.dev160278.app189793;

/**
 * Queued in a ThumbnailLoader; url is the cache key, callback may be null.
 */
final class ImageRequest {
	final String url;
	final BitmapDrawableCallback callback;

	ImageRequest(String url, BitmapDrawableCallback callback) {
		this.url = url;
		this.callback = callback;
	}
}
