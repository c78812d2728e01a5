package com.mivorio.dev160278.app189793;

import android.widget.ImageView;
import android.widget.TextView;

// holder class just used to group together an item's view elements
final class DashboardViewHolder {
	/**
	 * Each of these stays null when the layout has no view with that id.
	 */
	TextView titleView = null;
	TextView subtitleView = null;
	ImageView thumbnailView = null;
	int position = 0;
}
