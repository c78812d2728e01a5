/*
 * One queued load: the URL to fetch and the callback that awaits it.
 */
package com.mivorio.dev160278.app189793;

final class PendingImageRequest {
	public String url;
	public DrawableCallback callback;
	final ImageLoader imageLoader;

	PendingImageRequest(ImageLoader imageLoader) {
		this.imageLoader = imageLoader;
	}
}
