/*
 * Shows one NewsItem, passed in the launching intent as the "extra entity" extra, in a WebView.
 * The article's title, summary and content are filled into an HTML template from assets and loaded
 * on every onResume, while onPause swaps in a blank page. The action bar background is chosen by
 * an exact title match. A page's fullscreen view goes through DetailChromeClient, which shares
 * customView, customViewCallback, contentLayout and fullscreenContainer with this activity; a
 * non-null customView means a fullscreen view is showing.
 */
package com.landania.android.phosphore.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.landania.android.phosphore.R;
import com.landania.android.phosphore.e.FluxCategory;
import com.landania.android.phosphore.e.NewsItem;
import com.landania.android.phosphore.g.AppLog;
import com.landania.android.phosphore.g.WebViewLoader;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;

public class DetailActivity extends SherlockFragmentActivity {

    LinearLayout contentLayout;

    FrameLayout fullscreenContainer;

    /**
     * Centred, wrap-content placement that DetailChromeClient uses when it adds the fullscreen
     * view to fullscreenContainer.
     */
    FrameLayout.LayoutParams fullscreenLayoutParams = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
    );

    private NewsItem article;

    private WebView webView;

    View customView;

    WebChromeClient.CustomViewCallback customViewCallback;

    private WebChromeClient chromeClient;

    @Override
    public void onBackPressed() {
        // While a fullscreen view is showing, Back closes it through the chrome client instead of
        // finishing the activity.
        if (customView != null) {
            chromeClient.onHideCustomView();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.detail_video_activity);

        webView = (WebView) findViewById(R.id.webview);


        contentLayout = (LinearLayout) findViewById(R.id.linearlayout);
        fullscreenContainer = (FrameLayout) findViewById(R.id.fullscreen_custom_content);

        Bundle extras = getIntent().getExtras();
        article = (NewsItem) extras.get("extra entity");

        // Titles are compared exactly, including case; a title matching none of these keeps the
        // default action bar background.
        if (StringUtils.equals(article.getTitle(), "Informez-vous")) {
            getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_method_inform_yourself));
        }
        else if (StringUtils.equals(article.getTitle(), "Formez un groupe")) {
            getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_method_form_group));
        } else if (StringUtils.equals(article.getTitle(), "Choisissez un sujet")) {
            getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_method_choose_subject));
        } else if (StringUtils.equals(article.getTitle(), "\u221a\u00e2laborez un plan")) {
            getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_method_elaborate_plan));
        } else if (StringUtils.equals(article.getTitle(), "D\u221a\u00a9marrez la production finale")) {
            getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_method_start_production));
        } else if (StringUtils.equals(article.getTitle(), "Passez l'oral")) {
            getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_method_pass_oral));
        }

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        chromeClient = new DetailChromeClient(this);

        webView.setWebChromeClient(chromeClient);

        WebSettings webSettings = webView.getSettings();

        // Wide viewport with overview mode zooms the page out to fit the screen width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        boolean res;
        // Back first walks the WebView's history; normal key handling runs only when there is no
        // page to return to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            res = true;
        } else {
            res = super.onKeyDown(keyCode, event);
        }
        return res;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean superRes = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                superRes = super.onOptionsItemSelected(item);
                break;
        }
        return superRes;
    }

    @Override
    protected void onPause() {
        // Replacing the page on pause stops whatever it was playing. onResume reloads the article
        // afterwards.
        webView.loadUrl("file:///android_asset/nonexistent.html");
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate loads nothing, so this is also where the article first appears.
        loadContent();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // If the activity stops while a fullscreen view is showing, the WebView is told the view
        // is gone and the reference is dropped, so onBackPressed no longer tries to hide it.
        if (customView != null) {
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
            }
            customView = null;
        }
    }

    private void loadContent() {
        String data = null;
        try {
            // Articles in the METHODS category use a different template from all others.
            String templateFile = article.getCategory() == FluxCategory.METHODS
                    ? "fiche_article_conseil.html"
                    : "fiche_article.html";
            String content = IOUtils.toString(getAssets().open("web/" + templateFile), "UTF-8");
            // replaceEach substitutes all three placeholders in one pass, so a {content} marker
            // inside the title text is not replaced again; null fields become empty strings
            // through orEmpty.
            data = StringUtils.replaceEach(
                    content,
                    new String[]{
                            "{title}",
                            "{summary}",
                            "{content}"
                    },
                    new String[]{
                            orEmpty(article.getTitle()),
                            orEmpty(article.getSummary()),
                            orEmpty(article.getContent())
                    }
            );
        } catch (Exception e) {
            // Any failure building the page falls back to the article's raw content with no
            // template.
            AppLog.logException("Error reading fiche_article.html", e);
            data = article.getContent();
        }
        WebViewLoader.load(webView, data, false);
    }

    public String orEmpty(final String str) {
        return str == null ? "" : str;
    }

}
// vim: shiftwidth=4:softtabstop=4
