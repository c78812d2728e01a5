/*
 * Puts a loaded drawable into an ImageView only while the view still carries the request's key as
 * a String tag, compared ignoring case, and then clears the tag, so a recycled view re-tagged for
 * another file is left alone.
 */
package com.mivorio.dev160278.app189793;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

// Optional callback implementation for rendering Drawable objects directly in an ImageView
public final class BitmapViewCallback implements BitmapDrawableCallback {
	/**
	 * Held softly so a pending load lets the view be collected under memory pressure.
	 */
	private final SoftReference viewRef;
	private final String requestKey;
	
	public BitmapViewCallback(ImageView view, String key) {
		super();
		this.viewRef = new SoftReference(view);
		this.requestKey = key;
	}
	
	@Override
	public final void onLoaded(BitmapDrawable drawable) {
		final ImageView view = (ImageView)viewRef.get();
		if (view != null) {
			final Object tag = view.getTag();
			if (tag instanceof String) {
				String currentKey = (String)tag;
				if (currentKey.equalsIgnoreCase(this.requestKey)) {
					view.setImageDrawable(drawable);
					view.setTag(null);
				}
			}
		}
	}
}
