/*
 * On any broadcast, reports success and tells the gallery that the wallpaper changed, but only
 * while its settingWallpaper flag is set; otherwise the broadcast is ignored.
 */
package com.mivorio.dev160278.app189793;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class GalleryWallpaperReceiver extends BroadcastReceiver {
	final Gallery9822 gallery;

	GalleryWallpaperReceiver(Gallery9822 gallery) {
		this.gallery = gallery;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		if (gallery.settingWallpaper) {
			gallery.showMessage("Wallpaper set successfully.");
			gallery.onWallpaperChanged();
		}
	}

}
