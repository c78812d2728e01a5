/*
 * Delivers a loaded icon to an ImageView only while the view's tag still holds the same row
 * position. The view is held through a SoftReference, so the pending load holds it only softly,
 * and a reference that has been cleared just drops the result.
 */
package com.mivorio.dev160278.app189793;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

// Renders a dashboard icon in its ImageView while the view's tag still holds the row's position
public final class IndexedImageCallback implements BitmapDrawableCallback {
	private final SoftReference viewRef;
	private final int position;

	public IndexedImageCallback(ImageView view, int position) {
		super();
		this.viewRef = new SoftReference(view);
		this.position = position;
	}

	@Override
	public final void onLoaded(BitmapDrawable drawable) {
		final ImageView view = (ImageView)viewRef.get();
		if (view != null) {
			final Object tag = view.getTag();
			// A recycled row carries another position, and a null tag means it shows its image.
			if (tag instanceof Integer && ((Integer)tag).intValue() == this.position) {
				view.setImageDrawable(drawable);
				// Once the tag is cleared, a later delivery for the same position no longer
				// matches and is ignored.
				view.setTag(null);
			}
		}
	}
}
