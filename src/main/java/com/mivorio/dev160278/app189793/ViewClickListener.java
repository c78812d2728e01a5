/*
 * Callback that receives the view that was clicked.
 */
package com.mivorio.dev160278.app189793;

import android.view.View;

public interface ViewClickListener {
	public void onViewClick(View viewClicked);
}
