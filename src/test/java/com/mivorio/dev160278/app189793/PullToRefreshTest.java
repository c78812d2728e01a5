/*
 * Robolectric tests of PullToRefreshListView hosted in a bare Activity. Each test builds a fresh
 * view and fills its list through an ArrayAdapter. It then sends synthetic touches and idles the
 * main looper so layout and the header animation can run. The pull helper sends a down, then moves
 * in 10 px steps, and optionally an up followed by animate. Assertions read the view's scroll
 * offset, the header label and a counter that the refresh callback bumps.
 */
package com.mivorio.dev160278.app189793;

import static com.mivorio.dev160278.app189793.PhotoViewerTest.idleFor;
import static com.mivorio.dev160278.app189793.PhotoViewerTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshTest {
    private Activity host;
    private PullToRefreshListView view;
    /**
     * JUnit makes a new instance for each test, so this count always starts at 0.
     */
    private int refreshes;

    @Before
    public void host() {
        host = Robolectric.setupActivity(Activity.class);
        view = new PullToRefreshListView(host, null);
        view.setRefreshCallback(() -> refreshes++);
        host.setContentView(view);
    }

    private void items(final int count) {
        final List<String> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            items.add("Item " + i);
        }
        view.getListView().setAdapter(new ArrayAdapter<>(host, android.R.layout.simple_list_item_1, items));
        // Idling lets the adapter change lay out rows before any touch arrives.
        idleFor(100);
    }

    /** HeaderScrollAnimator times itself by the wall clock: let its 190 ms pass. */
    private static void animate() throws InterruptedException {
        // Thirty rounds of a 10 ms real sleep give at least 300 ms of wall time, well past 190 ms.
        // The looper idling between them lets animation frames run.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            idleFor(16);
        }
    }

    private String label() {
        return ((TextView) view.findViewById(R.id.pull_to_refresh_text)).getText().toString();
    }

    private void pull(final float distance, final boolean release) throws InterruptedException {
        touch(view, MotionEvent.ACTION_DOWN, 100, 20);
        // For a distance of 30, y takes the values 20, 30, 40 and 50, so the last move lands
        // exactly on 20 + distance.
        for (float y = 20; y <= 20 + distance; y += 10) {
            idleFor(16);
            touch(view, MotionEvent.ACTION_MOVE, 100, y);
        }
        if (release) {
            touch(view, MotionEvent.ACTION_UP, 100, 20 + distance);
            animate();
        }
    }

    @Test
    public void aLongPullRefreshesOnceAndAShortOneGoesAway() throws Exception {
        items(30);
        // A 30 px pull stays below the trigger, so the header must spring back to 0 without a
        // refresh.
        pull(30, true);
        assertEquals(0, view.getScrollY());
        assertEquals(0, refreshes);
        assertEquals(host.getString(R.string.pull_to_refresh_pull_label), label());

        // The finger is held so the release label and the deep negative scroll can be checked
        // before the up.
        pull(200, false);
        assertTrue(view.getScrollY() < -100);
        assertEquals(host.getString(R.string.pull_to_refresh_release_label), label());
        // 220 is 20 + 200, the same point as the last move.
        touch(view, MotionEvent.ACTION_UP, 100, 220);
        animate();
        assertEquals(1, refreshes);
        assertEquals(host.getString(R.string.pull_to_refresh_refreshing_label), label());
        assertEquals(View.VISIBLE, view.findViewById(R.id.pull_to_refresh_progress).getVisibility());
        // While refreshing, the header stays partly shown, so scrollY is still negative.
        assertTrue(view.getScrollY() < 0);

        // Completing the refresh hides the header without firing the callback again.
        view.onRefreshComplete();
        animate();
        assertEquals(0, view.getScrollY());
        assertEquals(host.getString(R.string.pull_to_refresh_pull_label), label());
        assertEquals(1, refreshes);
    }

    @Test
    public void aPullOnAScrolledListScrollsIt() throws Exception {
        items(30);
        // Selecting row 10 moves the list off its top, so the pull must scroll the list instead of
        // revealing the header.
        view.getListView().setSelection(10);
        idleFor(100);
        pull(100, true);
        assertEquals(0, view.getScrollY());
        assertEquals(0, refreshes);
        assertTrue(view.getListView().getFirstVisiblePosition() < 10);
    }

    @Test
    public void anEmptyListShowsTheEmptyView() {
        final TextView empty = new TextView(host);
        empty.setText("Nothing yet");
        view.getListView().setEmptyView(empty);
        items(0);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, view.getListView().getVisibility());
        assertTrue(empty.isShown());
    }
}
