/*
 * BitmapDownloader passes this stream to BitmapFactory; skip returns fewer than n bytes only when
 * the stream ends.
 */
package com.mivorio.dev160278.app189793;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

// skips fully, reading a byte whenever the underlying skip makes no progress
final class SkippingInputStream extends FilterInputStream {
	public SkippingInputStream(InputStream in) {
		super(in);
	}

	@Override
	public long skip(long n) throws IOException {
		long totalBytesSkipped = 0L;
		while (totalBytesSkipped < n) {
			long bytesSkipped = in.skip(n - totalBytesSkipped);
			if (bytesSkipped == 0L) {
				// For n=10, an inner skip of 4 and then of 0 reads one byte, which makes 5 so far,
				// and the loop continues.
				int b = read();
				if (b < 0) {
					break;
				} else {
					bytesSkipped = 1;
				}
			}
			totalBytesSkipped += bytesSkipped;
		}
		return totalBytesSkipped;
	}
}
