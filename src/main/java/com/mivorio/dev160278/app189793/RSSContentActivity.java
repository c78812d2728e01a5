/*
 * Builds the news section's screen and loads the page named by a string resource into its WebView.
 * A web view client calls back here to show or hide the progress view as loading starts and ends.
 */
package com.mivorio.dev160278.app189793;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

/**
 * The news section: a page shown in a {@code WebView}, with a progress bar while it loads.
 */
public final class RSSContentActivity extends NavigationActivity {

    /**
     * Whether a page is loading; set by {@link RssWebViewClient}.
     */
    boolean pageLoading = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rss);
        NavigationHelper.setupSection(this, getSupportActionBar());
        final WebView webView = (WebView) findViewById(R.id.rss_webview);
        webView.setWebViewClient(new RssWebViewClient(this));
        // The client is attached before the load, so the first page start already reaches
        // onPageLoadStarted.
        webView.loadUrl(getString(R.string.rss_url));
    }

    /**
     * Show the loading indicator.
     */
    void onPageLoadStarted() {
        findViewById(R.id.rss_progress).setVisibility(View.VISIBLE);
    }

    /**
     * Hide the loading indicator.
     */
    void onPageLoadFinished() {
        findViewById(R.id.rss_progress).setVisibility(View.GONE);
    }
}
