/*
 * Pages through the gallery's photos, with one PhotoViewerFragment per entry of the photo file
 * array, each built from the matching file, title and caption. Besides the fragment state that the
 * base adapter keeps, it holds a weak reference for each position in fragmentRefs. That reference
 * is set when a page is instantiated and cleared when it is destroyed, so getExistingFragment can
 * reach a live page without keeping it alive.
 */
package com.mivorio.dev160278.app189793;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class GalleryPagerAdapter extends FragmentStatePagerAdapter {
	final Gallery9822 gallery;

	private Map fragmentRefs = new HashMap();
	
	public GalleryPagerAdapter(Gallery9822 gallery, FragmentManager manager) {
		super(manager);
		this.gallery = gallery;
	}

	@Override
	public int getCount() {
		final Resources res = gallery.getResources();
		// The array is read again on each call, so the count follows the resource array.
		final String[] photoFiles = res.getStringArray(R.array.Gallery9822_photo_files);
		return photoFiles.length;
	}

	public Fragment getExistingFragment(int position) {
		final WeakReference fragWeakRef = (WeakReference)fragmentRefs.get(position);
		if (fragWeakRef != null) {
			// This is null once the page was destroyed or collected.
			return (Fragment)fragWeakRef.get();
		} else {
			return null;
		}
	}
	
	@Override
	public Fragment getItem(int position) {
		PhotoViewerFragment result = null;
		final Resources res = gallery.getResources();
		if (res != null) {
			final String[] photoFiles = res.getStringArray(R.array.Gallery9822_photo_files);
			final String[] photoTitles = res.getStringArray(R.array.Gallery9822_photo_titles);
			final String[] photoCaptions = res.getStringArray(R.array.Gallery9822_photo_captions);
			// Titles and captions must have at least as many entries as files, since all three are
			// indexed by the same position.
			if (photoFiles != null && photoTitles != null && photoCaptions != null) {
				// Assign photo data
				String assetPath = Gallery9822_Index.PHOTO_FOLDER + photoFiles[position];
				String title = photoTitles[position];
				String captionHtml = photoCaptions[position];
				result = PhotoViewerFragment.newInstance(assetPath, title, captionHtml, gallery.visible, gallery.viewerListener);			}
		}
		return result;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
		WeakReference ref = (WeakReference)fragmentRefs.get(position);
		if (ref != null) {
			ref.clear();
		}
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		PhotoViewerFragment fragment = (PhotoViewerFragment) super.instantiateItem(container, position);
		// save the appropriate reference depending on position
		if (fragment != null) {
			WeakReference ref = (WeakReference)fragmentRefs.get(position);
			if (ref != null) {
				// Any older reference for this slot is cleared before a new one replaces it.
				ref.clear();
			}
			ref = new WeakReference(fragment);
			fragmentRefs.put(position, ref);
		}
		return fragment;
	}
}
