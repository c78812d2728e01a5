package com.mivorio.dev160278.app189793;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import java.util.ArrayList;

public class ImageLoader {
	private static final String TAG = ImageLoader.class.getName();

	final ImageCache cache;
	
	final Handler handler = new Handler();
	final ArrayList pending;
	// guarded by pending: whether the loader task is still working the list
	boolean running;
	private final ImageLoaderTask loaderTask = new ImageLoaderTask(this); 
	private Thread loaderThread = new Thread(this.loaderTask);
	
	private ImageLoader(ImageCache cache) {
		this.cache = cache;
		this.pending = new ArrayList();
	}
	
	public static ImageLoader create() {
		return new ImageLoader(new MemoryImageCache());
	}
	
	public final Drawable load(String url, DrawableCallback callback) {
		// contains can be true after the soft reference is cleared, so a null bitmap falls through
		// to a new request.
		if (cache.contains(url)) {
			final Bitmap bitmap = cache.get(url);
			if (bitmap != null) {
				return new BitmapDrawable(bitmap);
			}
		}
		PendingImageRequest request = new PendingImageRequest(this);
		request.url = url;
		request.callback = callback;
		synchronized (pending) {
			pending.add(request);
			// Startup thread if it is not running, or if its task has already found the list empty
			if (this.loaderThread.getState() == Thread.State.NEW) {
				this.loaderThread.start();
			} else if (this.loaderThread.getState() == Thread.State.TERMINATED || !running) {
				this.loaderThread = new Thread(this.loaderTask);
				this.loaderThread.start();
			}
			running = true;
		}
		// immediate return
		return null;
	}
	
}
