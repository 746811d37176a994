/*
 * Shows a web page in a webview under a toolbar, set up entirely from the WebViewConfig passed in
 * the launching intent. Callers build that intent with createIntent; onCreate reads the config
 * back, and finishes at once if it is missing. Otherwise it applies the title, callbacks and
 * blocked domains to the webview and attaches the presenter. Back presses and the toolbar home
 * button are routed by the config flags to a JavaScript event, the page history, the default
 * behaviour or closing the task. showError, showWebView and shareText are the view callbacks.
 */
package com.dordatix.base.kit.webview;

import app.util.BundleByteUtils;
import app.webview.BaseWebviewActivity;
import app.webview.WebviewPresenter;
import webviewkit.WebviewView;
import app.ui.addproducts.ResetClickListener;
import app.analytics.EventTracker;

import analytics.AnalyticsEvent;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;
import com.dordatix.base.model.error.FormattedError;
import com.dordatix.logger.Logger;
import com.dordatix.dordatix.R;

/**
 * Webview activity that will be launch to display the webpage for settings purpose.
 */
public class WebviewActivity extends BaseWebviewActivity implements WebviewView, DordatixWebview.WebviewListener {

    /**
     * The config travels as a Parcelable extra under EXTRA_CONFIG, and onCreate reads it back with
     * the same key.
     */
    public static Intent createIntent(Context context, WebViewConfig config) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra(EXTRA_CONFIG, config);
        return intent;
    }

    // Constants
    private static final String EXTRA_CONFIG = "EXTRA_CONFIG";

    // UI elements
    public View loadingIndicator;
    public Toolbar toolbar;
    public MenuItem closeMenuItem;
    public DordatixWebview webView;

    public WebViewConfig config;

    public boolean isLoading;
    /**
     * Copied from config.showHomeButton in onCreate. It shows the up arrow and also allows in-page
     * back navigation in onBackPressed.
     */
    public Boolean navigationEnabled;

    public WebviewPresenter presenter;
    /** Set by the legacy graph (DaggerWSAppComponent, WebviewActivity_MembersInjector). */
    public WebviewContract.Presenter webSettingsPresenter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Init the views
        setContentView(R.layout.activity_web_settings);
        // The layout must be set before findViewById. The toolbar must also be installed with
        // setSupportActionBar before getSupportActionBar can return it.
        loadingIndicator = findViewById(R.id.activity_web_settings_loading_indicator);
        webView = findViewById(R.id.activity_web_settings_webview);
        toolbar = findViewById(R.id.activity_web_settings_toolbar);

        // Get and apply the params
        config = getIntent().getParcelableExtra(EXTRA_CONFIG);
        // Without a config nothing can be set up, so the activity ends before any config field is
        // read.
        if (config == null) {
            Logger.warn("Missing parameters, use start activity pattern");
            finish();
            return;
        }

        setSupportActionBar(toolbar);

        // We retrieve the back icon behavior from the current config
        navigationEnabled = config.showHomeButton;

        final ActionBar actionBar = getSupportActionBar();

        if (actionBar == null) {
            throw new IllegalStateException("Can't initialize the action bar");
        }

        actionBar.setTitle(config.title);
        actionBar.setHomeActionContentDescription(R.string.BACK_CONTENT_LABEL);
        actionBar.setDisplayHomeAsUpEnabled(navigationEnabled);
        webView.setWebViewListener(this);
        // presenter must already be assigned when onCreate runs, since it is used here without a
        // null check.
        webView.configure(presenter.getUserAgent());
        webView.applyTitle(config.title, true);
        webView.setCustomCallbacks(config.customCallbacks);
        webView.setJsBlackListedDomains(config.jsBlackListedDomains);
        if (config.hideActionBar) {
            ActionBar currentActionBar = getSupportActionBar();
            if (currentActionBar != null) {
                currentActionBar.hide();
            }
        }

        // The presenter is attached last, after the webview is fully configured, and onDestroy
        // detaches it again.
        presenter.attachView(this);
        presenter.registerTokenListener();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_webview, menu);

        // The close item starts hidden and disabled, so the toolbar shows no close action unless
        // it is later made visible.
        closeMenuItem = menu.findItem(R.id.action_webview_close);
        closeMenuItem.setVisible(false);
        closeMenuItem.setEnabled(false);
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        presenter.detach();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // With useBackNavigation set, the home arrow acts like the back key, including
            // JavaScript dispatch and page history. Without it, the arrow simply closes this
            // screen.
            if (config.useBackNavigation) {
                onBackPressed();
            } else {
                finish();
            }
            return true;
        }

        if (item.getItemId() == R.id.action_webview_close) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    // **********************************************************************************
    // Navigation & webView secondary methods
    // **********************************************************************************

    @Override
    public final void onBackPressed() {
        // The branches are tried in order. customBackHandling skips all the others and goes
        // straight to the default back behaviour.
        if (config.customBackHandling) {
            // Falls back to the default back behaviour.
        } else if (config.dispatchBackEvent && navigationEnabled) {
            // a custom back event is dispatched in JS to give control over back navigation
            webView.evaluateJavascript("document.dispatchEvent(new Event('onBack'));", null);
            return;
        } else if (webView.canGoBack() && navigationEnabled) {
            webView.goBack();
            return;
        } else if (!navigationEnabled) {
            AnalyticsEvent event = new AnalyticsEvent("WEB_VIEW_NAVIGATION", 1);
            BundleByteUtils.setActionName(event, "user_back_when_disabled");
            EventTracker.track(event);
            finishAffinity();
            return;
        }
        super.onBackPressed();
    }

    // **********************************************************************************
    // Callback
    // **********************************************************************************
    public final void showError(@NonNull FormattedError error) {

        // TextUtils.isEmpty treats a null description and an empty one alike, and both fall back
        // to the generic error text.
        CharSequence message = TextUtils.isEmpty(error.description) ? getString(R.string.KIT__MY_FB_ERROR) : error.description;

        Snackbar snackbar = Snackbar.make(webView, message, Snackbar.LENGTH_LONG);
        snackbar.setAction(snackbar.getContext().getText(R.string.KIT__RETRY), new ResetClickListener(this, 1));
        snackbar.show();
    }

    public final void showWebView() {
        // INVISIBLE, unlike GONE, keeps the indicator's layout space.
        loadingIndicator.setVisibility(View.INVISIBLE);
        webView.setVisibility(View.VISIBLE);
    }

    public final void shareText(String title, String text) {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The subject is added only when a title is given; the text is always sent.
        if (title != null) {
            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, title);
        }
        intent.putExtra(android.content.Intent.EXTRA_TEXT, text);
        // If no app can handle the share, this is only logged and the activity stays open.
        try {
            startActivity(Intent.createChooser(intent, null));
        } catch (ActivityNotFoundException e) {
            Logger.warn("There are no email/message apps installed.");
        }
    }
}
