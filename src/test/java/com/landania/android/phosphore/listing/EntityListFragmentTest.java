/*
 * Runs EntityListFragment inside TabsActivity against a local feed server, seeding
 * EntityRepository first. MainLooper.runUntil waits while the load works off the main thread. A
 * server over stubs/feeds supplies real feeds, while one over an empty temporary folder makes the
 * load fail. Each test must assign server, since stopServer stops it after every test.
 */
package com.landania.android.phosphore.listing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.landania.android.phosphore.MainLooper;
import com.landania.android.phosphore.R;
import com.landania.android.phosphore.activity.DetailActivity;
import com.landania.android.phosphore.activity.TabsActivity;
import com.landania.android.phosphore.database.EntityRepository;
import com.landania.android.phosphore.e.FluxCategory;
import com.landania.android.phosphore.e.NewsItem;
import org.robolectric.util.ReflectionHelpers;

import feedserver.FeedServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EntityListFragmentTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private FeedServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    private static NewsItem item(String title) {
        NewsItem item = new NewsItem();
        item.setTitle(title);
        return item;
    }

    private static List<String> titles(List items) {
        List<String> titles = new ArrayList<>();
        for (Object item : items) {
            titles.add(((NewsItem) item).getTitle());
        }
        return titles;
    }

    /**
     * TabsActivity creates the fragment for the category in the intent, and it is found by its
     * "<CATEGORY> fragment" tag.
     */
    private static EntityListFragment open(FluxCategory category) {
        Intent intent = new Intent().putExtra("EXTRA TAB", category);
        TabsActivity tabs = Robolectric.buildActivity(TabsActivity.class, intent).setup().get();
        return (EntityListFragment) tabs.getSupportFragmentManager().findFragmentByTag(category + " fragment");
    }

    @Test
    public void feedReplacesTheStoredRowsOnScreenAndInTheDatabase() throws Exception {
        server = FeedServer.start(new File("stubs/feeds")).use();
        // Rows are stored for two categories before opening, and the load must replace only
        // CALENDAR's.
        EntityRepository.replaceEntities(Collections.singletonList(item("Stored")), FluxCategory.CALENDAR);
        EntityRepository.replaceEntities(Collections.singletonList(item("Other category")), FluxCategory.METHODS);
        List<String> feed = List.of("Rentrée des projets", "Remise des dossiers");

        EntityListFragment fragment = open(FluxCategory.CALENDAR);
        // Waits until the fragment's items hold exactly the two feed titles, in order.
        MainLooper.runUntil(() -> titles(fragment.items).equals(feed));

        assertEquals(feed, titles(EntityRepository.queryByCategory(FluxCategory.CALENDAR)));
        assertEquals(List.of("Other category"), titles(EntityRepository.queryByCategory(FluxCategory.METHODS)));

        // getView builds row 1 straight from the adapter, without the list having to be laid out.
        View row = fragment.listView.getAdapter().getView(1, null, fragment.listView);
        assertEquals("Remise des dossiers", ((TextView) row.findViewById(R.id.list_row_text)).getText().toString());
        assertEquals("Les dossiers écrits sont à rendre en mars.", ((TextView) row.findViewById(R.id.list_row_description)).getText().toString());
        // The image view keeps its URL in the private mUrl field, read here by reflection.
        assertEquals("http://feeds.example/images/calendar.png", ReflectionHelpers.getField(row.findViewById(R.id.list_row_image), "mUrl"));

        // Position and id are both 1, and the click must open DetailActivity with that row's item
        // under "extra entity".
        fragment.listView.performItemClick(row, 1, 1);
        Intent detail = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Remise des dossiers", ((NewsItem) detail.getSerializableExtra("extra entity")).getTitle());
    }

    @Test
    public void failedLoadKeepsTheStoredRowsOnScreen() throws Exception {
        // An empty folder has no feed files, so the load fails.
        server = FeedServer.start(folder.getRoot()).use();
        EntityRepository.replaceEntities(Collections.singletonList(item("Stored")), FluxCategory.CALENDAR);

        EntityListFragment fragment = open(FluxCategory.CALENDAR);
        // loaded turns true once the attempt ends, even though it failed.
        MainLooper.runUntil(() -> fragment.loaded);

        assertEquals(List.of("Stored"), titles(fragment.items));
        assertEquals(View.VISIBLE, fragment.listView.getVisibility());
        assertEquals(View.GONE, fragment.errorText.getVisibility());
    }

    @Test
    public void failedLoadOfAnEmptyListShowsTheErrorAndATapLoadsAgain() throws Exception {
        server = FeedServer.start(folder.getRoot()).use();
        // TOOLS has nothing stored, so the failure shows the error text instead of the list.
        EntityListFragment fragment = open(FluxCategory.TOOLS);
        MainLooper.runUntil(() -> fragment.errorText.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fragment.listView.getVisibility());

        // Putting rub_5.xml into the served folder lets the tap's retry succeed with its two
        // items, since it is the file the TOOLS load asks for.
        Files.copy(new File("stubs/feeds/rub_5.xml").toPath(), new File(folder.getRoot(), "rub_5.xml").toPath());
        fragment.errorText.performClick();
        MainLooper.runUntil(() -> fragment.items.size() == 2);
        assertEquals(View.GONE, fragment.errorText.getVisibility());
        assertEquals(View.VISIBLE, fragment.listView.getVisibility());
    }
}
