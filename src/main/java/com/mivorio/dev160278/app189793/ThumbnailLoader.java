/*
 * Keeps one loader for the whole process, built on the application context. load answers from the
 * memory cache when it can. Otherwise it appends the request to a shared queue and, if no worker
 * is marked running, starts a new thread on the holder; callbacks get their results on the main
 * thread through the handler. In load the flag and the queue change together under the queue's
 * lock, so two callers can't both start a worker.
 */
package com.mivorio.dev160278.app189793;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Loads asset images in the background into a memory cache, one request after another; results
 * reach their callbacks on the main thread. Subclasses change only where a bitmap comes from.
 */
public class ThumbnailLoader {
	private static ThumbnailLoader instance = null;

	final Context context;
	final ImageCache cache = new MemoryImageCache();
	final Handler handler = new Handler(Looper.getMainLooper());
	final ArrayList queue = new ArrayList();
	// guarded by queue: whether the holder's thread is working the queue
	boolean running = false;
	private final ImageLoaderHolder holder = new ImageLoaderHolder(this);

	ThumbnailLoader(Context context) {
		// The application context is kept so the shared loader does not hold on to whichever
		// activity asked first.
		this.context = context.getApplicationContext();
	}

	/**
	 * Only the first caller's context is used; later contexts are ignored.
	 */
	public static synchronized ThumbnailLoader getInstance(Context context) {
		if (instance == null) {
			instance = new ThumbnailLoader(context);
		}
		return instance;
	}

	/**
	 * Returns the cached image at once, or null after queuing the request for the callback.
	 */
	@SuppressWarnings("unchecked")
	public final BitmapDrawable load(String key, BitmapDrawableCallback callback) {
		if (cache.contains(key)) {
			final Bitmap bitmap = cache.get(key);
			// A key can be reported as present yet give no bitmap; that case falls through and is
			// queued like a miss.
			if (bitmap != null) {
				return new BitmapDrawable(context.getResources(), bitmap);
			}
		}
		synchronized (queue) {
			queue.add(new ImageRequest(key, callback));
			if (!running) {
				running = true;
				new Thread(holder).start();
			}
		}
		// Null is also returned to callers that pass a null callback, so an uncached key gives
		// them nothing back.
		return null;
	}

	// decodes the asset file at the given path, or gives null
	Bitmap decode(String key) {
		try {
			final InputStream in = context.getAssets().open(key);
			try {
				// Undecodable data yields null from BitmapFactory, as a missing asset does through
				// the catch; the stream is closed either way.
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}
}
