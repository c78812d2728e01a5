/*
 * Sets a loaded drawable on a softly held ImageView when the view's String tag matches the key
 * ignoring case or is null, then clears the tag so that later loads for the view are accepted.
 */
package com.mivorio.dev160278.app189793;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class DrawableViewCallback implements DrawableCallback {
	private final SoftReference viewRef;
	private final String requestKey;
	
	public DrawableViewCallback(ImageView view, String key) {
		super();
		this.viewRef = new SoftReference(view);
		this.requestKey = key;
	}
	
	@Override
	public final void onLoaded(Drawable drawable) {
		final ImageView view = (ImageView)viewRef.get();
		if (view != null) {
			final String tag = (String)view.getTag();
			if (tag == null || tag.equalsIgnoreCase(this.requestKey)) {
				view.setImageDrawable(drawable);
				view.setTag(null);
			}
		}
	}
}
