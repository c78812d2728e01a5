/*
 * Base for the app's screens, built on ActionBarSherlock's fragment activity. It adds one about
 * item to every options menu and lets NavigationHelper handle selections first, falling back to
 * the default handling when the helper declines. It also builds the about dialog.
 */
package com.mivorio.dev160278.app189793;

import android.app.AlertDialog;
import android.app.Dialog;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The action bar menu that every screen shares: Home opens the launcher, the about item opens
 * the about dialog.
 */
public abstract class NavigationActivity extends SherlockFragmentActivity {

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        menu.add(Menu.NONE, R.id.about, Menu.NONE, R.string.about);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Short-circuit: super runs only when the helper returns false.
        return NavigationHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
    }

    /**
     * Create the about dialog that {@code showDialog(0)} shows: the app's name and what it is.
     */
    @Override
    protected Dialog onCreateDialog(final int id) {
        // The id is ignored, so every dialog id shows this same about dialog. The OK button has no
        // listener, so tapping it only dismisses the dialog.
        return new AlertDialog.Builder(this).setTitle(R.string.app_name)
                .setMessage(R.string.about_text)
                .setPositiveButton(android.R.string.ok, null).create();
    }
}
