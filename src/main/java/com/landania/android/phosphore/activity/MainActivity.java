/*
 * Home screen with four image buttons, each bound to a listener that opens TabsActivity on one
 * category. openTab passes the category as the "EXTRA TAB" extra, which TabsActivity reads when it
 * first starts to pick its initial tab.
 */
package com.landania.android.phosphore.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;

import com.landania.android.phosphore.R;
import com.landania.android.phosphore.e.FluxCategory;

public class MainActivity extends Activity {

    private ImageButton calendarButton;

    private ImageButton methodsButton;

    private ImageButton tutorialsButton;

    private ImageButton toolsButton;

    private void bindButtons() {
        calendarButton.setOnClickListener(new CalendarClickListener(this));
        methodsButton.setOnClickListener(new MethodsClickListener(this));
        tutorialsButton.setOnClickListener(new TutorialsClickListener(this));
        toolsButton.setOnClickListener(new ToolsClickListener(this));
    }

    /**
     * Finishes this activity after starting the tabs screen, so Back from the tabs does not return
     * here.
     */
    final void openTab(FluxCategory category) {
        Intent intent = new Intent(this, TabsActivity.class);
        intent.putExtra("EXTRA TAB", category);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        calendarButton = (ImageButton) findViewById(R.id.main_activity_calendar_button);
        methodsButton = (ImageButton) findViewById(R.id.main_activity_methods_button);
        tutorialsButton = (ImageButton) findViewById(R.id.main_activity_tutorials_button);
        toolsButton = (ImageButton) findViewById(R.id.main_activity_tools_button);

        // Runs after the lookups above, since it uses all four button fields.
        bindButtons();
    }
}
// vim: shiftwidth=4:softtabstop=4
