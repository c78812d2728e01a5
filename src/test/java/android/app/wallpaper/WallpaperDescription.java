package android.app.wallpaper;

/**
 * Stand-in for the API 36 class that Robolectric 4.18.1's wallpaper shadow names; empty, so that
 * WallpaperManager starts under SDK 35.
 */
public class WallpaperDescription {
}
