package com.mivorio.dev160278.app189793;

import android.graphics.drawable.Drawable;

// Receives drawables loaded by ImageLoader
public interface DrawableCallback {
	/**
	 * Invoked through the loader's handler, with a drawable wrapping the loaded bitmap.
	 */
	public void onLoaded(Drawable drawable);
}
