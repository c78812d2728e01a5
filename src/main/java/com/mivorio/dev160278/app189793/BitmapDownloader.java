/*
 * Fetches an image over a blocking URL connection and decodes it with BitmapFactory. It returns
 * null when the URL is malformed, the connection or read fails, or the bytes do not decode.
 * ImageLoaderTask calls it on its own thread.
 */
package com.mivorio.dev160278.app189793;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class BitmapDownloader {
	private static final String TAG = BitmapDownloader.class.getName();

	public static Bitmap download(String url) {
		return downloadBitmap(url);
	}
	
	private static Bitmap downloadBitmap(String url) {
	    Bitmap bitmap = null;
	    InputStream in = null;
	    SkippingInputStream sin = null;
	    try {
	        final URLConnection urlConn = new URL(url).openConnection();
			urlConn.connect();
	        in = urlConn.getInputStream();
	        // Wrapping the stream makes every skip the decoder asks for advance the full distance
	        // unless the stream ends.
	        sin = new SkippingInputStream(in); 
	        bitmap = BitmapFactory.decodeStream(sin);
	    } catch (MalformedURLException e) {
	    } catch (IOException e) {
	    } finally {
	    	try {
		        if (in != null) {
		            in.close();
		        }
		        if (sin != null) {
		        	sin.close();
		        }
	    	} catch (IOException e) {
	    	}
	    }
	    return bitmap;
	}
}
