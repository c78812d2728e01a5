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
		pending.add(request);
		// Startup thread if it is not running
		if (this.loaderThread.getState() == Thread.State.NEW) {
			this.loaderThread.start();
		} else if (this.loaderThread.getState() == Thread.State.TERMINATED) {
			this.loaderThread = new Thread(this.loaderTask);
			this.loaderThread.start();
		}
		// immediate return
		return null;
	}
	
}
