/*
 * Accepts every move, so the detector rebaselines on each one.
 */
package com.mivorio.dev160278.app189793;

public class DefaultGestureListener implements GestureListener {

	@Override
	public boolean onGesture(TwoFingerGestureDetector twoFingerZoomDetector) {
		return true;
	}

}
