/*
 * Tests the library helpers. ImageLoader fetches remote images from a local HTTP server into
 * tagged views and its cache, and DateFormatCache hands out formats per pattern and per thread.
 * The server is started before each test and stopped after it, so each test gets a fresh port.
 */
package com.mivorio.dev160278.app189793;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    private HttpServer server;
    private String base;

    @Before
    public void serveImages() throws Exception {
        // The served body is a thumbnail from the app's assets, read relative to the working
        // directory.
        final byte[] png = Files.readAllBytes(Paths.get("src/main/assets/Gallery9822/gallery_189793_160278_9822/thumb_1.png"));
        // Port 0 asks the system for any free port; the real one is read back into base once the
        // server has started.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path under /img returns the same PNG with status 200. /none.png matches no
        // context, so the server answers it with 404.
        server.createContext("/img", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        // A delay of 0 stops at once, without waiting for exchanges still in progress.
        server.stop(0);
    }

    private static ImageView tagged(final Activity activity, final String url) {
        final ImageView view = new ImageView(activity);
        // The tag holds the URL the view currently wants. A view tagged with anything else stands
        // for one reused for another image.
        view.setTag(url);
        return view;
    }

    @Test
    public void remoteImagesReachTheirViewsAndTheCache() throws Exception {
        final Activity activity = Robolectric.setupActivity(Activity.class);
        final ImageLoader loader = ImageLoader.create();
        final String first = base + "/img/a.png";
        final String second = base + "/img/b.png";
        final String missing = base + "/none.png";
        final ImageView a = tagged(activity, first);
        final ImageView b = tagged(activity, second);
        final ImageView moved = tagged(activity, "elsewhere");
        final ImageView failed = tagged(activity, missing);
        // Nothing is cached yet, so every load queues and returns null.
        assertNull(loader.load(first, new DrawableViewCallback(a, first)));
        assertNull(loader.load(second, new DrawableViewCallback(b, second)));
        // The first URL is requested again, but for a view now tagged for another image; that view
        // must stay blank.
        assertNull(loader.load(first, new DrawableViewCallback(moved, first)));
        assertNull(loader.load(missing, new DrawableViewCallback(failed, missing)));
        DashboardTest.settle(() -> a.getDrawable() != null && b.getDrawable() != null && moved.getTag() == null);
        assertNotNull(a.getDrawable());
        assertNotNull(b.getDrawable());
        assertNull(moved.getDrawable());
        assertNull(failed.getDrawable());
        // The failed load leaves its view untouched, tag included.
        assertEquals(missing, failed.getTag());
        // The second image is now cached, so it comes back at once.
        assertNotNull(loader.load(second, null));
    }

    @Test
    public void dateFormatsArePerPatternAndThreadInUtc() throws Exception {
        final SimpleDateFormat format = DateFormatCache.getFormat("yyyy-MM-dd HH:mm", false);
        assertSame(format, DateFormatCache.getFormat("yyyy-MM-dd HH:mm", false));
        assertNotSame(format, DateFormatCache.getFormat("HH:mm", false));
        // The epoch formats as midnight on 1 January 1970, which shows the format is set to UTC.
        assertEquals("1970-01-01 00:00", format.format(new Date(0)));
        final AtomicReference<SimpleDateFormat> other = new AtomicReference<>();
        // A second thread asking for the same pattern must get its own instance.
        final Thread thread = new Thread(() -> other.set(DateFormatCache.getFormat("yyyy-MM-dd HH:mm", false)));
        thread.start();
        thread.join();
        assertNotSame(format, other.get());
    }
}
