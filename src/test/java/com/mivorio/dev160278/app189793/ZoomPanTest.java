/*
 * Robolectric tests of double tap, pinch, drag and fling on the gallery's PhotoPagerImageView
 * inside PhotoViewPager. Each test opens the second photo through PhotoViewerTest and sends
 * synthetic events with touch. It idles the looper so gesture timers and scroll animations finish.
 * It then checks the photo's scale and its on-screen bitmap rectangle. Drags are sent to the
 * pager, not the photo, so the tests cover which of the two takes the movement.
 */
package com.mivorio.dev160278.app189793;

import static com.mivorio.dev160278.app189793.PhotoViewerTest.idleFor;
import static com.mivorio.dev160278.app189793.PhotoViewerTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZoomPanTest {
    /**
     * The pointer index 1 is shifted into the index bits and ORed with ACTION_POINTER_DOWN. This
     * encodes a second finger going down.
     */
    private static final int POINTER_1_DOWN = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);

    private static void doubleTap(final PhotoPagerImageView photo, final float x, final float y) {
        touch(photo, MotionEvent.ACTION_DOWN, x, y);
        touch(photo, MotionEvent.ACTION_UP, x, y);
        // A 100 ms gap lets the second tap count as a double tap. The 500 ms after lets the zoom
        // finish.
        idleFor(100);
        touch(photo, MotionEvent.ACTION_DOWN, x, y);
        touch(photo, MotionEvent.ACTION_UP, x, y);
        idleFor(500);
    }

    /** One finger from x to x + dx, in steps of 10 pixels, sent through the pager. */
    private static void drag(final PhotoViewPager pager, final float x, final float y, final float dx) {
        touch(pager, MotionEvent.ACTION_DOWN, x, y);
        // The number of moves is |dx| / 10: 4 moves for dx = 40, reaching x + 10 up to x + 40. If
        // dx is not a multiple of 10, the up jumps the rest of the way.
        for (int i = 1; i <= Math.abs(dx) / 10; i++) {
            idleFor(20);
            touch(pager, MotionEvent.ACTION_MOVE, x + Math.signum(dx) * 10 * i, y);
        }
        idleFor(20);
        touch(pager, MotionEvent.ACTION_UP, x + dx, y);
        idleFor(20);
    }

    @Test
    public void doubleTapZoomsAboutTheTappedPointUpToTheMaximumThenBack() throws Exception {
        final Gallery9822 gallery = PhotoViewerTest.openSecondPhoto();
        final PhotoPagerImageView photo = PhotoViewerTest.photo(gallery, 1);
        final RectF before = photo.getBitmapRect();
        // Tapping at a third of the width means a zoom about the center would fail the check at
        // 321.
        final float x = photo.getWidth() / 3F;
        doubleTap(photo, x, photo.getHeight() / 2F);
        assertEquals(2F, photo.getScale(), 0.01F);
        final RectF after = photo.getBitmapRect();
        // The tapped point must keep its fraction of the bitmap's width. For example, a bitmap
        // spanning 0 to 300 tapped at x = 100 gives 1/3. After a 2x zoom its left must be -100,
        // since (100 + 100) / 600 = 1/3.
        assertEquals((x - before.left) / before.width(), (x - after.left) / after.width(), 0.01F);
        doubleTap(photo, x, photo.getHeight() / 2F);
        // A second double tap goes to the maximum zoom, and a third returns to 1.
        assertEquals(photo.getMaxZoom(), photo.getScale(), 0.01F);
        doubleTap(photo, x, photo.getHeight() / 2F);
        assertEquals(1F, photo.getScale(), 0.01F);
        PhotoViewerTest.assertFitted(photo);
    }

    @Test
    public void twoFingersZoomByTheRatioOfTheSpansAndNoLongPressFollows() throws Exception {
        final Gallery9822 gallery = PhotoViewerTest.openSecondPhoto();
        final PhotoPagerImageView photo = PhotoViewerTest.photo(gallery, 1);
        touch(photo, MotionEvent.ACTION_DOWN, 100, 200);
        // The fingers start at 100 and 200, a span of 100. Moving them to 75 and 225 makes a span
        // of 150, so the scale becomes 150 / 100 = 1.5.
        touch(photo, POINTER_1_DOWN, 100, 200, 200, 200);
        touch(photo, MotionEvent.ACTION_MOVE, 75, 200, 225, 200);
        assertTrue(photo.scaleDetector.isInProgress());
        assertEquals(1.5F, photo.getScale(), 0.01F);
        // A second of holding both fingers still must not start the long-press action that would
        // set settingWallpaper.
        idleFor(1000);
        assertFalse(gallery.settingWallpaper);
        touch(photo, MotionEvent.ACTION_MOVE, 100, 200, 110, 200);
        assertEquals(0.9F, photo.getScale(), 0.01F);
        // Lifting the second pointer ends the scale gesture.
        touch(photo, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200, 110, 200);
        assertFalse(photo.scaleDetector.isInProgress());
        touch(photo, MotionEvent.ACTION_UP, 100, 200);

        // The second finger's screen point, in a view placed 10 px right and 50 px down
        final MotionEvent inView = PhotoViewerTest.event(POINTER_1_DOWN, 100, 200, 300, 400);
        // offsetLocation shifts the event's coordinates by (-10, -50). The helpers must ignore
        // that shift and give 300 and 400, not 290 and 350.
        inView.offsetLocation(-10, -50);
        assertEquals(300F, TwoFingerGestureDetector.getAverageX(inView), 0.01F);
        assertEquals(400F, TwoFingerGestureDetector.getAverageY(inView), 0.01F);
    }

    @Test
    public void dragsAndFlingsMoveOnlyAZoomedPhotoAndItStaysInPlace() throws Exception {
        final Gallery9822 gallery = PhotoViewerTest.openSecondPhoto();
        final PhotoViewPager pager = (PhotoViewPager) gallery.findViewById(R.id.gallery_pager);
        final PhotoPagerImageView photo = PhotoViewerTest.photo(gallery, 1);
        final float y = photo.getHeight() / 2F;
        final RectF fitted = photo.getBitmapRect();
        // Zooming in first leaves room to pan inside the page.
        doubleTap(photo, photo.getWidth() / 2F, y);
        RectF before = photo.getBitmapRect();
        // The 40 px drag moves the bitmap, while the pager stays on item 1 at an exact page
        // boundary.
        drag(pager, 200, y, 40);
        RectF after = photo.getBitmapRect();
        assertTrue(after.left > before.left);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(0, pager.getScrollX() % pager.getWidth());

        before = after;
        // Two 20 px steps, 10 ms apart, make a fast leftward flick. The 1000 ms idle lets the
        // fling run out.
        touch(pager, MotionEvent.ACTION_DOWN, 200, y);
        idleFor(10);
        touch(pager, MotionEvent.ACTION_MOVE, 180, y);
        idleFor(10);
        touch(pager, MotionEvent.ACTION_MOVE, 160, y);
        idleFor(10);
        touch(pager, MotionEvent.ACTION_UP, 160, y);
        idleFor(1000);
        after = photo.getBitmapRect();
        // The bitmap must travel farther than the 40 px dragged, yet still cover the view's full
        // width to within 0.5 px.
        assertTrue(after.left < before.left - 40);
        assertTrue(after.left <= 0.5F && after.right >= photo.getWidth() - 0.5F);
        assertEquals(1, pager.getCurrentItem());
        assertFalse(new ImageGestureListener(photo).onFling(null,
            PhotoViewerTest.event(MotionEvent.ACTION_UP, 160, y), -1500, 0));

        // Two more double taps step from 2x to the maximum and then back to fitted. A drag on the
        // fitted photo must then leave it unmoved.
        doubleTap(photo, photo.getWidth() / 2F, y);
        doubleTap(photo, photo.getWidth() / 2F, y);
        assertEquals(fitted, photo.getBitmapRect());
        drag(pager, 200, y, -40);
        assertEquals(fitted, photo.getBitmapRect());
    }

    @Test
    public void aZoomedPhotoPushedPastItsRightEdgeShowsTheNextPhoto() throws Exception {
        final Gallery9822 gallery = PhotoViewerTest.openSecondPhoto();
        final PhotoViewPager pager = (PhotoViewPager) gallery.findViewById(R.id.gallery_pager);
        final PhotoPagerImageView photo = PhotoViewerTest.photo(gallery, 1);
        doubleTap(photo, photo.getWidth() / 2F, photo.getHeight() / 2F);
        // Dragging left by the whole photo width from x = 300 pushes the zoomed photo past its
        // right edge, and the pager moves on to item 2.
        drag(pager, 300, photo.getHeight() / 2F, -photo.getWidth());
        assertEquals(2, pager.getCurrentItem());
        // Coming back to item 1 finds the photo fitted at scale 1 again, so leaving the page
        // dropped its zoom.
        pager.setCurrentItem(1);
        idleFor(1000);
        assertEquals(1F, photo.getScale(), 0.01F);
        PhotoViewerTest.assertFitted(photo);
    }
}
