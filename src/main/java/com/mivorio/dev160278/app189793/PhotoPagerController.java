package com.mivorio.dev160278.app189793;

import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * The photo page controller.
 */
public final class PhotoPagerController {

    /**
     * The photo view pager.
     */
    PhotoViewPager pager = null;

    /**
     * Weak reference to the current image view.
     */
    private WeakReference imageRef = null;

    /**
     * Instantiates a new photo pager controller for the
     * pager it is managing.
     *
     * @param pager
     *            the pager instantiating this controller.
     */
    public PhotoPagerController(final PhotoViewPager pager) {
        this.pager = pager;
        // After this, imageRef is never null; getImageView returns null until a view is set.
        setImageView(null);
    }

    /**
     * Set the currently visible image view.
     *
     * @param imageView
     *            the new image view
     */
    public final void setImageView(final ImageView imageView) {
        // A weak reference does not keep a removed view alive, so get() may return null later.
        imageRef = new WeakReference(imageView);
    }

    /**
     * Obtain the visible image view.
     *
     * @return the image view
     */
    private ImageView getImageView() {
        return (null != imageRef) ? (ImageView) imageRef.get() : null;
    }

    /**
     * Show the next photo.
     */
    public final void showNext() {
        final ImageView imageView = getImageView();
        // Does nothing when no view is set, the view was collected, or there is no pager.
        if ((null != imageView) && (null != pager)) {
            // true moves to the next page and false to the previous one.
            pager.movePage(imageView, true);
        }
    }

    /**
     * Show the previous photo.
     */
    public final void showPrevious() {
        final ImageView imageView = getImageView();
        if ((null != imageView) && (null != pager)) {
            pager.movePage(imageView, false);
        }
    }

}
