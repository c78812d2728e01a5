/*
 * Displays a bitmap through two matrices: baseMatrix fits and centres it, and suppMatrix adds zoom
 * and pan on top. updateMatrix combines them into displayMatrix. Zooms and pans change only
 * suppMatrix and then call center, which pans away any gap, so getScale reads the zoom from
 * suppMatrix alone. A bitmap set before layout waits in onLayoutRunnable until the next onLayout.
 * A size change refits the base while keeping the zoom. Animations are posted on handler.
 */
package com.mivorio.dev160278.app189793;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An {@code ImageView} that shows its bitmap fitted and centred at zoom 1, and can zoom and pan
 * it. The zoom and pan are kept apart from the fitting, so that zoom 1 always fits the view.
 */
public class ImageViewTouchBase extends ImageView {

    /**
     * Runs the zoom and scroll animations.
     */
    final Handler handler = new Handler();

    /**
     * The stored zoom, which a pinch multiplies.
     */
    float scaleFactor = 1F;

    /**
     * 1 while double taps zoom in, -1 when the next one zooms back to 1.
     */
    int zoomDirection = 1;

    /**
     * Fits the bitmap into the view.
     */
    private final Matrix baseMatrix = new Matrix();

    /**
     * The zoom and pan on top of the fitting.
     */
    private final Matrix suppMatrix = new Matrix();

    /**
     * The two above, combined.
     */
    private final Matrix displayMatrix = new Matrix();

    /**
     * The maximum zoom.
     */
    private final float maxZoom = 3F;

    /**
     * The bitmap shown.
     */
    private Bitmap bitmap = null;

    /**
     * Sets a bitmap that arrived before the view had its size.
     */
    private Runnable onLayoutRunnable = null;

    /**
     * Instantiates a new image view touch base.
     *
     * @param context the context.
     * @param attrs the view attributes.
     */
    public ImageViewTouchBase(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Android applies the image matrix only when the scale type is MATRIX.
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top,
                            final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A pending bitmap is cleared before it runs, so it is applied exactly once. That pass
        // does not refit here, because applyImage fits anyway.
        final Runnable pending = onLayoutRunnable;
        if (null != pending) {
            onLayoutRunnable = null;
            pending.run();
        } else if (changed && null != bitmap) {
            fitBitmap();
            center();
        }
    }

    /**
     * Show the bitmap fitted and centred at zoom 1; before the view has its size, the bitmap
     * waits for the layout.
     *
     * @param newBitmap the bitmap to be shown.
     */
    public void setImageBitmapReset(final Bitmap newBitmap) {
        final PendingImage image = new PendingImage(newBitmap, null);
        // A width of 0 means there has been no layout yet, and fitting would give a scale of 0. A
        // second call before layout replaces the earlier pending bitmap.
        if (getWidth() <= 0) {
            onLayoutRunnable = new SetImageRunnable(this, image, true);
            return;
        }
        // The PendingImage carries no matrix, so the bitmap is shown at zoom 1 with no pan.
        applyImage(image.image, image.getMatrix(), true);
    }

    /**
     * Show the bitmap with the passed zoom and pan.
     *
     * @param image the bitmap to be shown.
     * @param matrix the zoom and pan, or null for zoom 1.
     * @param animate passed by the callers; the image is shown at once.
     */
    void applyImage(final Bitmap image, final Matrix matrix, final boolean animate) {
        bitmap = image;
        super.setImageBitmap(image);
        // Resetting first means that a null matrix leaves the identity, which is zoom 1 with no
        // pan.
        suppMatrix.reset();
        if (null != matrix) {
            suppMatrix.set(matrix);
        }
        // scaleFactor is synced to the zoom just set, and zoomDirection is reset so that the next
        // double tap zooms in.
        scaleFactor = getScale();
        zoomDirection = 1;
        fitBitmap();
    }

    /**
     * Compute the matrix that fits the bitmap into the view, centred, and show it.
     */
    private void fitBitmap() {
        baseMatrix.reset();
        // A bitmap with a zero side leaves the base matrix as the identity.
        if (null != bitmap && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            // The smaller ratio is used so that the whole bitmap fits. For a 400 by 300 view and
            // an 800 by 400 bitmap: min(0.5, 0.75) = 0.5, giving a 400 by 200 image shifted down
            // by (300 - 200) / 2 = 50.
            final float scale = Math.min((float) getWidth() / bitmap.getWidth(),
                (float) getHeight() / bitmap.getHeight());
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2F,
                (getHeight() - bitmap.getHeight() * scale) / 2F);
        }
        updateMatrix();
    }

    /**
     * Show the bitmap through the fitting, zoom and pan.
     */
    private void updateMatrix() {
        displayMatrix.set(baseMatrix);
        // Base first, then suppMatrix, so zoom and pan act in view coordinates on the already
        // fitted bitmap.
        displayMatrix.postConcat(suppMatrix);
        setImageMatrix(displayMatrix);
    }

    /**
     * Obtain the bitmap's rectangle in the view's coordinates.
     *
     * @return the rectangle, empty without a bitmap.
     */
    RectF getBitmapRect() {
        final RectF rect = new RectF();
        if (null != bitmap) {
            rect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            // Mapped through displayMatrix, so the rectangle reflects the most recent
            // updateMatrix.
            displayMatrix.mapRect(rect);
        }
        return rect;
    }

    /**
     * Obtain the zoom.
     *
     * @return the zoom, 1 when the bitmap fits the view.
     */
    public float getScale() {
        final float[] values = new float[9];
        suppMatrix.getValues(values);
        // Only the x scale of suppMatrix is read. Zoom steps here scale both axes equally, so it
        // stands for the whole zoom.
        return values[Matrix.MSCALE_X];
    }

    /**
     * Obtain the maximum zoom.
     *
     * @return the maximum zoom.
     */
    public float getMaxZoom() {
        return maxZoom;
    }

    /**
     * Compute the zoom a double tap goes to: a step further in, then the maximum, then back to 1.
     *
     * @param scale the current zoom.
     * @param maximum the maximum zoom.
     * @return the zoom to go to.
     */
    float computeDoubleTapScale(final float scale, final float maximum) {
        // With a maximum of 3: from zoom 1, 1 + 2 <= 3, so it goes to 2. From 2, 4 > 3, so it goes
        // to 3 and flips the direction. The next double tap goes to 1 and flips the direction
        // back.
        if (zoomDirection == 1) {
            if (scale + 2F <= maximum) {
                return scale + 1F;
            }
            zoomDirection = -1;
            return maximum;
        }
        zoomDirection = 1;
        return 1F;
    }

    /**
     * Zoom about the passed point and bring the bitmap back in place.
     *
     * @param scale the zoom to go to, at most the maximum zoom.
     * @param centerX the x coordinate of the point.
     * @param centerY the y coordinate of the point.
     */
    void zoomTo(final float scale, final float centerX, final float centerY) {
        // The target is capped at maxZoom and then turned into a factor relative to the current
        // zoom, because postScale multiplies. For example, zoom 2 going to 3 gives 1.5 about the
        // point.
        final float deltaScale = Math.min(scale, maxZoom) / getScale();
        suppMatrix.postScale(deltaScale, deltaScale, centerX, centerY);
        updateMatrix();
        // Zooming about an off-centre point can open gaps at the edges, which center closes.
        center();
    }

    /**
     * Zoom about the passed point in an animation.
     *
     * @param scale the zoom to go to.
     * @param centerX the x coordinate of the point.
     * @param centerY the y coordinate of the point.
     * @param durationMs the duration of the animation.
     */
    void zoomTo(final float scale, final float centerX, final float centerY, final float durationMs) {
        final float oldScale = getScale();
        // The rate is the change in zoom per millisecond; going from 1 to 3 over 300 ms gives 2 /
        // 300. ZoomAnimation receives the start time and the start zoom.
        handler.post(new ZoomAnimation(this, durationMs, System.currentTimeMillis(), oldScale,
            (scale - oldScale) / durationMs, centerX, centerY));
    }

    /**
     * Move the bitmap by the passed offset, and bring it back in place.
     *
     * @param dx the offset in direction x.
     * @param dy the offset in direction y.
     */
    void moveBy(final float dx, final float dy) {
        // Unlike panBy, this is followed by center, so a drag can never leave a gap.
        panBy(dx, dy);
        center();
    }

    /**
     * Move the bitmap by the passed offset, wherever it ends.
     *
     * @param dx the offset in direction x.
     * @param dy the offset in direction y.
     */
    void panBy(final float dx, final float dy) {
        suppMatrix.postTranslate(dx, dy);
        updateMatrix();
    }

    /**
     * Scroll the bitmap by the passed offset in an animation, then bring it back in place.
     *
     * @param dx the offset in direction x.
     * @param dy the offset in direction y.
     */
    void smoothScrollBy(final float dx, final float dy) {
        // ScrollToCenter receives the start time and the full offset, and is run on handler.
        handler.post(new ScrollToCenter(this, System.currentTimeMillis(), dx, dy));
    }

    /**
     * Obtain the offset that brings the bitmap back in place: centred along an axis where it is
     * smaller than the view, with no gap at the view's edges where it is larger.
     *
     * @return the offset as the rectangle's left and top.
     */
    RectF getCenter() {
        // For a view 400 wide: a 300-wide rectangle at left 20 gives (400 - 300) / 2 - 20 = 30,
        // which centres it. A 600-wide rectangle at left 10 gives -10. One spanning -300 to 300
        // gives 400 - 300 = 100. One spanning -100 to 500 gives 0.
        final RectF rect = getBitmapRect();
        return new RectF(centerOffset(rect.left, rect.right, getWidth()),
            centerOffset(rect.top, rect.bottom, getHeight()), 0, 0);
    }

    /**
     * Compute the offset along one axis.
     */
    private static float centerOffset(final float start, final float end, final int size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2F - start;
        } else if (start > 0) {
            return -start;
        } else if (end < size) {
            return size - end;
        }
        return 0F;
    }

    /**
     * Bring the bitmap back in place at once.
     */
    private void center() {
        final RectF offset = getCenter();
        // The matrix update is skipped when nothing needs to move.
        if (offset.left != 0F || offset.top != 0F) {
            panBy(offset.left, offset.top);
        }
    }
}
