package com.mivorio.dev160278.app189793;

import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.SoftReference;

/**
 * Shows a loaded bitmap if the image view still waits for it.
 */
public final class PhotoLoadCallback implements BitmapDrawableCallback {

    // Fields

    /**
     * {@code SoftReference} to the hosting view.
     */
    private final SoftReference viewRef;

    /**
     * The original tag requesting the photo load.
     */
    private final String tag;

    /**
     * Instantiates a new photo load callback.
     *
     * @param imageView
     *            The {@code PhotoPagerImageView} the callback is used
     *            by.
     * @param initial
     *            is the initial tag.
     */
    public PhotoLoadCallback(final PhotoPagerImageView imageView, final String initial) {
        // A soft reference lets a load that finishes late avoid holding the view; get() may then
        // return null.
        viewRef = new SoftReference(imageView);
        tag = initial;
    }

    /**
     * Display the new passed drawable if the image view is yet still alive.
     */
    @Override
    public final void onLoaded(final BitmapDrawable result) {
        final PhotoPagerImageView imageView = (PhotoPagerImageView) viewRef.get();
        if (imageView != null) {
            Object urlObject = imageView.getTag();
            // Shown only while the view's tag is still a String equal, ignoring case, to the
            // requesting tag. A view reused for another photo keeps its image.
            if (null != urlObject) {
                if (urlObject instanceof String) {
                    String urlString = (String) urlObject;
                    if (urlString.equalsIgnoreCase(tag)) {
                        imageView.setImageBitmapReset(result.getBitmap());
                        // Clearing the tag makes any later callback for this view skip it.
                        imageView.setTag(null);
                    }
                }
            }
        }
    }

}
