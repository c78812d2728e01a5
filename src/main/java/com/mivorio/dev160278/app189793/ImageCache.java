/*
 * Bitmap store keyed by URL; the loaders call contains before get.
 */
package com.mivorio.dev160278.app189793;

import android.graphics.Bitmap;

public interface ImageCache {

	public Bitmap get(String key);

	public void put(String key, Bitmap value);

	public boolean contains(String key);
}
