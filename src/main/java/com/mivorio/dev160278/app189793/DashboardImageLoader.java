/*
 * Decodes dashboard icons in the background by reusing ThumbnailLoader's queue and cache, with
 * each icon's array position turned into a string key. getInstance keeps one shared loader. load
 * converts the position to that key, and decode, run on the loader's worker, parses the key back
 * into an index and decodes the resource stored there.
 */
package com.mivorio.dev160278.app189793;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

/**
 * Loads the dashboard icons of R.array.activity_icons by position, in the background.
 */
public final class DashboardImageLoader extends ThumbnailLoader {
	private static DashboardImageLoader instance = null;

	private DashboardImageLoader(Context context) {
		super(context);
	}

	/**
	 * Synchronized so that two first calls cannot build two loaders; later calls return the first
	 * loader, whatever context they pass.
	 */
	public static synchronized DashboardImageLoader getInstance(Context context) {
		if (instance == null) {
			instance = new DashboardImageLoader(context);
		}
		return instance;
	}

	public final Drawable load(int position, IndexedImageCallback callback) {
		return load(String.valueOf(position), callback);
	}

	// decodes the icon at the position that the key holds
	@Override
	Bitmap decode(String key) {
		final TypedArray icons = context.getResources().obtainTypedArray(R.array.activity_icons);
		// Parses the key back into the position that load wrote; 0 is the default returned when
		// that slot holds no resource.
		final int iconId = icons.getResourceId(Integer.parseInt(key), 0);
		// The typed array is released as soon as the id has been read, before the slower decode.
		icons.recycle();
		return BitmapFactory.decodeResource(context.getResources(), iconId);
	}
}
