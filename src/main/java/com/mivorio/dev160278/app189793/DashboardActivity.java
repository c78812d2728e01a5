package com.mivorio.dev160278.app189793;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The launcher: a grid of the sections; a tap opens the section.
 */
public final class DashboardActivity extends SherlockActivity
        implements AdapterView.OnItemClickListener {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        NavigationHelper.setupActionBar(getSupportActionBar(), true);
        final GridView grid = (GridView) findViewById(R.id.dashboard_grid);
        grid.setAdapter(new DashboardGridAdapter(this));
        grid.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
        NavigationHelper.openSection(this, position);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        return NavigationHelper.addAboutItem(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        return NavigationHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected Dialog onCreateDialog(final int id) {
        return NavigationHelper.createAboutDialog(this);
    }
}
