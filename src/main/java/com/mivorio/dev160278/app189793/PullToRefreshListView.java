/*
 * Wraps the list in a frame so an empty view can be stacked over it, and gives that frame to the
 * pull-to-refresh base as its content. The base asks isReadyForPull whether a downward drag may
 * start, and this class answers from the list's scroll position. Callers reach the list through
 * getListView to set its adapter and listeners.
 */
package com.mivorio.dev160278.app189793;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * A list that can be pulled down to refresh. An empty view set on the list shows in its place.
 */
public final class PullToRefreshListView extends PullToRefreshBase {

    /**
     * The list below the header.
     */
    private final InnerListView listView;

    /**
     * Holds the list and its empty view.
     */
    private final FrameLayout container;

    /**
     * Instantiates a new pull-to-refresh list view.
     *
     * @param context the context.
     * @param attrs the view attributes.
     */
    public PullToRefreshListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // The list is built with no attributes, so XML attributes given to this view never reach
        // it.
        listView = new InnerListView(this, context, null);
        container = new FrameLayout(context);
        container.addView(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addContent(container);
    }

    /**
     * Obtain the list, to set its adapter and listeners.
     *
     * @return the list.
     */
    public ListView getListView() {
        return listView;
    }

    /**
     * Show the empty view in the list's place while the list has no items.
     *
     * @param emptyView the view to show.
     */
    public void setEmptyView(final View emptyView) {
        // A view can have only one parent, so it is detached from any earlier one first; a null
        // view throws NullPointerException here. It is added after the list, so it sits above the
        // list in the frame.
        if (null != emptyView.getParent()) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
        container.addView(emptyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listView.onViewClick(emptyView);
    }

    @Override
    boolean isReadyForPull() {
        // Ready only when the first row is shown and its top is not above the top padding. For
        // example, with padding 8, a first row at top 3 blocks the pull. An empty list is always
        // ready.
        return listView.getFirstVisiblePosition() == 0
            && (listView.getChildCount() == 0 || listView.getChildAt(0).getTop() >= listView.getPaddingTop());
    }
}
