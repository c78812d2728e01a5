/*
 * Shows the gallery's photos as a grid of thumbnails, reading the cell side from a dimension
 * resource before the adapter is attached. Taps go to an IndexItemClickListener. Long presses are
 * handled here: the photo's file name is looked up by grid position, and WallpaperActivity is
 * asked to set that asset, under PHOTO_FOLDER, as the wallpaper. Wallpaper broadcasts go to an
 * IndexWallpaperReceiver.
 */
package com.mivorio.dev160278.app189793;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * The gallery section: a grid of square thumbnails. A tap opens the photo viewer, a long press
 * sets the photo as the wallpaper.
 */
public final class Gallery9822_Index extends WallpaperActivity
        implements AdapterView.OnItemLongClickListener {

    /**
     * The folder of the photos in the assets.
     */
    static final String PHOTO_FOLDER = "Gallery9822/gallery_189793_160278_9822/";

    /**
     * The side of a square thumbnail cell, in pixels.
     */
    int thumbnailSize;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_index);
        NavigationHelper.setupSection(this, getSupportActionBar());
        // Read before the adapter is attached, so the size is already set when the grid first asks
        // for cells.
        thumbnailSize = getResources().getDimensionPixelSize(R.dimen.thumbnail_size);
        final GridView grid = (GridView) findViewById(R.id.index_grid);
        grid.setAdapter(new IndexGridAdapter(this, this));
        grid.setOnItemClickListener(new IndexItemClickListener(this));
        grid.setOnItemLongClickListener(this);
    }

    @Override
    public boolean onItemLongClick(final AdapterView parent, final View view, final int position, final long id) {
        final String[] photoFiles = getResources().getStringArray(R.array.Gallery9822_photo_files);
        // The grid position doubles as the index into the file-name array. For example, position 2
        // sets PHOTO_FOLDER plus the third file name.
        setWallpaper(PHOTO_FOLDER + photoFiles[position]);
        // Returning true consumes the long press, so no tap is reported for the same press.
        return true;
    }

    @Override
    BroadcastReceiver newWallpaperReceiver() {
        return new IndexWallpaperReceiver(this);
    }
}
