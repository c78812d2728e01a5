/*
 * Supplies the rows of a dashboard grid from three parallel resource arrays of icons, titles and
 * subtitles, all indexed by position. Each row first shows its icon as a placeholder, then asks
 * the dashboard image loader for that position's image and shows it at once when the loader
 * returns one. Rows are inflated once and then reused through a DashboardViewHolder kept in the
 * row's tag, so every field of a reused row is set again.
 */
package com.mivorio.dev160278.app189793;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.concurrent.ConcurrentHashMap;

public final class DashboardGridAdapter extends BaseAdapter {
	private static final ConcurrentHashMap bitmapCache = new ConcurrentHashMap(15); 
	
	private DashboardImageLoader imageLoader = null;
	private Bitmap placeholderBitmap = null;
	private Context context;
	protected final LayoutInflater inflater; 
	private TypedArray iconArray;
	private String[] titles;
	private String[] subtitles;
	private int backgroundColor;
	// view layout definition, loaded by constructor
	protected int layoutRes;
	protected int thumbnailId;
	protected int titleId;
	protected int subtitleId;
	
	public DashboardGridAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		// load view layout defaults
		layoutRes = R.layout.mivorio_dashboard_buttongrid_row;
		thumbnailId = R.id.dashboard_thumbnail;
		titleId = R.id.dashboard_title;
		subtitleId = R.id.dashboard_subtitle;
		
		// load data arrays from resources
		final Resources res = context.getResources();
		if (res != null) {
			iconArray = res.obtainTypedArray(R.array.activity_icons);
			titles = res.getStringArray(R.array.activity_titles);
			subtitles = res.getStringArray(R.array.activity_subtitles);
			this.imageLoader = DashboardImageLoader.getInstance(context);
			// load background color defaults
			try {
				backgroundColor = res.getColor(R.color.secondary_color);
			} catch (Resources.NotFoundException e) {
				// Fallback opaque ARGB color used when the secondary color resource is missing;
				// the same value covers a context without resources.
				backgroundColor = 0xff0084c1;
			}
		} else {
			// load background color defaults
			backgroundColor = 0xff0084c1;
		}
	}

	@Override
	public boolean hasStableIds() {
		// Ids equal positions, which stay fixed because the resource arrays are loaded once.
		return true;
	}


	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getCount() {
		// Titles set the row count, so the icon and subtitle arrays need at least this many
		// entries, since getView indexes them by the same position.
		return titles.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View viewRow = null;
		if (convertView == null) {
			viewRow =  inflater.inflate(layoutRes, parent, false);
			
			if(viewRow != null) {
				// a new row needs to be created
				final DashboardViewHolder holder = new DashboardViewHolder();
				holder.titleView = (TextView) viewRow.findViewById(titleId);
				holder.subtitleView = (TextView)viewRow.findViewById(subtitleId);
				holder.thumbnailView = (ImageView)viewRow.findViewById(thumbnailId);
				// The holder rides in the row's tag so a recycled row skips the findViewById
				// lookups.
				viewRow.setTag(holder);
			}
		} else {
			viewRow = convertView;
		}
		
		if (viewRow != null) {
			final DashboardViewHolder holder = (DashboardViewHolder)viewRow.getTag();
			
			if (holder != null) {
				if (holder.thumbnailView != null) {
					// load placeholder
					holder.thumbnailView.setImageDrawable(iconArray.getDrawable(position));
					// load image in the background
					final IndexedImageCallback callback = new IndexedImageCallback(holder.thumbnailView, position);
					// The tag records which position this possibly recycled thumbnail now shows;
					// it is cleared once a cached image is set directly.
					holder.thumbnailView.setTag(position);
					// returns drawable if it has been fetched or starts fetching it in the background
					final Drawable cachedDrawable = this.imageLoader.load(position, callback);
					// display fetched drawable immediately
					if (cachedDrawable != null) {
						holder.thumbnailView.setImageDrawable(cachedDrawable);
						holder.thumbnailView.setTag(null);
					}
				}
				// assign subtitle
				if (holder.subtitleView != null) {
					final String subtitle = subtitles[position];
					holder.subtitleView.setText(subtitle);
					// Empty subtitles collapse the view, and the explicit VISIBLE branch is needed
					// because a recycled row may have been hidden for an earlier position.
					if (subtitle.equals("")) {
						holder.subtitleView.setVisibility(View.GONE);
					} else {
						holder.subtitleView.setVisibility(View.VISIBLE);
					}
				}
				// assign title
				if (holder.titleView != null) {
					holder.titleView.setText(titles[position]);
				}
			}
		}
		return viewRow;
	}
}
