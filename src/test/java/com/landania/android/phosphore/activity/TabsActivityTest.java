/*
 * Drives TabsActivity's four image tabs and the fragment shown under them. Tabs mark the selection
 * by image alpha, and each category's list is an EntityListFragment tagged "<CATEGORY> fragment".
 * Switching detaches the old fragment rather than removing it. Fragment transactions and layout
 * run from the main looper, so each click or recreate is followed by idle before checking.
 */
package com.landania.android.phosphore.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.landania.android.phosphore.e.FluxCategory;
import com.landania.android.phosphore.listing.EntityListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TabsActivityTest {

    /**
     * Arguments follow tab order: calendar, methods, tutorials, tools. The selected tab is 255 and
     * the rest are 127.
     */
    private static void assertAlphas(TabsActivity tabs, int calendar, int methods, int tutorials, int tools) {
        assertEquals(calendar, tabs.calendarTab.getImageAlpha());
        assertEquals(methods, tabs.methodsTab.getImageAlpha());
        assertEquals(tutorials, tabs.tutorialsTab.getImageAlpha());
        assertEquals(tools, tabs.toolsTab.getImageAlpha());
    }

    @Test
    public void selectsTheIntentsCategoryAndSwitchesOnAnotherTabsClick() {
        Intent intent = new Intent().putExtra("EXTRA TAB", FluxCategory.METHODS);
        TabsActivity tabs = Robolectric.buildActivity(TabsActivity.class, intent).setup().get();

        assertAlphas(tabs, 127, 255, 127, 127);
        Fragment methods = tabs.currentFragment;
        assertTrue(methods instanceof EntityListFragment);
        assertSame(methods, tabs.getSupportFragmentManager().findFragmentByTag("METHODS fragment"));
        // The category reaches the fragment as the argument "extra category".
        assertEquals(FluxCategory.METHODS, methods.getArguments().get("extra category"));

        tabs.toolsTab.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertAlphas(tabs, 127, 127, 127, 255);
        assertSame(tabs.getSupportFragmentManager().findFragmentByTag("TOOLS fragment"), tabs.currentFragment);
        assertTrue(methods.isDetached());

        // Clicking the tab that is already selected keeps the same fragment attached.
        Fragment tools = tabs.currentFragment;
        tabs.toolsTab.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertSame(tools, tabs.currentFragment);
        assertTrue(tools.isAdded() && !tools.isDetached());
        assertEquals(FluxCategory.TOOLS, tabs.selectedCategory);
    }

    @Test
    public void recreatedActivityShowsOneListUnderTheTabs() {
        Intent intent = new Intent().putExtra("EXTRA TAB", FluxCategory.METHODS);
        ActivityController<TabsActivity> controller = Robolectric.buildActivity(TabsActivity.class, intent).setup();
        controller.get().toolsTab.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // The intent still says METHODS, so the recreated activity shows METHODS even though TOOLS
        // was selected before. The restored TOOLS fragment stays detached.
        TabsActivity tabs = controller.recreate().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Exactly two children: an extra list view would make it three.
        assertEquals(2, ((ViewGroup) tabs.findViewById(android.R.id.content)).getChildCount());
        assertSame(tabs.getSupportFragmentManager().findFragmentByTag("METHODS fragment"), tabs.currentFragment);
        assertTrue(tabs.getSupportFragmentManager().findFragmentByTag("TOOLS fragment").isDetached());
    }

    @Test
    public void eachTabTakesAQuarterOfTheRootWidthAfterTheFirstLayout() {
        Intent intent = new Intent().putExtra("EXTRA TAB", FluxCategory.CALENDAR);
        TabsActivity tabs = Robolectric.buildActivity(TabsActivity.class, intent).setup().get();
        // The idle lets the first layout pass, and anything it posts, run before the widths are
        // read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // This is integer division: a 1080-pixel root gives 270 per tab, and any remainder of up
        // to 3 pixels is left over.
        int quarter = tabs.rootView.getWidth() / 4;
        assertTrue(quarter > 0);
        assertEquals(quarter, tabs.calendarTab.getLayoutParams().width);
        assertEquals(quarter, tabs.methodsTab.getLayoutParams().width);
        assertEquals(quarter, tabs.tutorialsTab.getLayoutParams().width);
        assertEquals(quarter, tabs.toolsTab.getLayoutParams().width);
    }
}
