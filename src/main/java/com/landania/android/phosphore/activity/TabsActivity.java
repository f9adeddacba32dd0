/*
 * Hosts four category tab buttons over a shared content area. Each button gets a TabClickListener
 * that shows an EntityListFragment for its category. These listeners read and write this
 * activity's package-private tab, currentFragment and selectedCategory fields. TabsLayoutListener
 * sets the button widths after the first layout.
 */
package com.landania.android.phosphore.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Window;
import com.landania.android.phosphore.R;
import com.landania.android.phosphore.e.FluxCategory;
import com.landania.android.phosphore.listing.EntityListFragment;

public class TabsActivity extends SherlockFragmentActivity {

    ViewGroup rootView;

    ImageButton calendarTab;

    ImageButton methodsTab;

    ImageButton tutorialsTab;

    ImageButton toolsTab;

    Fragment currentFragment;

    FluxCategory selectedCategory;

    private void setupTabListeners() {
        calendarTab.setOnClickListener(new TabClickListener(this, FluxCategory.CALENDAR, EntityListFragment.class));
        methodsTab.setOnClickListener(new TabClickListener(this, FluxCategory.METHODS, EntityListFragment.class));
        tutorialsTab.setOnClickListener(new TabClickListener(this, FluxCategory.TUTORIALS, EntityListFragment.class));
        toolsTab.setOnClickListener(new TabClickListener(this, FluxCategory.TOOLS, EntityListFragment.class));
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new TabsLayoutListener(this));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, as window features must be.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.tabs_activity);
        rootView = (ViewGroup) findViewById(R.id.rootView);
        calendarTab = (ImageButton) findViewById(R.id.tabs_activity_calendar_button);
        methodsTab = (ImageButton) findViewById(R.id.tabs_activity_methods_button);
        tutorialsTab = (ImageButton) findViewById(R.id.tabs_activity_tutorials_button);
        toolsTab = (ImageButton) findViewById(R.id.tabs_activity_tools_button);
        setupTabListeners();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On the first start selectedCategory is null, so the tab comes from the "EXTRA TAB" extra
        // that MainActivity.openTab sets. On later starts the selected tab is clicked again, and
        // TabClickListener ignores that click because the tab is already selected.
        FluxCategory category = selectedCategory == null ? (FluxCategory) getIntent().getExtras().get("EXTRA TAB") : selectedCategory;
        switch (category) {
            case CALENDAR:
                calendarTab.performClick();
                break;
            case METHODS:
                methodsTab.performClick();
                break;
            case TUTORIALS:
                tutorialsTab.performClick();
                break;
            case TOOLS:
                toolsTab.performClick();
                break;
            default:
                break;
        }
    }
}
// vim: shiftwidth=4:softtabstop=4
