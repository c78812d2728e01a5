/*
 * Shows the app's sections as a grid and opens the one tapped. onCreate builds the screen and sets
 * a DashboardGridAdapter on the grid, with this activity as its click listener. onItemClick passes
 * the tapped position to NavigationHelper.openSection.
 */
package com.mivorio.dev160278.app189793;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * The launcher: a grid of the sections; a tap opens the section.
 */
public final class DashboardActivity extends NavigationActivity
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
        // The grid position is passed on unchanged as the section number, so the adapter's order
        // and openSection's numbering have to agree.
        NavigationHelper.openSection(this, position);
    }
}
