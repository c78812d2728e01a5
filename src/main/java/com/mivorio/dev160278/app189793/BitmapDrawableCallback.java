package com.mivorio.dev160278.app189793;

import android.graphics.drawable.BitmapDrawable;

// Receives bitmaps loaded by ThumbnailLoader and DashboardImageLoader
public interface BitmapDrawableCallback {
	/**
	 * Invoked on the main thread, with a drawable wrapping the loaded bitmap.
	 */
	public void onLoaded(BitmapDrawable drawable);
}
