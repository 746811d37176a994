/*
 * Screen that shows two images chosen by the device locale and offers buttons to play a video,
 * start demo mode and open a purchase link. onCreate sets the layout, injects dependencies from
 * the login scope, binds views, then wires the toolbar and the buttons. Clicks later use the
 * injected URL builder and demo manager. The demo and buy actions are each shared by a pair of
 * buttons.
 */
package com.dordatix.dordatix.discover;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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

import java.util.Locale;

public class DiscoverStationActivity extends BaseActivity {
    @BindView(2131362600)
    protected View buyButton;
    @BindView(2131362056)
    protected View buyButtonEnd;
    protected DemoManager demoManager;
    @BindView(2131362601)
    protected View demoButton;
    @BindView(2131362058)
    protected View demoButtonEnd;
    @BindView(2131362184)
    protected ImageView graphImage;
    @BindView(2131362183)
    protected ImageView meteoImage;
    @BindView(2131362602)
    protected View playButton;
    @BindView(2131362482)
    protected ViewGroup rootView;
    protected StorageManager storageManager;
    protected NavigationUrlBuilder urlBuilder;
    @BindView(2131361825)
    protected Toolbar toolbar;

    /**
     * Starts the screen with an explicit intent that carries no extras.
     */
    public static void start(Context ctx) {
        ctx.startActivity(new Intent(ctx, DiscoverStationActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558474);
        ((WSComponentMgr) WSApplication.getApp().components()).getLoginScope().inject(this);
        // Binding follows setContentView so the lookups find this layout's views. It comes before
        // every use of the bound fields below.
        ButterKnife.bind(this);
        // mutate keeps the tint on this screen's own copy of the back arrow instead of changing
        // the shared drawable state.
        Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material).mutate();
        DrawableCompat.setTint(DrawableCompat.wrap(upArrow), getResources().getColor(2131099680));
        this.toolbar.setNavigationIcon(upArrow);
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DiscoverStationActivity.this.onBackPressed();
            }
        });
        CutoutUtils.adjustForCutout(getApplicationContext(), this.rootView, false);
        // Locale.equals compares every field of the locale, so only an exact en_US match takes the
        // first pair. For example, en_GB, plain en, or en_US with a variant all get the second
        // pair of images.
        if (Locale.getDefault().equals(Locale.US)) {
            this.meteoImage.setImageResource(2131230972);
            this.graphImage.setImageResource(2131230970);
        } else {
            this.meteoImage.setImageResource(2131230973);
            this.graphImage.setImageResource(2131230971);
        }
        this.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // build runs on each tap, so the video URL comes from the builder as it is when
                // the button is pressed.
                new YoutubeVideoHelper(DiscoverStationActivity.this, DiscoverStationActivity.this.urlBuilder.build()).play();
            }
        });
        View.OnClickListener demoListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap creates a new launcher. On success, demo mode is turned on first, then
                // the dashboard opens with this activity as context.
                new AppModeDemoLauncher().launch(new AppModeDemoLauncher.LaunchListener() {
                    @Override
                    public final void onSuccess() {
                        DiscoverStationActivity.this.demoManager.enableDemoMode();
                        WSDashboardActivity.start(DiscoverStationActivity.this);
                    }

                    @Override
                    public final void onFailure() {
                        // The failure snackbar goes through Dispatch.main instead of being shown
                        // directly inside the callback.
                        Dispatch.main.post(new Runnable() {
                            @Override
                            public void run() {
                                Snackbar.make(DiscoverStationActivity.this.rootView, DiscoverStationActivity.this.getString(2131824914), Snackbar.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public final void onServerUnavailable() {
                        // createSnackbar can return null, and then nothing is shown for the
                        // server-unavailable case.
                        Snackbar snackbar = WSSnackbarHelper.createSnackbar(DiscoverStationActivity.this.rootView);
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
                // The buy link comes from a different string resource than the modules screen
                // uses. A view intent lets the system choose which app opens it.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(DiscoverStationActivity.this.getString(2131825633)));
                DiscoverStationActivity.this.startActivity(intent);
            }
        };
        // The two buy buttons share one listener, as the two demo buttons do above, so they behave
        // the same.
        this.buyButton.setOnClickListener(buyListener);
        this.buyButtonEnd.setOnClickListener(buyListener);
    }
}
