package com.mivorio.dev160278.app189793;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The photo viewer: one page per photo, opened at the photo that the index's tap names. A tap on
 * a photo shows or hides the captions of every page.
 */
public final class Gallery9822 extends SherlockFragmentActivity implements ViewClickListener {

    /**
     * Whether the captions show.
     */
    boolean visible = true;

    /**
     * What a page calls when its photo is tapped.
     */
    final ViewClickListener viewerListener = this;

    /**
     * Whether a wallpaper this activity set waits for its change broadcast.
     */
    boolean settingWallpaper = false;

    /**
     * The pages.
     */
    GalleryPagerAdapter adapter;

    /**
     * Receives the wallpaper change while the activity is shown.
     */
    private final GalleryWallpaperReceiver wallpaperReceiver = new GalleryWallpaperReceiver(this);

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
            final Fragment page = adapter.getExistingFragment(i);
            if (null != page) {
                ((PhotoViewerFragment) page).showCaptions(visible);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
    }

    @Override
    protected void onPause() {
        unregisterReceiver(wallpaperReceiver);
        super.onPause();
    }

    /**
     * Show a short message.
     */
    void showMessage(final String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * End the setting of the wallpaper.
     */
    void onWallpaperChanged() {
        settingWallpaper = false;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        return NavigationHelper.addAboutItem(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        return NavigationHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected Dialog onCreateDialog(final int id) {
        return NavigationHelper.createAboutDialog(this);
    }
}
