/*
 * Opens the Gallery9822 activity, found by class name, with the tapped position as the
 * index_position extra. FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing instance
 * in the task. If the class is missing, the tap does nothing.
 */
package com.mivorio.dev160278.app189793;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class IndexItemClickListener implements AdapterView.OnItemClickListener {
	final Gallery9822_Index activity;
	
	IndexItemClickListener(Gallery9822_Index activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		try {
			final Class galleryClass = Class.forName("com.mivorio.dev160278.app189793.Gallery9822");
			final Intent galleryIntent = new Intent(activity, galleryClass);
			galleryIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			galleryIntent.putExtra("index_position", position);
			activity.startActivity(galleryIntent);
		} catch (ClassNotFoundException e) {
			// Sorry about that, carry on..
			return;
		}
	}
}
