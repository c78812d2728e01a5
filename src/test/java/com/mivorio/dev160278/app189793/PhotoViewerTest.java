/*
 * Robolectric tests of the photo viewer opened from the index. They check that the pager starts at
 * the tapped photo with its captions and that each photo is fitted to its view. They also check
 * that a tap toggles the captions on every page and that a long press sets the photo as wallpaper.
 * The helpers build multi-pointer MotionEvents and drive gestures by advancing the paused main
 * looper's clock, so timed gesture handling fires in order.
 */
package com.mivorio.dev160278.app189793;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {
    /**
     * Shared between calls: it is set on each down and reused by the moves and ups that follow,
     * because events of one gesture must carry the same down time.
     */
    private static long downTime;

    /** Opens the viewer as a tap on the second thumbnail of the index does. */
    static Gallery9822 openSecondPhoto() {
        final Gallery9822_Index index = Robolectric.setupActivity(Gallery9822_Index.class);
        final Gallery9822 gallery = DashboardTest.openFrom(index, R.id.index_grid, 1, Gallery9822.class);
        // The index passes the tapped position, here 1, as the index_position extra.
        assertEquals(1, gallery.getIntent().getIntExtra("index_position", -1));
        return gallery;
    }

    static View page(final Gallery9822 gallery, final int position) {
        // Pages come from fragments the adapter has already made, so only pages the pager has
        // created can be read.
        return gallery.adapter.getExistingFragment(position).getView();
    }

    static PhotoPagerImageView photo(final Gallery9822 gallery, final int position) throws Exception {
        final PhotoPagerImageView photo = (PhotoPagerImageView) page(gallery, position).findViewById(R.id.photo_image);
        // The photo's tag clears once its image has loaded.
        DashboardTest.settle(() -> photo.getTag() == null);
        return photo;
    }

    /** Sends a touch event with one pointer per coordinate pair to the view. */
    static void touch(final View view, final int action, final float... xy) {
        final MotionEvent event = event(action, xy);
        view.dispatchTouchEvent(event);
        // The event is recycled after dispatch and is not used again.
        event.recycle();
    }

    /** A touch event with one pointer per coordinate pair. */
    static MotionEvent event(final int action, final float... xy) {
        final long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = now;
        }
        // Each pointer takes two values, x then y. With an odd count the last value is dropped;
        // for example, five values give two pointers.
        final int count = xy.length / 2;
        final MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        final MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Ids run 0, 1, and so on in order, so each pointer's index and id are the same.
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // The remaining arguments are meta state, button state, x and y precision, device, edge
        // flags, source and flags. All are zero except the precisions, which are 1.
        return MotionEvent.obtain(downTime, now, action, count, properties, coords,
                0, 0, 1, 1, 0, 0, 0, 0);
    }

    static void idleFor(final long ms) {
        // Advances the main looper's clock by the given time and runs the messages that fall due,
        // such as delayed gesture checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void tap(final View view, final float x, final float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        idleFor(50);
        touch(view, MotionEvent.ACTION_UP, x, y);
        // The wait after the up lets any tap handling posted with a delay run before the test
        // looks.
        idleFor(400);
    }

    @Test
    public void opensAtTheTappedPhotoWithCaptionsAndFitsEachPhoto() throws Exception {
        final Gallery9822 gallery = openSecondPhoto();
        final PhotoViewPager pager = (PhotoViewPager) gallery.findViewById(R.id.gallery_pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Green circle", ((TextView) page(gallery, 1).findViewById(R.id.photo_title)).getText().toString());
        assertEquals("A green circle.", ((TextView) page(gallery, 1).findViewById(R.id.photo_caption)).getText().toString());
        PhotoPagerImageView photo = photo(gallery, 1);
        // The same cached-bitmap identity check the index test uses, here applied to the full
        // photo.
        assertSame(ThumbnailLoader.getInstance(gallery).load(Gallery9822_Index.PHOTO_FOLDER + "photo_2.png", null).getBitmap(),
                GalleryIndexTest.shown(photo));
        assertFitted(photo);

        pager.setCurrentItem(2);
        // Idling lets the pager create the new page and its fragment before the page is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Blue diamond", ((TextView) page(gallery, 2).findViewById(R.id.photo_title)).getText().toString());
        photo = photo(gallery, 2);
        assertSame(ThumbnailLoader.getInstance(gallery).load(Gallery9822_Index.PHOTO_FOLDER + "photo_3.png", null).getBitmap(),
                GalleryIndexTest.shown(photo));
        assertFitted(photo);
    }

    /**
     * At scale 1, the shown rectangle must lie inside the view with half a pixel of slack, fill
     * the view along at least one side within a pixel, and be centred within a pixel. For example,
     * a 320×240 bitmap in a 480×800 view should span 480×360, starting at top 220.
     */
    static void assertFitted(final PhotoPagerImageView photo) {
        final RectF rect = photo.getBitmapRect();
        assertEquals(1F, photo.getScale(), 0.001F);
        assertTrue(rect.left >= -0.5F && rect.top >= -0.5F);
        assertTrue(rect.right <= photo.getWidth() + 0.5F && rect.bottom <= photo.getHeight() + 0.5F);
        assertTrue(Math.abs(rect.width() - photo.getWidth()) < 1F || Math.abs(rect.height() - photo.getHeight()) < 1F);
        assertEquals(photo.getWidth() / 2F, rect.centerX(), 1F);
        assertEquals(photo.getHeight() / 2F, rect.centerY(), 1F);
    }

    @Test
    public void aTapOnThePhotoHidesAndShowsTheCaptionsOfEveryPage() throws Exception {
        final Gallery9822 gallery = openSecondPhoto();
        final PhotoPagerImageView photo = photo(gallery, 1);
        tap(photo, 100, 100);
        // All three pages exist with the second one shown, and every page must hide its captions,
        // not just the tapped one.
        for (int i = 0; i < 3; i++) {
            assertEquals(View.GONE, page(gallery, i).findViewById(R.id.photo_captions).getVisibility());
        }
        tap(photo, 100, 100);
        for (int i = 0; i < 3; i++) {
            assertEquals(View.VISIBLE, page(gallery, i).findViewById(R.id.photo_captions).getVisibility());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void longPressSetsThePhotoAsWallpaperOnlyWhenAsked() throws Exception {
        final Gallery9822 gallery = openSecondPhoto();
        final PhotoPagerImageView photo = photo(gallery, 1);
        // A wallpaper change this screen did not ask for must show no message.
        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());

        touch(photo, MotionEvent.ACTION_DOWN, 100, 100);
        // Holding for a second before the up makes the press count as a long press.
        idleFor(1000);
        touch(photo, MotionEvent.ACTION_UP, 100, 100);
        assertTrue(gallery.settingWallpaper);
        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Wallpaper set successfully.", ShadowToast.getTextOfLatestToast());
        assertFalse(gallery.settingWallpaper);
        // The stored wallpaper is checked by the colour of one pixel.
        assertEquals(0xff388e3c, shadowOf(WallpaperManager.getInstance(gallery)).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(160, 120));
    }
}
