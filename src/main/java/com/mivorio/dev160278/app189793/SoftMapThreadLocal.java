/*
 * Gives each thread its own empty HashMap behind a SoftReference, which DateFormatCache replaces
 * when the reference is cleared.
 */
package com.mivorio.dev160278.app189793;

import java.lang.ref.SoftReference;
import java.util.HashMap;

final class SoftMapThreadLocal extends ThreadLocal {
	@Override
	@SuppressWarnings("unchecked")
	protected Object initialValue() {
		return new SoftReference(new HashMap());
	}
}
