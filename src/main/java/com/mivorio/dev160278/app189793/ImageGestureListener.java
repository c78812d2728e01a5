package com.mivorio.dev160278.app189793;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * The gesture listener used by {@link ImageViewTouch}. Handles taps, double taps,
 * scrolling, flinging and long presses on the image.
 */
final class ImageGestureListener
        extends GestureDetector.SimpleOnGestureListener {
    /**
     * The ImageViewTouch this has been instantiated from.
     */
    final ImageViewTouch touchView;

    /**
     * Instantiates a new image gesture listener.
     *
     * @param touch
     *            the to be used {@code ImageViewTouch} instance.
     */
    ImageGestureListener(final ImageViewTouch touch) {
        // The listener keeps this view to drive zoom, pan and click handling on it.
        super();
        touchView = touch;
    }

    /**
     * Passes the tap to the click handler of the view.
     *
     * @param motionEvent
     *            the motion event that signals the tap
     * @return true if the event has been handled
     */
    @Override
    public final boolean onSingleTapConfirmed(final MotionEvent motionEvent) {
        // True when the view's click handling took the tap; otherwise the default result is
        // returned.
        boolean result = true;
        if (!touchView.performClick()) {
            result = super.onSingleTapConfirmed(motionEvent);
        }
        return result;
    }

    /**
     * Calculates the appropriate zoom level for a double tap event and
     * zooms to it.
     *
     * @param motionEvent
     *            the motion event which signals the double tap
     * @return true if the event should be handled
     */
    @Override
    public final boolean onDoubleTap(final MotionEvent motionEvent) {
        final float currentScale = touchView.getScale();
        final float tapScale = touchView.computeDoubleTapScale(currentScale, touchView.getMaxZoom());
        // Clamps the target to the range 0.9 to max zoom. With max zoom 3, a computed 5 becomes 3
        // and a computed 0.5 becomes 0.9.
        final float targetZoom = Math.min(touchView.getMaxZoom(), Math.max(tapScale, 0.9F));

        // Stored first because ZoomCallback multiplies scaleFactor, so a later pinch scales from
        // this zoom.
        touchView.scaleFactor = targetZoom;
        touchView.zoomTo(targetZoom, motionEvent.getX(), motionEvent.getY(), 200.0F);
        touchView.invalidate();
        return super.onDoubleTap(motionEvent);
    }

    /**
     * Moves the image by the scrolled distance, unless a pinch is in progress
     * or the image is not zoomed.
     *
     * @param motionEvent1
     *            the first motion event which signals the start of the scroll
     * @param motionEvent2
     *            the last motion event before the scroll stopped
     * @param distanceX
     *            current scroll offset in direction X
     * @param distanceY
     *            current scroll offset in direction Y
     * @return true if the event should be handled
     */
    @Override
    public final boolean onScroll(final MotionEvent motionEvent1,
            final MotionEvent motionEvent2, final float distanceX,
            final float distanceY) {
        boolean result = false;
        // Either event can be null, and then there is nothing to pan.
        if ((null == motionEvent1) || (null == motionEvent2)) {
            return result;
        }

        // Drags with more than one finger belong to the pinch, not to panning.
        if (motionEvent1.getPointerCount() > 1
                || motionEvent2.getPointerCount() > 1) {
            return result;
        }

        if (touchView.scaleDetector.isInProgress()) {
            return result;
        }

        // At a scale of exactly 1 the image is not zoomed, so the drag is ignored.
        if (touchView.getScale() == 1f) {
            return result;
        }

        // The distances are the previous position minus the current one, so they are negated to
        // move the image with the finger.
        touchView.moveBy(-distanceX, -distanceY);
        touchView.invalidate();

        result = super.onScroll(motionEvent1, motionEvent2, distanceX, distanceY);
        return result;
    }

    /**
     * Scrolls the image by a third of the fling velocities.
     *
     * @param motionEvent1
     *            the first motion event which signals the fling animation
     * @param motionEvent2
     *            the second motion event which signals the fling animation
     * @param velocityX
     *            the velocity for the fling on axis x
     * @param velocityY
     *            the velocity for the fling on axis y
     * @return true if the event should be handled, the callback will then quit without any further processing.
     */
    @Override
    public final boolean onFling(final MotionEvent motionEvent1,
            final MotionEvent motionEvent2, final float velocityX,
            final float velocityY) {
        boolean result = false;
        // Either event can be null, as in onScroll, and then there is nothing to fling.
        if ((null == motionEvent1) || (null == motionEvent2)) {
            return result;
        }
        if ((motionEvent1.getPointerCount() > 1)
                || (motionEvent2.getPointerCount() > 1)) {
            return result;
        }
        if (touchView.scaleDetector.isInProgress()) {
            return result;
        }

        // A third of the velocity is used. For example, 1500 px/s becomes a 500 scroll.
        touchView.smoothScrollBy(velocityX / 3, velocityY / 3);
        touchView.invalidate();

        result = super.onFling(motionEvent1, motionEvent2, velocityX, velocityY);
        return result;
    }

    /**
     * This is basically fired when a touch-and-hold event is detected.
     *
     * @param motionEvent
     *            the motion event which signals the long click
     */
    @Override
    public final void onLongPress(final MotionEvent motionEvent) {
        super.onLongPress(motionEvent);
        // ZoomCallback sets this flag, so a long press during a pinch does not fire a long click.
        if (!touchView.scaleGestureStarted) {
            touchView.performLongClick();
            ImageViewTouch.onLongPressPerformed();
        }
    }
}
