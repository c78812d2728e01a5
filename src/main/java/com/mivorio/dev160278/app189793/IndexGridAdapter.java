package com.mivorio.dev160278.app189793;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Grid of gallery thumbnails, one per entry in photo_index_files. File names are read once, in the
 * constructor.
 */
public final class IndexGridAdapter extends BaseAdapter {
	final Gallery9822_Index activity;
	private ThumbnailLoader thumbnailLoader = null;
	private final LayoutInflater inflater;
	private Context context;

	// the array of filenames this adapter loads thumbnails for
	int filesArrayId;
	String[] fileNames;
	Resources resources;
	
	public IndexGridAdapter(Gallery9822_Index activity, Context context) {
		super();
		this.activity = activity;
		this.context = context;
		
		// Initialize array IDs
		filesArrayId = R.array.Gallery9822_photo_index_files;

		// Load data from resources and store as variables
		resources = activity.getResources();
		fileNames = resources.getStringArray(filesArrayId);
		
		inflater = LayoutInflater.from(context);

		this.thumbnailLoader = ThumbnailLoader.getInstance(context);
	}
	
	@Override
	public final int getCount() {
		return fileNames.length;
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View result = null;
		// Ensure input is valid
		if (position >= 0) {
			if (convertView == null) {
				// A new view is required
				if (this.inflater != null) {
					// inflate a new view for this list row
					result = this.inflater.inflate(R.layout.index_grid_entry, parent, false);
					if(result != null) {
						// a new row needs to be created
						final IndexViewHolder holder = new IndexViewHolder();
						holder.thumbnail = (ImageView) result.findViewById(R.id.thumbnail);
						// Thumbnail cells are square, sized by the activity's thumbnailSize, and
						// the size is set only when a row is inflated.
						holder.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(activity.thumbnailSize, activity.thumbnailSize));
						result.setTag(holder);
					}
				}
			} else {
				// Can reuse the supplied view row; assign to result and get holder
				result = convertView;
			} // END if (convertView == null) ELSE
			
			if (result != null) {
				final IndexViewHolder holder = (IndexViewHolder)result.getTag();
				
				if (holder != null && holder.thumbnail != null) {
					// load image in the background
					final String filename = Gallery9822_Index.PHOTO_FOLDER + fileNames[position];
					final BitmapViewCallback callback = new BitmapViewCallback(holder.thumbnail, filename);
					// The filename tag marks what this view is waiting for. BitmapViewCallback
					// applies only results whose key matches the tag, so a recycled view ignores a
					// load meant for its old row.
					holder.thumbnail.setTag(filename);
					final BitmapDrawable cachedDrawable = this.thumbnailLoader.load(filename, callback);
					// display fetched drawable immediately					
					if (cachedDrawable != null) {
						holder.thumbnail.setImageDrawable(cachedDrawable);
						// Clearing the tag makes any pending callback for this view skip it, since
						// that callback needs a String tag.
						holder.thumbnail.setTag(null);
					}
				}
			}
		}
		return result;
	}
}
