package com.mivorio.dev160278.app189793;

/**
 * Runs a zoom animation on the containing {@code ImageViewTouchBase}.
 *
 * @see ImageViewTouchBase
 */
final class ZoomAnimation implements Runnable {

    /**
     * The imageView to be zoomed.
     */
    final ImageViewTouchBase imageView;

    /**
     * The duration.
     */
    final float duration;

    /**
     * The start time of the zoom.
     */
    final long startTime;

    /**
     * The start scale.
     */
    final float startScale;

    /**
     * The scale change per millisecond.
     */
    final float scaleDelta;

    /**
     * The x coordinate of the zoom center point.
     */
    final float centerX;

    /**
     * The y coordinate of the zoom center point.
     */
    final float centerY;

    /**
     * Instantiates a new zoom animation.
     *
     * @param imageView
     *            the imageView to zoom
     * @param duration
     *            the duration
     * @param startTime
     *            the start time
     * @param startScale
     *            the start scale factor
     * @param scaleIncrement
     *            the scale increment per millisecond
     * @param targetX
     *            the target x coordinate for the zoom center
     * @param targetY
     *            the target y coordinate for the zoom center
     */
    ZoomAnimation(final ImageViewTouchBase imageView, final float duration,
                  final long startTime, final float startScale,
                  final float scaleIncrement, final float targetX,
                  final float targetY) {
        this.imageView = imageView;
        this.duration = duration;
        this.startTime = startTime;
        this.startScale = startScale;
        this.scaleDelta = scaleIncrement;
        this.centerX = targetX;
        this.centerY = targetY;
    }

    /**
     * Run a zoom animation step.
     *
     * @see Runnable#run()
     */
    @Override
    public void run() {
        // startTime must come from System.currentTimeMillis too, or the elapsed time is
        // meaningless.
        final long        now = System.currentTimeMillis();
        // Capping at the duration keeps a late frame from overshooting the end scale and lets the
        // chain stop.
        final float   currentMs = Math.min(duration, (float) (now - startTime));
        // The scale grows linearly. Start 1 with 0.005 per ms over 200 ms ends at 2.
        final float   newScale = startScale + (scaleDelta * currentMs);
        imageView.zoomTo(newScale, centerX, centerY);
        if (currentMs < duration) {
            // Reposts until the step at currentMs == duration, which ends the chain.
            imageView.handler.post(this);
        }
    }
}
