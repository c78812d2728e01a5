package com.mivorio.dev160278.app189793;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Animates the header scroll of a PullToRefreshBase.
 */
final class HeaderScrollAnimator implements Runnable {

    /**
     * The target view to be animated.
     */
    final PullToRefreshBase target;

    /**
     * Running flag.
     */
    private boolean running;

    /**
     * The start time for the animation.
     */
    private long startTime;

    /**
     * Current Animation offset.
     */
    private int currentOffset;

    /**
     * The handler to be used for the animation.
     */
    private final Handler handler;

    /**
     * The start offset for the header animation.
     */
    private final int startOffset;

    /**
     * The end offset for the header animation.
     */
    private final int endOffset;

    /**
     * The interpolator is used to smoothen the animation.
     */
    private final Interpolator interpolator;

    /**
     * Instantiates a new header scroll animator.
     *
     * @param target
     *            the pull-to-refresh base view to be animated.
     * @param handler
     *            the animation handler.
     * @param from
     *            the start offset.
     * @param to
     *            the end offset.
     */
    public HeaderScrollAnimator(final PullToRefreshBase target,
                                final Handler handler, final int from, final int to) {
        super();
        this.target = target;
        running = true;
        // -1 marks that the first run has not happened; that run only records the start time.
        startTime = -1L;
        currentOffset = -1;
        this.handler = handler;
        startOffset = from;
        endOffset = to;
        interpolator = new AccelerateDecelerateInterpolator();
    }

    /**
     * Running the animation on the passed view.
     *
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        // The first frame sets no scroll; movement starts on the next frame, 16 ms later.
        if (startTime == -1L) {
            startTime = System.currentTimeMillis();
        } else {
            // Progress in thousandths of the 190 ms animation
            final long normalizedTime = Math.max(
                Math.min((System.currentTimeMillis() - startTime) * 1000L
                                / 190L, 1000L), 0L);
            // AccelerateDecelerateInterpolator eases the motion in and out over the 0 to 1
            // progress.
            final float interpolation = interpolator.getInterpolation(normalizedTime / 1000.0F);
            final float delta = (float) startOffset - (float) endOffset;
            final int deltaOffset = Math.round(interpolation * delta);
            // From 0 to -100 at interpolation 0.5: delta 100, deltaOffset 50, offset -50. At 1 it
            // equals endOffset exactly, which ends the loop.
            currentOffset = startOffset - deltaOffset;

            target.setHeaderScroll(currentOffset);
        }
        if (running && endOffset != currentOffset) {
            // Frames repeat every 16 ms until the end offset is reached or stop() is called.
            handler.postDelayed(this, 16L);
        }
    }

    /**
     * Stop the animation.
     */
    public final void stop() {
        running = false;
        // removeCallbacks drops a pending frame, and the flag stops a run already in progress from
        // reposting.
        handler.removeCallbacks(this);
    }
}
