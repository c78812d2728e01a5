/*
 * Hosts the photo pager, which opens at the page whose number the launching intent passes under
 * "index_position", or at page 0 when it passes none. This activity is the listener each page
 * calls on a tap. Each tap flips the shared visible flag and pushes the new value to every page
 * the adapter has already built. Pages with no fragment are left alone. Wallpaper broadcasts go to
 * a GalleryWallpaperReceiver.
 */
package com.mivorio.dev160278.app189793;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * The photo viewer: one page per photo, opened at the photo that the index's tap names. A tap on
 * a photo shows or hides the captions of every page.
 */
public final class Gallery9822 extends WallpaperActivity implements ViewClickListener {

    /**
     * Whether the captions show.
     */
    boolean visible = true;

    /**
     * What a page calls when its photo is tapped.
     */
    final ViewClickListener viewerListener = this;

    /**
     * The pages.
     */
    GalleryPagerAdapter adapter;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        NavigationHelper.setupActionBar(getSupportActionBar(), true);
        final PhotoViewPager pager = (PhotoViewPager) findViewById(R.id.gallery_pager);
        adapter = new GalleryPagerAdapter(this, getSupportFragmentManager());
        pager.setAdapter(adapter);
        pager.setCurrentItem(getIntent().getIntExtra("index_position", 0));
    }

    /**
     * Flip the captions of every page that exists.
     */
    @Override
    public void onViewClick(final View viewClicked) {
        visible = !visible;
        for (int i = 0; i < adapter.getCount(); i++) {
            // A position with no built fragment comes back null and is skipped. Every fragment
            // that does exist is cast to PhotoViewerFragment.
            final Fragment page = adapter.getExistingFragment(i);
            if (null != page) {
                ((PhotoViewerFragment) page).showCaptions(visible);
            }
        }
    }

    @Override
    BroadcastReceiver newWallpaperReceiver() {
        return new GalleryWallpaperReceiver(this);
    }
}
