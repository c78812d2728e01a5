package com.mivorio.dev160278.app189793;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.ArrayAdapter;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;

import junit.framework.Assert;

/**
 * This helper class provides access to the action bar navigation. The activity
 * classes and titles are declared in the resources; navigation is performed by
 * launching the right activity class.
 */
final class NavigationHelper {

    /**
     * Obtain the index of the activity in the resource declaration. So this
     * method determines which item of the {@code Spinner} has to be selected.
     *
     * @param ac the to be obtained index is referenced by this {@code Activity} instance.
     * @return the array index of the {@code Activity} class name in the resource array containing the {@code Activity} class names, or -1.
     */
    static int getActivityIndex(final Context ac) {
        // Entries are class names relative to the package. Package a.b with entry Main matches
        // a.b.Main.
        final String[] classNames = ac.getResources().
                getStringArray(R.array.activity_classes);
        final String fullName = ac.getClass().getName();
        final String startName = ac.getPackageName() + ".";
        // The first match wins. An activity that is not listed gives -1.
        for (int i = 0, size = classNames.length; i < size; ++i) {
            if (fullName.equals(startName + classNames[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * In the resource array having the titles corresponding to the {@code Activity} class names, find the
     * requested entry at the passed index.
     *
     * @param ac the context to take the resources from.
     * @param index the index of the title to be found.
     * @return the activity title, or an empty string.
     */
    static String getActivityTitle(final Context ac, final int index) {
        final Resources resources = ac.getResources();
        final String[] titles = resources.getStringArray(R.array.activity_titles);
        // A negative or out-of-range index, such as -1 from getActivityIndex, yields an empty
        // title instead of an exception.
        return (null != titles) && (index >= 0) && (index < titles.length)
            ? titles[index] : "";
    }

    /**
     * Create the intent for the launcher activity, unless the passed context is that activity.
     *
     * @param context the current context.
     * @return the intent, or null.
     */
    private static Intent createLauncherIntent(final Context context) {
        Intent result = null;
        final String packageName = context.getPackageName();
        final String activityClassName = context.getClass().getName();
        final String launcherClassName = context.getResources().
                getString(R.string.activity_launcher_name);
        // An empty resource disables home navigation, and the method returns null.
        if (!launcherClassName.equals("")) {
            final String intentActivityName = packageName + "." + launcherClassName;
            try {
                // Throws ClassNotFoundException when the name does not resolve. That is caught
                // below, leaving null.
                final Class launcherClass = Class.forName(intentActivityName);
                // Only Activity subclasses qualify, and never the current activity, so home on the
                // launcher itself returns null.
                if (Activity.class.isAssignableFrom(launcherClass)
                        && !activityClassName.equals(launcherClass.getName())) {
                    result = new Intent(context, launcherClass);
                    // CLEAR_TOP finishes the activities above an existing launcher instance in the
                    // task, instead of stacking a new copy.
                    result.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
            } catch (final ClassNotFoundException cfx) {
                // A missing class is only logged. The caller gets null and home stays unhandled.
                cfx.printStackTrace();
            }
        }
        return result;
    }


    /**
     * Handles a selected menu item. The home button navigates to the launcher
     * activity, the about item shows the about dialog.
     *
     * @param ac the {@code Activity} in use.
     * @param item the selected menu item.
     * @return true if the menu event has been handled
     */
    static boolean handleMenuItem(final Activity ac, final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                final Intent intent = createLauncherIntent(ac);
                if (null != intent) {
                    ac.startActivity(intent);
                    return true;
                }
                // Without an intent, false is returned so the item gets default handling.
                break;
            case R.id.about:
                // showDialog(0) makes the activity's onCreateDialog build the dialog for id 0.
                ac.showDialog(0);
                return true;
        }
        return false;
    }

    /**
     * Setup the action bar.
     *
     * @param bar the to be setup {@code ActionBar} instance.
     * @param showTitle whether the title is shown.
     */
    static void setupActionBar(final ActionBar bar, final boolean showTitle) {
        if (null != bar) {
            bar.setDisplayShowHomeEnabled(true);
            bar.setHomeButtonEnabled(true);
            bar.setDisplayShowCustomEnabled(false);
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setDisplayHomeAsUpEnabled(false);
            bar.setDisplayShowTitleEnabled(showTitle);
        }
    }

    /**
     * Convenience method to update the title of the action bar.
     *
     * @param actionBar the {@code ActionBar} to be updated.
     * @param title the title that will be set.
     */
    static void setActionBarTitle(final ActionBar actionBar,
                                          final String title) {
        if (null != actionBar) {
            actionBar.setTitle(title);
        }
    }

    /**
     * Defines the navigation item to be selected in the {@code ActionBar}.
     *
     * @param actionBar the to be set {@code ActionBar} instance.
     * @param tab the navigation item number. Same as the {@code Spinner} element number.
     */
    static void setSelectedTab(final ActionBar actionBar, final int tab) {
        if (null != actionBar) {
            // tab must be a valid position in the adapter set by setupTitleSpinner.
            actionBar.setSelectedNavigationItem(tab);
        }
    }

    /**
     * Setup the title {@code Spinner}.
     *
     * @param actionBar the {@code ActionBar} to be setup.
     * @param select initial selected item.
     */
    static void setupTitleSpinner(final ActionBar actionBar, final int select) {
        // JUnit's assert throws AssertionFailedError on a negative index in every build, not only
        // under -ea.
        Assert.assertTrue(select >= 0);
        if (null != actionBar) {
            // The themed context makes the dropdown items match the action bar theme.
            final Context dropdownContext =actionBar.getThemedContext();
            final ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter
                    .createFromResource(dropdownContext, R.array.activity_titles,
                        R.layout.sherlock_spinner_dropdown_item);
            spinnerAdapter.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);
            // List mode is needed for the spinner to show in place of the title.
            actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
            // The items come from activity_titles, so positions match getActivityIndex only while
            // activity_classes and activity_titles stay in the same order.
            actionBar.setListNavigationCallbacks(spinnerAdapter, new TitleNavigationListener(dropdownContext, select, actionBar));
        }
    }

    /**
     * Start the section activity that the resource array of {@code Activity} class names holds at
     * the passed index.
     *
     * @param context the context to start the section from.
     * @param index the index of the section.
     */
    static void openSection(final Context context, final int index) {
        final String[] classNames = context.getResources().
                getStringArray(R.array.activity_classes);
        try {
            final Class section = Class.forName(context.getPackageName() + "." + classNames[index]);
            final Intent intent = new Intent(context, section);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } catch (final ClassNotFoundException cfx) {
            cfx.printStackTrace();
        }
    }

    /**
     * Setup the action bar of a section: the title {@code Spinner} lists the sections, with this
     * one selected.
     *
     * @param ac the section {@code Activity}.
     * @param actionBar the {@code ActionBar} of the section.
     */
    static void setupSection(final Activity ac, final ActionBar actionBar) {
        final int index = getActivityIndex(ac);
        setupActionBar(actionBar, false);
        setupTitleSpinner(actionBar, index);
        setSelectedTab(actionBar, index);
    }

}
