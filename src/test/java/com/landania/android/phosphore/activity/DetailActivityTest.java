/*
 * Builds DetailActivity around one NewsItem per test and inspects what it loaded into its WebView
 * and put behind its action bar. start keeps the controller for the tests that drive pause and
 * resume, while open returns only the activity. page and actionBarBackground read the results back
 * through Robolectric shadows and reflection.
 */
package com.landania.android.phosphore.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.actionbarsherlock.internal.view.menu.ActionMenuItem;
import com.landania.android.phosphore.R;
import com.landania.android.phosphore.e.FluxCategory;
import com.landania.android.phosphore.e.NewsItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    private static ActivityController<DetailActivity> start(FluxCategory category, String title) {
        NewsItem item = new NewsItem();
        item.setCategory(category);
        item.setTitle(title);
        item.setSummary("Le résumé");
        item.setContent("<p>Le contenu</p>");
        // "extra entity" is the key the activity takes its item from.
        Intent intent = new Intent().putExtra("extra entity", item);
        return Robolectric.buildActivity(DetailActivity.class, intent).setup();
    }

    private static DetailActivity open(FluxCategory category, String title) {
        return start(category, title).get();
    }

    /**
     * Returns only the most recent loadDataWithBaseURL call, so a reload yields a new record.
     */
    private static ShadowWebView.LoadDataWithBaseURL page(DetailActivity detail) {
        return shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadDataWithBaseURL();
    }

    private static Drawable actionBarBackground(DetailActivity detail) {
        // The action bar container is a framework view, so its id is looked up by name in the
        // android package. Its background is read from the private mBackground field.
        View container = detail.getWindow().getDecorView().findViewById(
                detail.getResources().getIdentifier("action_bar_container", "id", "android"));
        return ReflectionHelpers.getField(container, "mBackground");
    }

    @Test
    public void methodsItemFillsTheAdviceTemplateAndItsStepSetsTheActionBar() {
        DetailActivity detail = open(FluxCategory.METHODS, "Formez un groupe");

        ShadowWebView.LoadDataWithBaseURL page = page(detail);
        assertEquals("file:///android_asset/web/", page.baseUrl);
        // For METHODS the page carries the conseil body class, a "Méthode : " prefix before the
        // title and the summary in em. The content HTML goes in unescaped inside a div.
        assertTrue(page.data.contains("<body class=\"conseil\">"));
        assertTrue(page.data.contains("<h1>Méthode : Formez un groupe</h1>"));
        assertTrue(page.data.contains("<em>Le résumé</em>"));
        assertTrue(page.data.contains("<div><p>Le contenu</p></div>"));
        // getCreatedFromResId gives the resource the drawable was loaded from, here the action bar
        // drawable picked for this method.
        assertEquals(R.drawable.actionbar_method_form_group, shadowOf(actionBarBackground(detail)).getCreatedFromResId());
    }

    @Test
    public void otherItemFillsTheArticleTemplateAndKeepsTheActionBar() {
        DetailActivity detail = open(FluxCategory.CALENDAR, "Rentrée");

        String data = page(detail).data;
        // Other categories get no conseil class, the bare title, and the summary in strong.
        assertFalse(data.contains("conseil"));
        assertTrue(data.contains("<h1>Rentrée</h1>"));
        assertTrue(data.contains("<strong>Le résumé</strong>"));
        assertTrue(data.contains("<div><p>Le contenu</p></div>"));
        int background = shadowOf(actionBarBackground(detail)).getCreatedFromResId();
        // A background from the android package means the framework default was left in place.
        assertEquals("android", detail.getResources().getResourcePackageName(background));
    }

    @Test
    public void pauseBlanksThePageAndResumeShowsTheArticleAgain() {
        ActivityController<DetailActivity> controller = start(FluxCategory.TOOLS, "Outil");
        DetailActivity detail = controller.get();
        ShadowWebView.LoadDataWithBaseURL first = page(detail);
        // Pausing loads the nonexistent.html asset URL in place of the article.
        controller.pause();
        assertEquals("file:///android_asset/nonexistent.html",
                shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl());

        controller.resume();
        // assertNotSame shows that resume issued a fresh load rather than keeping the earlier one.
        assertNotSame(first, page(detail));
        assertTrue(page(detail).data.contains("<h1>Outil</h1>"));
    }

    @Test
    public void backGoesBackInTheWebViewThenHomeFinishes() {
        DetailActivity detail = open(FluxCategory.TOOLS, "Outil");
        WebView webView = (WebView) detail.findViewById(R.id.webview);
        // With history available, back is spent on one goBack call and the activity stays open.
        shadowOf(webView).setCanGoBack(true);
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(detail.isFinishing());

        // An ActionMenuItem with android.R.id.home stands for the up button. The zeros and the
        // null title fill the other constructor fields.
        detail.onOptionsItemSelected(new ActionMenuItem(detail, 0, android.R.id.home, 0, 0, null));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void customViewShowsFullscreenAndBackHidesIt() {
        DetailActivity detail = open(FluxCategory.TUTORIALS, "Vidéo");
        WebChromeClient chrome = shadowOf((WebView) detail.findViewById(R.id.webview)).getWebChromeClient();
        View video = new View(detail);
        // A one-element array lets the lambda record the callback, since captured locals must be
        // effectively final.
        boolean[] hidden = {false};

        chrome.onShowCustomView(video, () -> hidden[0] = true);
        assertSame(detail.fullscreenContainer, video.getParent());
        assertEquals(View.VISIBLE, detail.fullscreenContainer.getVisibility());
        assertEquals(View.GONE, detail.contentLayout.getVisibility());

        // While a custom view is shown, back calls its callback, detaches it and restores the
        // visibilities instead of finishing.
        detail.onBackPressed();
        assertTrue(hidden[0]);
        assertNull(video.getParent());
        assertEquals(View.GONE, detail.fullscreenContainer.getVisibility());
        assertEquals(View.VISIBLE, detail.contentLayout.getVisibility());
        assertFalse(detail.isFinishing());
    }
}
