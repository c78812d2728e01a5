/*
 * Overrides moveBy so that a mostly horizontal drag on a zoomed photo already flush with an edge
 * turns the page instead of panning. pushedEdge decides which edge is pushed. The nearest
 * PhotoViewPager ancestor supplies the controller, which is told about this view and then asked
 * for the next or previous page.
 */
package com.mivorio.dev160278.app189793;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewParent;

/**
 * The photo of a page in a {@link PhotoViewPager}: a zoomed photo pushed past its left or right
 * edge moves the pager to the previous or next photo.
 */
public final class PhotoPagerImageView extends ImageViewTouch {

    /**
     * Instantiates a new photo pager image view.
     *
     * @param context the context.
     * @param attrs the view attributes.
     */
    public PhotoPagerImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Find the edge that a horizontal move pushes the zoomed photo past.
     *
     * @param dx the offset in direction x.
     * @param dy the offset in direction y.
     * @return the edge, or NONE.
     */
    private EdgeSide pushedEdge(final float dx, final float dy) {
        // At zoom 1 or below, or when the move is mostly vertical, the photo pans as usual.
        if (getScale() <= 1F || Math.abs(dx) <= Math.abs(dy)) {
            return EdgeSide.NONE;
        }
        final RectF rect = getBitmapRect();
        // A drag to the left while the right edge is already at the view's right side, within half
        // a pixel, pushes toward the next page. For example, width 400 with right 400.3 gives
        // RIGHT.
        if (dx < 0 && rect.right <= getWidth() + 0.5F) {
            return EdgeSide.RIGHT;
        }
        if (dx > 0 && rect.left >= -0.5F) {
            return EdgeSide.LEFT;
        }
        return EdgeSide.NONE;
    }

    @Override
    void moveBy(final float dx, final float dy) {
        final EdgeSide edge = pushedEdge(dx, dy);
        ViewParent parent = getParent();
        // Walks up through any wrapping views to the nearest PhotoViewPager; without one, the move
        // stays an ordinary pan.
        while (null != parent && !(parent instanceof PhotoViewPager)) {
            parent = parent.getParent();
        }
        if (edge == EdgeSide.NONE || null == parent) {
            super.moveBy(dx, dy);
            return;
        }
        final PhotoPagerController controller = ((PhotoViewPager) parent).controller;
        // The controller is told which photo is being left behind before it moves the page.
        controller.setImageView(this);
        if (edge == EdgeSide.RIGHT) {
            controller.showNext();
        } else {
            controller.showPrevious();
        }
    }
}
