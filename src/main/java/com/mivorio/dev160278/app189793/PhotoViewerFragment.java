/*
 * Builds one page of the viewer from its arguments bundle: the asset path, title, HTML caption and
 * caption visibility. The photo is requested from the shared ThumbnailLoader. When a drawable
 * comes back at once, it is shown fitted at zoom 1; otherwise a PhotoLoadCallback gets the view
 * and the path. Visibility changes are written back into the arguments, so a rebuilt view shows
 * the latest state. Taps go to the listener, and long presses make the host activity set the
 * wallpaper.
 */
package com.mivorio.dev160278.app189793;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A page of the photo viewer: the photo, with its title and caption shown or hidden. A tap on the
 * photo calls the listener, a long press sets the photo as the wallpaper.
 */
public final class PhotoViewerFragment extends Fragment
        implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Called when the photo is tapped.
     */
    private ViewClickListener listener = null;

    /**
     * The title and caption, shown or hidden.
     */
    private View captionsView = null;

    /**
     * Create the page of a photo.
     *
     * @param assetPath the photo's path in the assets.
     * @param title the photo's title.
     * @param captionHtml the photo's caption, as HTML.
     * @param visible whether the title and caption show.
     * @param listener called when the photo is tapped.
     * @return the page.
     */
    public static PhotoViewerFragment newInstance(final String assetPath, final String title,
            final String captionHtml, final boolean visible, final ViewClickListener listener) {
        final PhotoViewerFragment fragment = new PhotoViewerFragment();
        final Bundle args = new Bundle();
        args.putString("assetPath", assetPath);
        args.putString("title", title);
        args.putString("caption", captionHtml);
        args.putBoolean("visible", visible);
        fragment.setArguments(args);
        // The listener lives in a field, not in the bundle, so a fragment the system recreates
        // from its arguments has none, and onClick then does nothing.
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        final Bundle args = getArguments();
        final String assetPath = args.getString("assetPath");
        final View view = inflater.inflate(R.layout.photo_viewer, container, false);
        final PhotoPagerImageView imageView = (PhotoPagerImageView) view.findViewById(R.id.photo_image);
        imageView.setOnClickListener(this);
        imageView.setOnLongClickListener(this);
        // The tag marks the view as waiting for this asset. It is set before load and cleared once
        // a returned bitmap is shown.
        imageView.setTag(assetPath);
        final BitmapDrawable cached = ThumbnailLoader.getInstance(getActivity())
                .load(assetPath, new PhotoLoadCallback(imageView, assetPath));
        if (null != cached) {
            imageView.setImageBitmapReset(cached.getBitmap());
            imageView.setTag(null);
        }
        ((TextView) view.findViewById(R.id.photo_title)).setText(args.getString("title"));
        ((TextView) view.findViewById(R.id.photo_caption)).setText(Html.fromHtml(args.getString("caption")));
        captionsView = view.findViewById(R.id.photo_captions);
        // Visibility is read from the arguments, which showCaptions keeps updated, so a view
        // rebuilt after a flip shows the latest setting.
        showCaptions(args.getBoolean("visible"));
        return view;
    }

    /**
     * Show or hide the title and caption.
     *
     * @param visible whether they show.
     */
    void showCaptions(final boolean visible) {
        // Written even before the view exists, while captionsView is still null, because the
        // bundle is what the next onCreateView reads.
        getArguments().putBoolean("visible", visible);
        if (null != captionsView) {
            // GONE rather than INVISIBLE, so the hidden captions take up no space.
            captionsView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(final View view) {
        if (null != listener) {
            listener.onViewClick(view);
        }
    }

    @Override
    public boolean onLongClick(final View view) {
        ((WallpaperActivity) getActivity()).setWallpaper(getArguments().getString("assetPath"));
        // The host must be a WallpaperActivity. Returning true consumes the long press, so no tap
        // follows it.
        return true;
    }
}
