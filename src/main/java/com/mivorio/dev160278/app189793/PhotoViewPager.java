/*
 * A ViewPager that lets a zoomed photo keep its drags and turn the page through the controller.
 * canScroll reports any ImageViewTouchBase zoomed past 1 as scrollable, so the pager does not take
 * the drag. movePage resets the photo being left to zoom 1 about its centre and animates to the
 * neighbouring page.
 */
package com.mivorio.dev160278.app189793;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * The pager of the photo viewer. It leaves drags to a zoomed photo, which moves the pager through
 * the {@link PhotoPagerController} when pushed past its edge.
 */
public final class PhotoViewPager extends ViewPager {

    /**
     * Moves the pager for a zoomed photo.
     */
    final PhotoPagerController controller = new PhotoPagerController(this);

    /**
     * Instantiates a new photo view pager.
     *
     * @param context the context.
     * @param attrs the view attributes.
     */
    public PhotoViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A zoomed photo under the touch takes the drag.
     */
    @Override
    protected boolean canScroll(final View v, final boolean checkV, final int dx, final int x, final int y) {
        // Returning true says the child can scroll in every direction, so the pager leaves the
        // drag to it. At zoom 1 the normal check applies, and a swipe turns the page.
        if (v instanceof ImageViewTouchBase && ((ImageViewTouchBase) v).getScale() > 1F) {
            return true;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }

    /**
     * Move to the next or previous photo; the photo left behind goes back to zoom 1.
     *
     * @param imageView the photo left behind.
     * @param next true for the next photo, false for the previous one.
     */
    void movePage(final ImageView imageView, final boolean next) {
        if (imageView instanceof ImageViewTouchBase) {
            final ImageViewTouchBase photo = (ImageViewTouchBase) imageView;
            photo.zoomTo(1F, photo.getWidth() / 2F, photo.getHeight() / 2F);
            // zoomTo changes only the matrix, so the stored zoom that a pinch multiplies is reset
            // here as well.
            photo.scaleFactor = 1F;
        }
        // ViewPager clamps the index to its range, so moving past the first or last page stays on
        // it.
        setCurrentItem(getCurrentItem() + (next ? 1 : -1), true);
    }
}
