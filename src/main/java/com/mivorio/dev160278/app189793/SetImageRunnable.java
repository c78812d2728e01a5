package com.mivorio.dev160278.app189793;

/**
 * The {@code SetImageRunnable} class sets a pending image on the
 * {@code ImageViewTouchBase} when run.
 */
final class SetImageRunnable implements Runnable {

    /**
     * The reference and target {@code ImageViewTouchBase}.
     */
    final ImageViewTouchBase base;

    /**
     * Holds the image to be set.
     */
    final PendingImage pending;

    /**
     * Passed on to the base when the image is set.
     */
    final boolean animate;

    /**
     * Instantiates a new set image runnable.
     *
     * @param base
     *            the calling base
     * @param pending
     *            the holder with the image to be set
     * @param animate
     *            passed on to the base when the image is set
     */
    SetImageRunnable(final ImageViewTouchBase base, final PendingImage pending,
                     final boolean animate) {
        this.base = base;
        this.pending = pending;
        this.animate = animate;
    }

    /**
     * On run, set the pending image on the base.
     */
    @Override
    public void run() {
        // The holder's image and matrix are read here, when the runnable runs, not when it is
        // constructed.
        base.applyImage(pending.image, pending.getMatrix(), animate);
    }
}
