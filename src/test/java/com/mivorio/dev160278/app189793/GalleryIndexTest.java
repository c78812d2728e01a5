/*
 * Robolectric tests of the gallery index: thumbnails reaching their cells, a stale load on a
 * reused cell, setting a photo as wallpaper by long press, and list navigation between sections,
 * home and about. Images are compared by bitmap identity against what ThumbnailLoader holds in its
 * cache. That proves the shown image came from the cached entry for that asset.
 */
package com.mivorio.dev160278.app189793;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.actionbarsherlock.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GalleryIndexTest {
    /**
     * Asset folder of the index thumbnails, put in front of names such as thumb_1.png to form
     * cache keys.
     */
    private static final String FOLDER = "Gallery9822/gallery_189793_160278_9822/";

    static Bitmap shown(final ImageView view) {
        // Fails with ClassCastException if the view shows anything but a BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void galleryShowsEachThumbnailAndRecycledCellsKeepTheirOwn() throws Exception {
        final Gallery9822_Index index = DashboardTest.openFrom(Robolectric.setupActivity(DashboardActivity.class), R.id.dashboard_grid, 0, Gallery9822_Index.class);
        final GridView grid = (GridView) index.findViewById(R.id.index_grid);
        assertEquals(3, grid.getChildCount());
        final ImageView[] thumbs = new ImageView[3];
        for (int i = 0; i < 3; i++) {
            thumbs[i] = (ImageView) DashboardTest.row(grid, i).findViewById(R.id.thumbnail);
        }
        // Waits until all three cells' tags are clear before inspecting what they show.
        DashboardTest.settle(() -> thumbs[0].getTag() == null && thumbs[1].getTag() == null && thumbs[2].getTag() == null);
        final ThumbnailLoader loader = ThumbnailLoader.getInstance(index);
        for (int i = 0; i < 3; i++) {
            assertEquals(index.thumbnailSize, thumbs[i].getLayoutParams().width);
            // load builds a new drawable on every call but wraps the cached bitmap. So assertSame
            // checks that cell i shows exactly the cached image for file thumb_(i + 1).
            assertSame(loader.load(FOLDER + "thumb_" + (i + 1) + ".png", null).getBitmap(), shown(thumbs[i]));
        }
        // a cell recycled for another row before its load arrives shows that row's image
        final IndexGridAdapter adapter = new IndexGridAdapter(index, index);
        // A fresh adapter binds a new cell to row 0 and then rebinds the same cell to row 2, the
        // way a grid recycles views.
        final View cell = adapter.getView(0, null, grid);
        final ImageView thumb = (ImageView) cell.findViewById(R.id.thumbnail);
        adapter.getView(2, cell, grid);
        // The callback for row 0's thumbnail arrives late. The cell must keep the row 2 image it
        // got at rebind, which was already cached and so was set at once.
        new BitmapViewCallback(thumb, FOLDER + "thumb_1.png").onLoaded(new BitmapDrawable(shown(thumbs[0])));
        assertSame(shown(thumbs[2]), shown(thumb));
    }

    /**
     * Native graphics give bitmaps real pixels, so the stored wallpaper's width and one pixel's
     * colour can be checked.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void longPressSetsThePhotoAsWallpaperOnlyWhenAsked() throws Exception {
        final Gallery9822_Index index = Robolectric.setupActivity(Gallery9822_Index.class);
        final GridView grid = (GridView) index.findViewById(R.id.index_grid);
        // A wallpaper change this screen did not ask for must show no message.
        index.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());

        // Long-pressing the third cell sets that photo and raises the flag, which the next
        // broadcast then clears.
        grid.getOnItemLongClickListener().onItemLongClick(grid, DashboardTest.row(grid, 2), 2, 2);
        assertTrue(index.settingWallpaper);
        index.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Wallpaper set successfully.", ShadowToast.getTextOfLatestToast());
        assertFalse(index.settingWallpaper);
        // The shadow keeps the bitmap handed to the wallpaper manager, so its size and a pixel
        // show what was written.
        final Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(index)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(320, wallpaper.getWidth());
        assertEquals(0xff1976d2, wallpaper.getPixel(160, 120));
    }

    private static void pick(final NavigationActivity activity, final int position) {
        // Idling lets the navigation listener run and start its activity before the caller checks.
        activity.getSupportActionBar().setSelectedNavigationItem(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertOpens(final Activity from, final Class expected) {
        final Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // CLEAR_TOP brings a section already in the back stack forward and removes the screens
        // above it, instead of stacking a second copy.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void sectionsMoveBetweenEachOtherHomeAndAbout() {
        final Gallery9822_Index index = DashboardTest.openFrom(Robolectric.setupActivity(DashboardActivity.class), R.id.dashboard_grid, 0, Gallery9822_Index.class);
        final ActionBar bar = index.getSupportActionBar();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActionBar.NAVIGATION_MODE_LIST, bar.getNavigationMode());
        assertEquals(2, bar.getNavigationItemCount());
        assertEquals(0, bar.getSelectedNavigationIndex());
        // Setting up list navigation reports the current entry, and that report must start
        // nothing.
        assertNull(shadowOf(index).getNextStartedActivity());
        pick(index, 1);
        assertOpens(index, RSSContentActivity.class);
        // The spinner returns to the index's own entry after opening the news section.
        assertEquals(0, bar.getSelectedNavigationIndex());

        // Opened directly, the news section still preselects its own entry, position 1.
        final RSSContentActivity news = Robolectric.setupActivity(RSSContentActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, news.getSupportActionBar().getSelectedNavigationIndex());
        assertNull(shadowOf(news).getNextStartedActivity());
        pick(news, 0);
        assertOpens(news, Gallery9822_Index.class);

        // Home on either section goes back to the dashboard with the same flag.
        shadowOf(index).clickMenuItem(android.R.id.home);
        assertOpens(index, DashboardActivity.class);
        shadowOf(news).clickMenuItem(android.R.id.home);
        assertOpens(news, DashboardActivity.class);
        shadowOf(news).clickMenuItem(R.id.about);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
