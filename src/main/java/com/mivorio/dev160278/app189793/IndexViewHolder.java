package com.mivorio.dev160278.app189793;

import android.widget.ImageView;

// ViewHolder for lookups on each row
final class IndexViewHolder {
	/**
	 * Stays null until the adapter finds the thumbnail view in a newly inflated row.
	 */
	ImageView thumbnail;
	
	IndexViewHolder() {
		this.thumbnail = null;
	}
	
}
