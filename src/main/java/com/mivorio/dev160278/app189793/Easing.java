/*
 * Cubic ease-out from 0 at t=0 to b at t=c; for example, t=c/2 gives 0.875b.
 */
package com.mivorio.dev160278.app189793;

public final class Easing {
	// easeOutCubic (simple float implementation)
	public static final float easeOutCubic(float t, float b, float c) {
		t = t / c - 1f;
		return b * (t * t * t + 1f);
	}
}
