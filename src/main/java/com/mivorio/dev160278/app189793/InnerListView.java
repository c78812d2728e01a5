package com.mivorio.dev160278.app189793;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

/**
 * The list view inside a {@link PullToRefreshListView}.
 */
final class InnerListView extends ListView implements ViewClickListener {

    /**
     * The owner of this list view.
     */
    final PullToRefreshListView owner;

    /**
     * Instantiates a new inner list view.
     *
     * @param owner
     *      the owning pull-to-refresh list view.
     * @param context
     *      the application context.
     * @param attrs
     *      the view attributes.
     */
    public InnerListView(final PullToRefreshListView owner, final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.owner = owner;
    }

    @Override
    public final void setEmptyView(View emptyView) {
        // Empty views set on the list are routed to the owner instead.
        owner.setEmptyView(emptyView);
    }

    /**
     * Set the empty view on the list itself.
     */
    @Override
    public final void onViewClick(final View view) {
        // super is needed here: calling setEmptyView on this list would route back to the owner.
        super.setEmptyView(view);
    }

    /**
     * Return the context menu info.
     *
     * @return
     *      the context menu object information.
     */
    @Override
    public final ContextMenu.ContextMenuInfo getContextMenuInfo() {
        // Widens the protected View method to public.
        return super.getContextMenuInfo();
    }
}
