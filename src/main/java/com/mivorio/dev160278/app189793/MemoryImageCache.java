/*
 * Holds bitmaps through soft references, so the collector may free them under memory pressure, and
 * contains then stays true while get returns null. get needs a key for which contains is true.
 */
package com.mivorio.dev160278.app189793;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public final class MemoryImageCache implements ImageCache {
	private final HashMap map;
	
	public MemoryImageCache() {
		map = new HashMap(); 
	}

	@Override
	public final Bitmap get(String key) {
		return (Bitmap)((SoftReference)map.get(key)).get();
	}

	@Override
	public final boolean contains(String key) {
		return map.containsKey(key);
	}

	@Override
	public final void put(String key, Bitmap value) {
		map.put(key, new SoftReference(value));
	}

}
