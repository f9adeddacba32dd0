/*
 * Switches TabsActivity between per-category fragments. A click on a tab other than the selected
 * one records its category in selectedCategory and sets that tab's button alpha to 255 and the
 * others to 127. In one transaction it then detaches the activity's currentFragment and adds or
 * reattaches this tab's fragment, which becomes currentFragment.
 */
package com.landania.android.phosphore.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.landania.android.phosphore.e.FluxCategory;

/**
 * One listener per tab owns that tab's fragment. The fragment is created on the first click, or
 * taken over detached from the saved state, and reattached afterwards.
 */
class TabClickListener implements View.OnClickListener {

    private Fragment fragment;

    final TabsActivity activity;

    private FluxCategory category;

    private Class fragmentClass;

    private Bundle args;

    private String fragmentTag;

    TabClickListener(final TabsActivity activity, final FluxCategory category, final Class fragmentClass) {
        this.activity = activity;
        this.category = category;
        this.fragmentClass = fragmentClass;
        args = new Bundle();
        args.putSerializable("extra category", category);
        // The tag is the category's toString() plus " fragment", so with the default enum toString
        // CALENDAR gives "CALENDAR fragment"; a new listener finds its fragment again by this tag
        // after the activity is recreated.
        fragmentTag = this.category.toString() + " fragment";
        // A fragment restored after the activity was recreated is detached, so only a click shows
        // it.
        fragment = activity.getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if (fragment != null && !fragment.isDetached()) {
            activity.getSupportFragmentManager().beginTransaction().detach(fragment).commit();
        }
    }

    @Override
    public void onClick(final View view) {
        // A click on the already selected tab does nothing. After recreation, selectedCategory
        // starts as null, so the first click on any tab attaches the restored, detached fragment.
        if (activity.selectedCategory != category) {
            activity.selectedCategory = category;
            switch (activity.selectedCategory) {
                case CALENDAR:
                    activity.calendarTab.setAlpha(255);
                    activity.methodsTab.setAlpha(127);
                    activity.tutorialsTab.setAlpha(127);
                    activity.toolsTab.setAlpha(127);
                    break;
                case METHODS:
                    activity.calendarTab.setAlpha(127);
                    activity.methodsTab.setAlpha(255);
                    activity.tutorialsTab.setAlpha(127);
                    activity.toolsTab.setAlpha(127);
                    break;
                case TUTORIALS:
                    activity.calendarTab.setAlpha(127);
                    activity.methodsTab.setAlpha(127);
                    activity.tutorialsTab.setAlpha(255);
                    activity.toolsTab.setAlpha(127);
                    break;
                case TOOLS:
                    activity.calendarTab.setAlpha(127);
                    activity.methodsTab.setAlpha(127);
                    activity.tutorialsTab.setAlpha(127);
                    activity.toolsTab.setAlpha(255);
                    break;
                default:
                    break;
            }

            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();

            if (activity.currentFragment != null) {
                transaction.detach(activity.currentFragment);
            }

            if (fragment == null) {
                // Created by class name with args carrying the category under "extra category",
                // and placed in the activity's content root.
                fragment = Fragment.instantiate(activity, fragmentClass.getName(), args);
                transaction.add(android.R.id.content, fragment, fragmentTag);
            } else {
                transaction.attach(fragment);
            }

            transaction.commit();

            // Set at once even though commit only schedules the transaction, so the next click
            // detaches this fragment.
            activity.currentFragment = fragment;
        }
    }
}
// vim: shiftwidth=4:softtabstop=4
