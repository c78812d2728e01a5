/*
 * Holds the bitmap, and an optional zoom-and-pan matrix, that ImageViewTouchBase applies once it
 * has been laid out; a null matrix means zoom 1 with no pan.
 */
package com.mivorio.dev160278.app189793;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * An image waiting for its {@link ImageViewTouchBase} to be laid out.
 */
final class PendingImage {

    /**
     * The image to be shown.
     */
    final Bitmap image;

    /**
     * The zoom and pan to show it with, or null for zoom 1.
     */
    private final Matrix matrix;

    /**
     * Instantiates a new pending image.
     *
     * @param image the image to be shown.
     * @param matrix the zoom and pan to show it with, or null for zoom 1.
     */
    PendingImage(final Bitmap image, final Matrix matrix) {
        this.image = image;
        // The matrix is stored as passed, not copied, so changes the caller makes before it is
        // applied will show.
        this.matrix = matrix;
    }

    /**
     * Obtain the zoom and pan to show the image with.
     *
     * @return the matrix, or null for zoom 1.
     */
    Matrix getMatrix() {
        return matrix;
    }
}
