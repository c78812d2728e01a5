/*
 * Handles the action bar's list navigation for a section screen that knows its own spinner
 * position. Picking another entry opens that section and snaps the spinner back, so this screen
 * keeps showing its own entry.
 */
package com.mivorio.dev160278.app189793;

import android.content.Context;

import com.actionbarsherlock.app.ActionBar;

/**
 * Opens the section picked in the action bar's spinner.
 */
final class TitleNavigationListener implements ActionBar.OnNavigationListener {

    /**
     * The context to start the sections from.
     */
    final Context context;

    /**
     * The spinner position of the shown section.
     */
    final int select;

    /**
     * The action bar holding the spinner.
     */
    final ActionBar actionBar;

    /**
     * Instantiates a new title navigation listener.
     *
     * @param context the context to start the sections from.
     * @param select the spinner position of the shown section.
     * @param actionBar the action bar holding the spinner.
     */
    TitleNavigationListener(final Context context, final int select, final ActionBar actionBar) {
        this.context = context;
        this.select = select;
        this.actionBar = actionBar;
    }

    /**
     * Opens the picked section and puts the selection back on the shown one.
     */
    @Override
    public boolean onNavigationItemSelected(final int itemPosition, final long itemId) {
        // The shown position starts nothing, so a report of it opens no screen. That includes the
        // spinner's own report at setup and any report the reset below may cause.
        if (itemPosition == select) {
            return false;
        }
        NavigationHelper.openSection(context, itemPosition);
        // The spinner goes back to this screen's entry, so returning here shows the right section
        // selected.
        actionBar.setSelectedNavigationItem(select);
        return true;
    }
}
