package com.mivorio.dev160278.app189793;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Every event passed to initGesture must carry at least two pointers, and prevEvent must already
 * be set.
 */
public final class TwoFingerGestureDetector {
	// Internal members
	Context context;
	GestureListener listener;
	// Edge slop fetched from ViewConfiguration
	float edgeSlop;

	float prevRawX;
	float prevRawY;

	float pressureSum;
	float prevPressureSum;

	boolean active;
	boolean inProgress;

	MotionEvent prevEvent;
	MotionEvent currEvent;
	private float currSpan;
	private float prevSpan;
	float lastFocusDelta;
	private float currSpanX;
	private float currSpanY;
	private float prevSpanX;
	private float prevSpanY;
	float focusX;
	float focusY;
	long timeDelta;

	// Constructor, requires a context (the owning view's context) and a gesture listener to deliver events to
	public TwoFingerGestureDetector(Context context, GestureListener listener) {
		final ViewConfiguration configuration = ViewConfiguration.get(context);
		this.context = context;
		this.listener = listener;
		this.edgeSlop = configuration.getScaledEdgeSlop();
	}

	static float getAverageX(MotionEvent event) {
		final float rawXDelta = event.getRawX() - event.getX();
		return rawXDelta + event.getX(1);
	}

	static float getAverageY(MotionEvent event) {
		final float rawYDelta = event.getRawY() - event.getY();
		return rawYDelta + event.getY(1);
	}

	// API to access getCurrentSpan
	public final float getCurrentSpan() {
		// -1 marks the span as not yet computed, and initGesture resets it for each event. For
		// example, spans of 3 and 4 give 5.
		if (this.currSpan == -1.0f) {
			this.currSpan = (float) Math.sqrt(this.currSpanX * this.currSpanX + this.currSpanY * this.currSpanY);
		}
		return this.currSpan;
	}
	
	// API to access getPreviousSpan
	public final float getPreviousSpan() {
		// This uses the same lazy -1 marker for the previous event's span.
		if (this.prevSpan == -1.0f) {
			this.prevSpan = (float) Math.sqrt(this.prevSpanX * this.prevSpanX + this.prevSpanY * this.prevSpanY);
		}
		return this.prevSpan;
	}
	
	// records spans, focus, timing and pressure of a two-pointer event relative to the previous event
	final void initGesture(MotionEvent event) {
		// The old copy is recycled before a new one is obtained, because obtain returns a pooled
		// copy that the holder must release.
		if (this.currEvent != null) {
			this.currEvent.recycle();
		}
		this.currEvent = MotionEvent.obtain(event);
		// invalidate cached span data
		this.currSpan = -1.0F;
		this.prevSpan = -1.0F;
		this.lastFocusDelta = -1.0F;
		// fetch data from the previous motion event
		final MotionEvent previous = this.prevEvent;
		final float prevX0 = previous.getX(0);
		final float prevY0 = previous.getY(0);
		final float prevX1 = previous.getX(1);
		final float prevY1 = previous.getY(1);
		// fetch position data from the initializing event
		final float currEventX0 = event.getX(0);
		final float currEventY0 = event.getY(0);
		final float currEventX1 = event.getX(1);
		final float currEventY1 = event.getY(1);
		// calculate x and y spans of the current and previous events
		float currSpanX = currEventX1 - currEventX0;
		final float currSpanY = currEventY1 - currEventY0;
		this.prevSpanX = prevX1 - prevX0;
		this.prevSpanY = prevY1 - prevY0;
		this.currSpanX = currSpanX;
		this.currSpanY = currSpanY;
		// calculate the current focus and timing
		this.focusX = currEventX0 + (currSpanX * 0.5f);
		this.focusY = currEventY0 + (currSpanY * 0.5f);
		// Milliseconds between the previous event and this one.
		this.timeDelta = event.getEventTime() - previous.getEventTime();
		// calculate pressure data
		this.pressureSum = event.getPressure(0) + event.getPressure(1);
		this.prevPressureSum = previous.getPressure(0) + previous.getPressure(1);
	}

	// whether a two-finger gesture is under way
	public final boolean isInProgress() {
		return this.inProgress;
	}

	// starts a gesture when a second pointer goes down, reports each two-pointer move to the
	// listener, and ends the gesture when a pointer goes up or the touch is cancelled
	public final boolean onTouchEvent(MotionEvent event) {
		final int action = event.getActionMasked();
		if (!this.inProgress) {
			if (action == MotionEvent.ACTION_POINTER_DOWN && event.getPointerCount() == 2) {
				resetState();
				this.prevEvent = MotionEvent.obtain(event);
				initGesture(event);
				this.active = true;
				this.inProgress = true;
			}
		} else if (action == MotionEvent.ACTION_MOVE) {
			initGesture(event);
			// The previous event moves on only when the listener took the step, so that small
			// steps add up.
			if (this.listener.onGesture(this)) {
				this.prevEvent.recycle();
				this.prevEvent = MotionEvent.obtain(event);
			}
		} else if (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP
				|| action == MotionEvent.ACTION_CANCEL) {
			resetState();
		}
		return true;
	}

	// reset gesture recognition after processing a gesture or on certain invalidating events
	final void resetState() {
		// Both copies came from MotionEvent.obtain, so they are recycled and then nulled to avoid
		// reuse or a double recycle.
		if (this.prevEvent != null) {
			this.prevEvent.recycle();
			this.prevEvent = null;
		}
		if (this.currEvent != null) {
			this.currEvent.recycle();
			this.currEvent = null;
		}
		this.active = false;
		this.inProgress = false;
	}

}
