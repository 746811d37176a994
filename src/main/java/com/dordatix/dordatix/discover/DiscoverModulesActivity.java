/*
 * Screen for the modules offer, with buttons to play a video, start demo mode and open a purchase
 * link. onCreate sets the layout, injects the storage manager, URL builder and demo manager from
 * the login scope, binds the views, then wires the toolbar and buttons. The injected URL builder
 * and demo manager are read only when a button is clicked. The demo and buy actions each share one
 * listener between two buttons.
 */
package com.dordatix.dordatix.discover;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.dordatix.base.R;
import com.dordatix.dispatch.android.Dispatch;
import com.dordatix.dordatix.BaseActivity;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.WSDashboardActivity;
import com.dordatix.dordatix.controllers.WSSnackbarHelper;
import com.dordatix.dordatix.main.Entry.views.AppModeDemoLauncher;
import com.dordatix.dordatix.main.Entry.views.YoutubeVideoHelper;
import com.dordatix.dordatix.utils.CutoutUtils;
import com.dordatix.dordatix.utils.DemoManager;
import com.dordatix.dordatix.v2.components.WSComponentMgr;
import com.dordatix.dordatix.v2.dashboard.configuration.NavigationUrlBuilder;
import com.dordatix.storage.StorageManager;

public class DiscoverModulesActivity extends BaseActivity {
    @BindView(2131362600)
    protected View buyButton;
    @BindView(2131362056)
    protected View buyButtonEnd;
    protected DemoManager demoManager;
    @BindView(2131362601)
    protected View demoButton;
    @BindView(2131362058)
    protected View demoButtonEnd;
    @BindView(2131362602)
    protected View playButton;
    @BindView(2131362482)
    protected ViewGroup rootView;
    protected StorageManager storageManager;
    protected NavigationUrlBuilder urlBuilder;
    @BindView(2131361825)
    protected Toolbar toolbar;

    /**
     * Launches with a plain explicit intent and no extras, so the screen takes no input from its
     * caller.
     */
    public static void start(Context ctx) {
        ctx.startActivity(new Intent(ctx, DiscoverModulesActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558471);
        ((WSComponentMgr) WSApplication.getApp().components()).getLoginScope().inject(this);
        // Runs after setContentView because the lookups search the layout just set. The listeners
        // below are attached to these fields, so binding has to come first.
        ButterKnife.bind(this);
        // mutate gives this screen its own drawable state, so the tint below does not recolor
        // other users of the same back-arrow drawable.
        Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material).mutate();
        DrawableCompat.setTint(DrawableCompat.wrap(upArrow), getResources().getColor(2131099680));
        this.toolbar.setNavigationIcon(upArrow);
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DiscoverModulesActivity.this.onBackPressed();
            }
        });
        this.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // build runs on each tap rather than once in onCreate, so the video URL reflects
                // the builder at click time.
                new YoutubeVideoHelper(DiscoverModulesActivity.this, DiscoverModulesActivity.this.urlBuilder.build()).play();
            }
        });
        View.OnClickListener demoListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap creates a fresh launcher. Its callbacks either enable demo mode and
                // open the dashboard, or show a message on the root view.
                new AppModeDemoLauncher().launch(new AppModeDemoLauncher.LaunchListener() {
                    @Override
                    public final void onSuccess() {
                        DiscoverModulesActivity.this.demoManager.enableDemoMode();
                        WSDashboardActivity.start(DiscoverModulesActivity.this);
                    }

                    @Override
                    public final void onFailure() {
                        // The failure snackbar is posted through Dispatch.main rather than shown
                        // directly from the callback.
                        Dispatch.main.post(new Runnable() {
                            @Override
                            public void run() {
                                Snackbar.make(DiscoverModulesActivity.this.rootView, DiscoverModulesActivity.this.getString(2131824914), Snackbar.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public final void onServerUnavailable() {
                        Snackbar snackbar = WSSnackbarHelper.createSnackbar(DiscoverModulesActivity.this.rootView);
                        // The helper may return null, and in that case no message appears.
                        if (snackbar != null) {
                            snackbar.show();
                        }
                    }
                });
            }
        };
        this.demoButton.setOnClickListener(demoListener);
        this.demoButtonEnd.setOnClickListener(demoListener);
        View.OnClickListener buyListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the purchase link from a string resource with a generic view intent, so
                // the system picks the app that handles it.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(DiscoverModulesActivity.this.getString(2131825632)));
                DiscoverModulesActivity.this.startActivity(intent);
            }
        };
        // Both buy buttons share this listener, just as both demo buttons share theirs.
        this.buyButton.setOnClickListener(buyListener);
        this.buyButtonEnd.setOnClickListener(buyListener);
        CutoutUtils.adjustForCutout(getApplicationContext(), this.rootView, false);
    }
}
