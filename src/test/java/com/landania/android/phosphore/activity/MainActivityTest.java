/*
 * Clicks each of the home screen's four buttons, then checks the TabsActivity intent it starts and
 * that home finishes.
 */
package com.landania.android.phosphore.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.landania.android.phosphore.R;
import com.landania.android.phosphore.e.FluxCategory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachButtonOpensTabsOnItsCategoryAndHomeFinishes() {
        // The two arrays are parallel: button i must open category i.
        int[] buttons = {R.id.main_activity_calendar_button, R.id.main_activity_methods_button,
                R.id.main_activity_tutorials_button, R.id.main_activity_tools_button};
        FluxCategory[] categories = {FluxCategory.CALENDAR, FluxCategory.METHODS, FluxCategory.TUTORIALS, FluxCategory.TOOLS};
        for (int i = 0; i < buttons.length; i++) {
            // A fresh activity is built for each button, since each click finishes the one it was
            // made on.
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            home.findViewById(buttons[i]).performClick();

            Intent tabs = shadowOf(home).getNextStartedActivity();
            assertEquals(TabsActivity.class.getName(), tabs.getComponent().getClassName());
            // The category rides as a serializable extra under "EXTRA TAB".
            assertEquals(categories[i], tabs.getSerializableExtra("EXTRA TAB"));
            assertTrue(home.isFinishing());
        }
    }
}
