/*
 * Robolectric tests of the dashboard: the two section cells with their titles, subtitles and
 * icons, a late icon being kept off a reused cell, and the action bar's home and about items. The
 * static helpers settle, openFrom and row are shared with the other test classes. They use them to
 * wait for background image loads, follow a grid tap into the next activity, and find a cell by
 * its adapter position.
 */
package com.mivorio.dev160278.app189793;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /** Runs the main looper until the background loaders have delivered what the condition waits for. */
    static void settle(final BooleanSupplier done) throws InterruptedException {
        // Polls at most 100 times with 20 ms sleeps, about two seconds, and idles the main looper
        // each round so results posted there by loader threads are delivered. The last idle runs
        // whatever arrived after the final check. If the condition never holds, it returns anyway
        // and the caller's asserts report the failure.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the grid's row at the position, and starts the activity that the tap asks for. */
    static <T extends Activity> T openFrom(final Activity from, final int gridId, final int position, final Class<T> expected) {
        final GridView grid = (GridView) from.findViewById(gridId);
        // The row's view, its position, and the position again as the id are passed, as a real tap
        // would pass them.
        grid.performItemClick(row(grid, position), position, position);
        final Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The activity is built from the recorded intent, so it sees the same extras the tap put
        // in.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static View row(final GridView grid, final int position) {
        // Grid children exist only for visible rows, so the adapter position is shifted by the
        // first visible one. For example, position 5 with row 3 first is child 2.
        return grid.getChildAt(position - grid.getFirstVisiblePosition());
    }

    @Test
    public void showsSectionsWithTheirLoadedIcons() throws Exception {
        final DashboardActivity activity = Robolectric.setupActivity(DashboardActivity.class);
        final GridView grid = (GridView) activity.findViewById(R.id.dashboard_grid);
        assertEquals(2, grid.getChildCount());
        final ImageView galleryIcon = (ImageView) row(grid, 0).findViewById(R.id.dashboard_thumbnail);
        final ImageView newsIcon = (ImageView) row(grid, 1).findViewById(R.id.dashboard_thumbnail);
        // The test treats both tags being null as the sign that both icons have arrived.
        settle(() -> galleryIcon.getTag() == null && newsIcon.getTag() == null);
        assertNull(galleryIcon.getTag());
        assertNull(newsIcon.getTag());
        assertEquals("Gallery", ((TextView) row(grid, 0).findViewById(R.id.dashboard_title)).getText().toString());
        assertEquals(View.VISIBLE, row(grid, 0).findViewById(R.id.dashboard_subtitle).getVisibility());
        assertEquals("News", ((TextView) row(grid, 1).findViewById(R.id.dashboard_title)).getText().toString());
        assertEquals(View.GONE, row(grid, 1).findViewById(R.id.dashboard_subtitle).getVisibility());
        // a second adapter finds the icons in the cache
        assertTrue(DashboardImageLoader.getInstance(activity).load(1, null) != null);
    }

    @Test
    public void iconForARecycledRowIsLeftOut() throws Exception {
        final Activity activity = Robolectric.setupActivity(Activity.class);
        final ImageView view = new ImageView(activity);
        // Tag 1 marks the view as reused for position 1, so the callback made for position 0 must
        // leave both the tag and the image alone.
        view.setTag(1);
        new IndexedImageCallback(view, 0).onLoaded(new android.graphics.drawable.BitmapDrawable());
        assertEquals(1, view.getTag());
        assertNull(view.getDrawable());
    }

    @Test
    public void aboutOpensTheDialogAndHomeStaysOnTheDashboard() {
        final DashboardActivity activity = Robolectric.setupActivity(DashboardActivity.class);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(activity).clickMenuItem(R.id.about);
        final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.about_text),
                shadowOf(dialog).getMessage().toString());
        assertFalse(activity.isFinishing());
    }
}
