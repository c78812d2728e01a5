/*
 * Base for screens that set an asset photo as the system wallpaper. setWallpaper streams the asset
 * to the wallpaper manager and raises settingWallpaper. The receiver a subclass builds is
 * registered for the wallpaper-changed broadcast only between onResume and onPause.
 * onWallpaperChanged lowers the flag again, so the flag marks a change this screen asked for and
 * has not yet heard back about.
 */
package com.mivorio.dev160278.app189793;

import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

/**
 * A screen that sets photos from the assets as the wallpaper, and listens for the wallpaper
 * change while it is shown.
 */
public abstract class WallpaperActivity extends NavigationActivity {

    /**
     * Whether a wallpaper this activity set waits for its change broadcast.
     */
    boolean settingWallpaper = false;

    /**
     * Receives the wallpaper change while the activity is shown.
     */
    private BroadcastReceiver wallpaperReceiver = null;

    /**
     * Create the receiver of the wallpaper change.
     *
     * @return the receiver.
     */
    abstract BroadcastReceiver newWallpaperReceiver();

    /**
     * Set the photo at the asset path as the wallpaper.
     *
     * @param assetPath the photo's path in the assets.
     */
    final void setWallpaper(final String assetPath) {
        try {
            final InputStream in = getAssets().open(assetPath);
            try {
                WallpaperManager.getInstance(this).setStream(in);
            } finally {
                in.close();
            }
            // Reached only when the stream was handed over and closed without an IOException; any
            // failure leaves the flag false and shows no message.
            settingWallpaper = true;
        } catch (final IOException e) {
            settingWallpaper = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is built once and kept, so onPause unregisters the same instance that was
        // registered here.
        if (null == wallpaperReceiver) {
            wallpaperReceiver = newWallpaperReceiver();
        }
        registerReceiver(wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
    }

    @Override
    protected void onPause() {
        // Every onResume registers and every onPause unregisters, so the two stay balanced across
        // pause and resume cycles.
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
}
