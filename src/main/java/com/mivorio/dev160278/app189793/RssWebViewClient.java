/*
 * Connects a web view to its RSSContentActivity. Page start and finish set the activity's
 * pageLoading flag and then notify it. Links are routed by scheme: tel opens the dialer; mailto,
 * geo and market open a view intent; other links open through LinkOpener when the user tapped them
 * and they are not asset URLs. Each failure path falls back to loading the URL in the web view.
 */
package com.mivorio.dev160278.app189793;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class RssWebViewClient extends WebViewClient {

    final RSSContentActivity activity;

    RssWebViewClient(RSSContentActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The flag is set before the callback, so the activity already reads the new state when
        // notified.
        this.activity.pageLoading = true;
        this.activity.onPageLoadStarted();
    }

    public final void onPageFinished(WebView view, String url) {
        this.activity.pageLoading = false;
        this.activity.onPageLoadFinished();
    }

    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if(url.startsWith("tel:")) {
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                this.activity.startActivity(intent);
            } catch (Exception e) {
                view.loadUrl(url);
            }
        } else if(!url.startsWith("mailto:") && !url.startsWith("geo:") && !url.startsWith("market://")) {
            // UNKNOWN_TYPE marks a load not tied to a tapped element.
            WebView.HitTestResult hitTestResult = view.getHitTestResult();
            // Links the user tapped open outside, other loads stay in the view
            if(hitTestResult != null && hitTestResult.getType() != WebView.HitTestResult.UNKNOWN_TYPE) {
                try {
                    // Asset URLs are loaded in the web view itself rather than passed to
                    // LinkOpener.
                    if(!URLUtil.isAssetUrl(url)) {
                        try {
                            LinkOpener.openUrl(view.getContext(), url);
                        } catch (ActivityNotFoundException e) {
                            view.loadUrl(url);
                        }
                    } else {
                        view.loadUrl(url);
                    }
                } catch (Exception e) {
                    view.loadUrl(url);
                }
            } else {
                view.loadUrl(url);
            }
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                this.activity.startActivity(intent);
            } catch (Exception e) {
                view.loadUrl(url);
            }
        }

        // Returns true in every branch, so the web view never loads the URL on its own; each
        // branch that keeps the page in the view calls loadUrl itself.
        return true;
    }
}
