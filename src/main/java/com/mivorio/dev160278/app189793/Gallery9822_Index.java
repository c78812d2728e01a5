package com.mivorio.dev160278.app189793;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.io.IOException;
import java.io.InputStream;

/**
 * The gallery section: a grid of square thumbnails. A tap opens the photo viewer, a long press
 * sets the photo as the wallpaper.
 */
public final class Gallery9822_Index extends SherlockActivity
        implements AdapterView.OnItemLongClickListener {

    /**
     * The folder of the photos in the assets.
     */
    static final String PHOTO_FOLDER = "Gallery9822/gallery_189793_160278_9822/";

    /**
     * The side of a square thumbnail cell, in pixels.
     */
    int thumbnailSize;

    /**
     * Whether a wallpaper this activity set waits for its change broadcast.
     */
    boolean settingWallpaper = false;

    /**
     * Receives the wallpaper change while the activity is shown.
     */
    private final IndexWallpaperReceiver wallpaperReceiver = new IndexWallpaperReceiver(this);

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_index);
        NavigationHelper.setupSection(this, getSupportActionBar());
        thumbnailSize = getResources().getDimensionPixelSize(R.dimen.thumbnail_size);
        final GridView grid = (GridView) findViewById(R.id.index_grid);
        grid.setAdapter(new IndexGridAdapter(this, this));
        grid.setOnItemClickListener(new IndexItemClickListener(this));
        grid.setOnItemLongClickListener(this);
    }

    @Override
    public boolean onItemLongClick(final AdapterView parent, final View view, final int position, final long id) {
        final String[] photoFiles = getResources().getStringArray(R.array.Gallery9822_photo_files);
        settingWallpaper = setWallpaper(this, PHOTO_FOLDER + photoFiles[position]);
        return true;
    }

    /**
     * Set the photo at the asset path as the wallpaper.
     *
     * @param context the context to reach the assets and the wallpaper from.
     * @param assetPath the photo's path in the assets.
     * @return whether the wallpaper is being set.
     */
    static boolean setWallpaper(final Context context, final String assetPath) {
        try {
            final InputStream in = context.getAssets().open(assetPath);
            try {
                WallpaperManager.getInstance(context).setStream(in);
            } finally {
                in.close();
            }
            return true;
        } catch (final IOException e) {
            return false;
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
