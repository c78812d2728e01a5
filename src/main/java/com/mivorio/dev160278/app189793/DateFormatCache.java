package com.mivorio.dev160278.app189793;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

// per-thread cache of SimpleDateFormat instances, keyed by pattern
final class DateFormatCache {
	private static final ThreadLocal formatters = new SoftMapThreadLocal();
	
	// helper function for fetching SimpleDateFormat instances from the cache, by pattern and locale
	@SuppressWarnings("unchecked")
	public static SimpleDateFormat getFormat(String pattern, boolean isLocalized) {
		// Each thread gets its own map because SimpleDateFormat is not thread-safe. The soft
		// reference lets the map be reclaimed under memory pressure, which the null check below
		// handles.
		final SoftReference ref = (SoftReference)formatters.get();
		Map map = (Map)ref.get();
		// init formatters map if needed
		if (map == null) {
			map = new HashMap();
			formatters.set(new SoftReference(map));
		}
		// fetch cached or instantiate formatter
		SimpleDateFormat format = (SimpleDateFormat)map.get(pattern);
		if (format == null) {
			if (isLocalized) {
				format = new SimpleDateFormat(pattern, Locale.getDefault());
			} else {
				format = new SimpleDateFormat(pattern, Locale.US);
			}
			// always set to UTC
			format.setTimeZone(TimeZone.getTimeZone("UTC"));
			map.put(pattern, format);
		}
		return format;
	}
}
