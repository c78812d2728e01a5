/*
 * Feeds every touch to two detectors. A TwoFingerGestureDetector reports span steps to onGesture,
 * which turns each step into a span ratio and passes it, with the focus, to a ZoomCallback. A
 * GestureDetector driven by an ImageGestureListener handles the single-finger gestures. A new
 * touch clears scaleGestureStarted before either detector sees it.
 */
package com.mivorio.dev160278.app189793;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * An {@link ImageViewTouchBase} driven by touch: a tap clicks, a double tap and a two-finger
 * spread or pinch zoom, a drag pans, a fling scrolls and a long press long-clicks.
 */
public class ImageViewTouch extends ImageViewTouchBase implements GestureListener {

    /**
     * Detects the two-finger zoom.
     */
    final TwoFingerGestureDetector scaleDetector;

    /**
     * Set once a two-finger zoom began; cleared when a new touch begins.
     */
    boolean scaleGestureStarted = false;

    /**
     * Detects taps, double taps, drags, flings and long presses.
     */
    private final GestureDetector gestureDetector;

    /**
     * Zooms for each step of the two-finger zoom.
     */
    private final OnScaleListener scaleListener;

    /**
     * Instantiates a new image view touch.
     *
     * @param context the context.
     * @param attrs the view attributes.
     */
    public ImageViewTouch(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new ImageGestureListener(this));
        scaleDetector = new TwoFingerGestureDetector(context, this);
        scaleListener = new ZoomCallback(this);
    }

    /**
     * Hook called after a long press performed the long click.
     */
    static void onLongPressPerformed() {
    }

    /**
     * Turn a step of the two-finger zoom into a zoom by the ratio of the spans.
     */
    @Override
    public boolean onGesture(final TwoFingerGestureDetector detector) {
        // The ratio is taken against the previous step, not the start of the gesture. For example,
        // spans of 200 and then 220 pixels give 1.1, so successive steps multiply.
        return scaleListener.onScale(detector.getCurrentSpan() / detector.getPreviousSpan(),
            detector.focusX, detector.focusY);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Cleared before the detectors run, so anything that sets it while this down event is
            // handled keeps its value.
            scaleGestureStarted = false;
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Always claims the event, whatever the detectors made of it, so the view keeps receiving
        // the rest of the gesture.
        return true;
    }
}
