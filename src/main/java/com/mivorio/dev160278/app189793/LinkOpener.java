/*
 * Hands an address to whatever app handles ACTION_VIEW for it. When no app handles it, the
 * exception reaches the caller.
 */
package com.mivorio.dev160278.app189793;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens links outside the app.
 */
final class LinkOpener {

    /**
     * Open the address in the app that views it.
     *
     * @param context the context to start the viewer from.
     * @param url the address to open.
     * @throws android.content.ActivityNotFoundException when no app views it.
     */
    static void openUrl(final Context context, final String url) {
        // Uri.parse does not validate the address; an unusable address only shows when the intent
        // is resolved.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
