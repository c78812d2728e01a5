/*
 * While the index activity's settingWallpaper flag is set, any broadcast shows a success message
 * and triggers its onWallpaperChanged; at other times broadcasts are ignored.
 */
package com.mivorio.dev160278.app189793;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class IndexWallpaperReceiver extends BroadcastReceiver {
	final Gallery9822_Index activity;

	IndexWallpaperReceiver(Gallery9822_Index activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		if (activity.settingWallpaper) {
			activity.showMessage("Wallpaper set successfully.");
			activity.onWallpaperChanged();
		}
	}

}
