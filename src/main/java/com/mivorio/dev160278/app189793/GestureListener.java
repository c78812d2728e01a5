/*
 * Receives each two-pointer move; true makes it the detector's baseline.
 */
package com.mivorio.dev160278.app189793;

public interface GestureListener {
	public boolean onGesture(TwoFingerGestureDetector twoFingerZoomDetector);
}
