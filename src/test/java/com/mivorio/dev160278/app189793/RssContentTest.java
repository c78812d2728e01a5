/*
 * Robolectric tests of RSSContentActivity's WebView. One test reaches the activity from the
 * dashboard grid and calls the installed WebViewClient's page-start and page-finish callbacks by
 * hand, checking the pageLoading flag and the progress view. The other test feeds URLs to
 * shouldOverrideUrlLoading. ShadowActivity shows which Intent each URL starts, and ShadowWebView
 * shows which URL the view loaded last. No real page load happens, so the test plays the WebView's
 * part.
 */
package com.mivorio.dev160278.app189793;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class RssContentTest {

    @Test
    public void newsOpensFromTheDashboardAndShowsLoadingWhileThePageLoads() {
        // The dashboard grid's item at position 1 is used to reach the activity, and openFrom
        // hands back the started RSSContentActivity.
        final RSSContentActivity activity = DashboardTest.openFrom(
                Robolectric.setupActivity(DashboardActivity.class), R.id.dashboard_grid, 1, RSSContentActivity.class);
        final WebView webView = (WebView) activity.findViewById(R.id.rss_webview);
        final View progress = activity.findViewById(R.id.rss_progress);
        final String url = "file:///android_asset/rss/index.html";
        // On creation, the activity loads the bundled asset index page.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        final WebViewClient client = shadowOf(webView).getWebViewClient();
        // Robolectric does not fire page events by itself, so the test calls the client directly.
        client.onPageStarted(webView, url, null);
        assertTrue(activity.pageLoading);
        assertEquals(View.VISIBLE, progress.getVisibility());
        client.onPageFinished(webView, url);
        assertFalse(activity.pageLoading);
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void linksAreRoutedByKind() {
        final RSSContentActivity activity = Robolectric.setupActivity(RSSContentActivity.class);
        final WebView webView = (WebView) activity.findViewById(R.id.rss_webview);
        final ShadowWebView shadowWebView = shadowOf(webView);
        final ShadowActivity shadowActivity = shadowOf(activity);
        final WebViewClient client = shadowWebView.getWebViewClient();
        // The first page is remembered to show later that an outside link does not replace it.
        final String page = shadowWebView.getLastLoadedUrl();

        // A true result means the client handled the URL. A tel link must become ACTION_DIAL
        // carrying the same URI.
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:+15550100"));
        // getNextStartedActivity removes the intent it returns, so each check consumes one, and it
        // yields null once none are left.
        Intent intent = shadowActivity.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals(Uri.parse("tel:+15550100"), intent.getData());
        client.shouldOverrideUrlLoading(webView, "mailto:news@example.com");
        assertEquals(Intent.ACTION_VIEW, shadowActivity.getNextStartedActivity().getAction());
        // Geo links go to ACTION_VIEW, just as mailto links do.
        client.shouldOverrideUrlLoading(webView, "geo:0,0");
        assertEquals(Intent.ACTION_VIEW, shadowActivity.getNextStartedActivity().getAction());

        // a tapped outside link opens outside, the view stays on its page
        shadowWebView.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://example.com/news"));
        client.shouldOverrideUrlLoading(webView, "https://example.com/news");
        intent = shadowActivity.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/news", intent.getDataString());
        assertEquals(page, shadowWebView.getLastLoadedUrl());
        // a tapped asset link stays in the view
        client.shouldOverrideUrlLoading(webView, "file:///android_asset/rss/second.html");
        assertNull(shadowActivity.getNextStartedActivity());
        assertEquals("file:///android_asset/rss/second.html", shadowWebView.getLastLoadedUrl());
        // a load that no tap caused stays in the view
        shadowWebView.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.UNKNOWN_TYPE, null));
        client.shouldOverrideUrlLoading(webView, "https://example.com/redirect");
        assertNull(shadowActivity.getNextStartedActivity());
        // Even an https address loads inside the view when no tapped anchor is behind it.
        assertEquals("https://example.com/redirect", shadowWebView.getLastLoadedUrl());
    }
}
