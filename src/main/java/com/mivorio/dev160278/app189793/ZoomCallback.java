package com.mivorio.dev160278.app189793;

/**
 * The scale listener that zooms the {@link ImageViewTouch} while pinching.
 */
final class ZoomCallback implements OnScaleListener {

    /**
     * The ImageViewTouch this has been instantiated from.
     */
    final ImageViewTouch touchView;

    /**
     * Instantiates a new zoom callback.
     *
     * @param touch the to be used {@code ImageViewTouch} instance.
     */
    ZoomCallback(final ImageViewTouch touch) {
        super();
        touchView = touch;
    }

    /**
     * Performs the zoom when a pinch is reported.
     *
     * @param scaleFactor
     *            the amount the content is to be scaled.
     * @param centerX
     *            the x coordinate of the center of the zoom.
     * @param centerY
     *            the y coordinate of the center of the zoom.
     * @return true, if successful.
     */
    @Override
    public final boolean onScale(final float scaleFactor, final float centerX,
                                   final float centerY) {
        // Set before zooming, so ImageGestureListener.onLongPress suppresses the long click once a
        // pinch began.
        touchView.scaleGestureStarted = true;

        // The pinch factor is applied to the stored zoom. A stored 2 times a pinch of 1.5 gives 3,
        // before clamping.
        final float   targetZoom = touchView.scaleFactor * scaleFactor;

        // Keep the zoom between 0.9 and the maximum zoom
        final float   remappedTargetZoom = Math.min(touchView.getMaxZoom(),
            Math.max(targetZoom, 0.9F));

        touchView.zoomTo(remappedTargetZoom, centerX, centerY);

        // Stores the applied zoom so the next pinch step multiplies from it.
        touchView.scaleFactor = Math.min(touchView.getMaxZoom(),
            Math.max(remappedTargetZoom, 0.9F));
        touchView.zoomDirection = 1;
        touchView.invalidate();
        return true;
    }

}
