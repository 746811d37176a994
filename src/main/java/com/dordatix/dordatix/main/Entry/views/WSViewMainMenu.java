/*
 * Drives the entry screen. It holds a two-page pager behind two tab buttons, whose menu slides
 * away when either button is pressed, and a discover page that slides up from below the screen.
 * The top demo layout and the demo button sign in with fixed demo accounts through the injected
 * SignInteractor. On success they store a demo flag and open the dashboard; on failure they unlock
 * the screen and show a snackbar. The weathermap button instead loads a configured URL in an
 * off-screen WebView and hands any youtube link it reaches to an outside viewer. Back presses
 * close the discover page first, then bring the menu back.
 */
package com.dordatix.dordatix.main.Entry.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dordatix.base.request.api.interactors.SignInPresenter;
import com.dordatix.base.request.api.interactors.SignInteractor;
import com.dordatix.base.tools.analytics.fabric.events.dash.DashEventDefault;
import com.dordatix.base.tools.analytics.wrapper.AnalyticsWrapper;
import com.dordatix.storage.StorageManager;
import com.dordatix.dispatch.android.Dispatch;
import com.dordatix.library.utils.UtilsScreen;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.nslibrary.EntryPointActivityBase;
import com.dordatix.dordatix.nslibrary.NABaseApp;
import com.dordatix.dordatix.nslibrary.depricated.views.entry.views.ViewMainMenuBase;
import com.dordatix.dordatix.v2.components.WSComponentMgr;
import com.dordatix.dordatix.v2.entry.adapters.EntryPagerAdapter;
import com.dordatix.dordatix.v2.entry.fragments.EntryFragmentInterface;
import com.dordatix.dordatix.v2.wmap.background.WmapFabricEventsFactory;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WSViewMainMenu extends ViewMainMenuBase {

    /**
     * signInteractor and storageManager are filled by the members injector, through the login
     * scope, inside the constructor.
     */
    SignInteractor signInteractor;

    StorageManager storageManager;

    private View menuPanel;
    private View topPanel;
    private View bottomTab;
    private View bottomLayout;
    private ViewPager viewPager;
    private View firstTabButton;
    private View secondTabButton;
    private View loginButtonsView;
    private View demoButton;
    private View weathermapDemoButton;
    private View loadingView;
    private View discoverBackView;
    View discoverPage;
    /**
     * Length in milliseconds of every slide animation here; the backdrop fade uses its own 100 ms.
     */
    private final int animationDuration = 300;
    /**
     * originalTopY and originalBottomY are captured on each tab press and reused by
     * handleBackPressed to slide the panels back. They stay 0 until a tab is pressed.
     */
    private float originalTopY = 0F;
    private float originalBottomY = 0F;

    /**
     * One-shot flag, so panel positions are set on the first layout pass only and later layout
     * changes do not move them again.
     */
    private boolean needsInitialLayout = true;
    /**
     * discoverPageY is the page's laid-out resting Y. discoverPageHiddenY is the screen height,
     * which puts the page just below the visible area.
     */
    float discoverPageY = 0F;
    float discoverPageHiddenY = 0F;
    /**
     * While true, tapping the backdrop does not close the discover page. It is set when a sign-in
     * or URL load starts, and cleared on sign-in failure or when a youtube link is handed off.
     */
    boolean discoverBackgroundLocked = false;

    android.content.Context context;

    EntryPagerAdapter pagerAdapter;
    EntryFragmentInterface fragmentOne;
    EntryFragmentInterface fragmentTwo;

    public WSViewMainMenu(EntryPointActivityBase activity) {
        super(activity);
        context = activity;
        // Injection runs here, before any listener is attached, so click handlers find both
        // injected fields set.
        WSComponentMgr wsComponentMgr = (WSComponentMgr) WSApplication.getInstance().getComponentMgr();
        wsComponentMgr.getLoginScope().inject(this);
        TabLayout tabLayout = (TabLayout) activity.findViewById(R.id.EntryPointActivity_tabLayout);
        final View topDemoLayout = activity.findViewById(R.id.EntryPointActivity_topDemoLayout);
        viewPager = (ViewPager) activity.findViewById(R.id.EntryPointActivity_viewPager);
        menuPanel = activity.findViewById(R.id.EntryPointActivity_menuPanel);
        firstTabButton = activity.findViewById(R.id.EntryPointActivity_tabButtonDemo);
        secondTabButton = activity.findViewById(R.id.EntryPointActivity_tabButtonLogin);
        discoverPage = activity.findViewById(R.id.EntryPointActivity_demoPageContainer);
        bottomLayout = activity.findViewById(R.id.EntryPointActivity_bottomLayout);
        loginButtonsView = activity.findViewById(R.id.EntryPointActivity_demoButtonsContainer);
        loadingView = activity.findViewById(R.id.EntryPointActivity_demoLoadingView);
        discoverBackView = activity.findViewById(R.id.EntryPointActivity_discoverBackView);
        demoButton = activity.findViewById(R.id.EntryPointActivity_buttonDemo);
        weathermapDemoButton = activity.findViewById(R.id.EntryPointActivity_buttonWeathermapDemo);
        // The two titles label pager pages 0 and 1, which the two tab buttons select.
        pagerAdapter = new EntryPagerAdapter(activity.getSupportFragmentManager(), new String[]{activity.getString(2131231233), activity.getString(2131231238)});
            viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        topPanel = activity.findViewById(R.id.EntryPointActivtity_menuPanelToLift);
        bottomTab = activity.findViewById(R.id.EntryPointActivity_tabPanel);
        // Positions depend on measured sizes, so they are applied in the first layout callback.
        // The top panel is placed 60 dp above the tab panel. The discover page's resting Y is
        // saved before the page moves to the screen height; on a 1920 px high screen it then sits
        // at Y 1920 until shown.
        activity.findViewById(R.id.EntryPointActivity_rootView).addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (needsInitialLayout) {
                    needsInitialLayout = false;
                    topPanel.setY(bottomTab.getY() - UtilsScreen.dpToPx(60, activity));
                    discoverPageY = discoverPage.getY();
                    discoverPageHiddenY = UtilsScreen.getScreenHeight(activity);
                    discoverPage.setY(discoverPageHiddenY);
                }
            }
        });

        firstTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records both panels' current Y, then slides the top panel to computeMenuOffset
                // and pushes the tab panel down by originalTopY. For example, top at 1200 and tab
                // at 1400 sends the tab panel to 2600.
                viewPager.setCurrentItem(0);
                originalTopY = topPanel.getY();
                originalBottomY = bottomTab.getY();

                ObjectAnimator topAnimator = ObjectAnimator.ofFloat(topPanel, "y", new float[]{originalTopY, computeMenuOffset()});
                topAnimator.setDuration(animationDuration);
                topAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                topAnimator.start();

                ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomTab, "y", new float[]{originalBottomY, originalTopY + originalBottomY});
                bottomAnimator.setDuration(animationDuration);
                bottomAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                bottomAnimator.start();
                // handleBackPressed reads menuPanel being GONE as the sign that the menu is
                // lifted.
                menuPanel.setVisibility(View.GONE);
            }

        });

        secondTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same animation as the first tab button, but for pager page 1.
                viewPager.setCurrentItem(1);
                originalTopY = topPanel.getY();
                originalBottomY = bottomTab.getY();

                ObjectAnimator topAnimator = ObjectAnimator.ofFloat(topPanel, "y", new float[]{originalTopY, computeMenuOffset()});
                topAnimator.setDuration(animationDuration);
                topAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                topAnimator.start();

                ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomTab, "y", new float[]{originalBottomY, originalTopY + originalBottomY});
                bottomAnimator.setDuration(animationDuration);
                bottomAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                bottomAnimator.start();
                menuPanel.setVisibility(View.GONE);
            }
        });
        bottomTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The backdrop starts transparent and fades in over 100 ms. Only once the fade
                // ends does the discover page slide from the hidden Y up to its resting Y.
                discoverBackView.setAlpha(0F);
                discoverBackView.setVisibility(View.VISIBLE);
                loginButtonsView.setVisibility(View.VISIBLE);
                discoverBackView.animate().alpha(1F).setDuration(100).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        discoverPage.setAlpha(1F);
                        discoverPage.setVisibility(View.VISIBLE);

                        ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(discoverPage, "y", new float[]{discoverPageHiddenY, discoverPageY});
                        bottomAnimator.setDuration(animationDuration);
                        bottomAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                        bottomAnimator.start();
                    }
                });
            }
        });

        discoverBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new StringBuilder("onBackClick discoverBackgroundLocked: ").append(discoverBackgroundLocked);
                // The backdrop closes the page only while no sign-in or load is in progress.
                if (!discoverBackgroundLocked) {
                    hideDiscoverPage();
                }
            }
        });

        topDemoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locks the backdrop, hides the page and the buttons and shows the loading view,
                // then signs in with the map demo account. SignInPresenterWmap handles the result.
                // The discover entry-point event is logged with its flag set to true.
                discoverBackgroundLocked = true;
                loginButtonsView.setVisibility(View.INVISIBLE);
                discoverPage.setVisibility(View.INVISIBLE);
                loadingView.setVisibility(View.VISIBLE);
                discoverBackView.setVisibility(View.VISIBLE);
                signInteractor.signIn("map@provider.example", "<MAP_DEMO_PASSWORD>", new SignInPresenterWmap());
                AnalyticsWrapper.getInstance().logDashEvent(WmapFabricEventsFactory.createEntryPointEvent(WmapFabricEventsFactory.EntryPoint.eDiscover, true));
            }
        });

        View.OnClickListener demoListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared listener tells the two buttons apart by view id; any other id does
                // nothing.
                switch (v.getId()) {
                    case R.id.EntryPointActivity_buttonDemo:
                        discoverBackgroundLocked = true;
                        loginButtonsView.setVisibility(View.INVISIBLE);
                        loadingView.setVisibility(View.VISIBLE);
                        // Signs in with the public demo account; SignInPresenterDemo reports the
                        // result back.
                        signInteractor.signIn("public@provider.example", "<PUBLIC_DEMO_PASSWORD>", new SignInPresenterDemo());
                        AnalyticsWrapper.getInstance().logDashEvent(new DashEventDefault(NABaseApp.getLocalizedString(2131231588)));
                        break;
                    case R.id.EntryPointActivity_buttonWeathermapDemo:
                        discoverBackgroundLocked = true;
                        loadingView.setVisibility(View.VISIBLE);
                        AnalyticsWrapper.getInstance().logDashEvent(new DashEventDefault(NABaseApp.getLocalizedString(2131231638)));
                        // The WebView is not added to any layout. It only loads the discover URL
                        // so that each navigation passes through shouldOverrideUrlLoading.
                        WebView webView = new WebView(NABaseApp.getAppContext());
                        webView.setWebViewClient(new WebViewClient() {
                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                boolean overrideUrlLoading = false;
                                // URLs containing youtube open outside the WebView. The first try
                                // uses the vnd.youtube: scheme with the extracted id, or the plain
                                // URL when no id is found, and if that throws, the plain URL opens
                                // instead. Returning false lets every
                                // other URL load in the WebView. The loading view is hidden only
                                // on this path.
                                if (context != null && url.contains("youtube")) {
                                    try {
                                        String videoId = extractYoutubeId(url);
                                        // extractYoutubeId returns an empty string rather than
                                        // null, so the length check covers the case with no id.
                                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(videoId.length() > 0 ? "vnd.youtube:" + videoId : url)));
                                    } catch (Exception ex) {
                                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                                    }
                                    loadingView.setVisibility(View.GONE);
                                    discoverBackgroundLocked = false;
                                    overrideUrlLoading = true;
                                    final WebView loadedView = view;
                                    // The WebView is destroyed in a later main-queue task instead
                                    // of from inside its own callback.
                                    Dispatch.mainQueue.dispatch(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadedView.destroy();
                                        }
                                    });
                                }
                                return overrideUrlLoading;
                            }
                        });
                            webView.loadUrl(context.getString(R.string.entry_discover_url));
                        break;

                    default:
                        break;
                }
            }
        };
        demoButton.setOnClickListener(demoListener);
        weathermapDemoButton.setOnClickListener(demoListener);
    }

    /**
     * Slides the discover page back down to the hidden Y and hides the backdrop only when the
     * slide ends. The page itself stays VISIBLE, only off-screen.
     */
    private void hideDiscoverPage() {
        ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(discoverPage, "y", new float[]{discoverPageY, discoverPageHiddenY});
        bottomAnimator.setDuration(animationDuration);
        bottomAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        bottomAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                discoverBackView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        bottomAnimator.start();
    }

    @Override
    public final boolean handleBackPressed() {
        // Both pager fragments are read from the adapter. If either reports a valid form, the
        // custom steps below are skipped and the base class handles the back press.
        fragmentOne = (EntryFragmentInterface) pagerAdapter.getItem(0);
        fragmentTwo = (EntryFragmentInterface) pagerAdapter.getItem(1);
        boolean isFormValid = false;
        if (fragmentTwo != null && fragmentTwo.isFormValid()) {
            isFormValid = true;
        } else if (fragmentOne != null && fragmentOne.isFormValid()) {
            isFormValid = true;
        }
        if (!isFormValid) {
            // Order matters: an open discover page is closed before the lifted menu comes back, so
            // each back press undoes one step.
            if (discoverBackView.getVisibility() == View.VISIBLE) {
                hideDiscoverPage();
                return true;
            } else if (menuPanel.getVisibility() == View.GONE) {
                // Reverses the tab-press slide with the Y values saved at that press; the tab
                // panel returns from originalTopY + originalBottomY to originalBottomY.
                ObjectAnimator topAnimator = ObjectAnimator.ofFloat(topPanel, "y", new float[]{computeMenuOffset(), originalTopY});
                topAnimator.setDuration(animationDuration);
                topAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                topAnimator.start();

                ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomTab, "y", new float[]{originalTopY + originalBottomY, originalBottomY});
                bottomAnimator.setDuration(animationDuration);
                bottomAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                bottomAnimator.start();

                menuPanel.setVisibility(View.VISIBLE);
                return true;
            }
        }
        return super.handleBackPressed();
    }

    public static String extractYoutubeId(String url) {
        String videoId = "";
        if (url != null && url.trim().length() > 0 && url.startsWith("http")) {
            String expression = "^.*((youtu.be\\/)|(v\\/)|(\\/u\\/w\\/)|" +
                    "(embed\\/)|(watch\\?))\\??v?=?([^#\\&\\?]*).*";
            CharSequence input = url;
            Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(input);
            if (matcher.matches()) {
                String groupIndex1 = matcher.group(7);
                if (groupIndex1 != null && groupIndex1.length() == 11)
                    videoId = groupIndex1;
            }
        }
        return videoId;
    }

    /**
     * Target Y for the lifted top panel. In portrait it is the bottom edge of bottomLayout plus
     * 100 px. From Lollipop onward the status bar height is added, so landscape below Lollipop
     * gives 0. Example: bottom 800 and a status bar of 72 give 972.
     */
    private int computeMenuOffset() {
        int offset = 0;
        if (UtilsScreen.isPortrait(context)) {
            offset = bottomLayout.getBottom() + 100 + 0;
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            offset += UtilsScreen.getStatusBarHeight(hostActivity);
        }
        return offset;
    }

    /**
     * Result handler for the map demo sign-in started from the top demo layout.
     */
    private class SignInPresenterWmap implements SignInPresenter {
        @Override
        public final void onSignInSucceeded() {
            // On the main queue, the weathermap demo flag is written to both shared and app-life
            // storage before the dashboard opens.
            Dispatch.mainQueue.dispatch(new Runnable() {
                @Override
                public void run() {
                    storageManager.getSharedStorage().putString("is_weathermap_demo_mode", "true");
                    storageManager.getAppLifeStorage().put("is_weathermap_demo_mode_app", "true");
                    NABaseApp.getNavigator().openDashboard(hostActivity);
                }
            });
        }

        @Override
        public final void onSignInNetworkError() {
            showSignInError();
        }

        @Override
        public final void onSignInAuthError() {
            showSignInError();
        }

        @Override
        public final void onSignInTimeout() {
            showSignInError();
        }

        /**
         * All three failure callbacks share this path. It hides the loading view and the backdrop,
         * unlocks the backdrop and shows a short connection-error snackbar anchored to the pager.
         */
        private void showSignInError() {
            Dispatch.mainQueue.dispatch(new Runnable() {
                @Override
                public void run() {
                    loginButtonsView.post(new Runnable() {
                        @Override
                        public void run() {
                            loadingView.setVisibility(View.GONE);
                            discoverBackView.setVisibility(View.GONE);
                            discoverBackgroundLocked = false;
                            Snackbar snackbar = Snackbar.make(viewPager, "Erreur de connexion", Snackbar.LENGTH_SHORT);
                            snackbar.show();
                        }
                    });
                }
            });
        }

    }

    /**
     * Result handler for the demo button. On success it stores only the shared is_demo_mode flag.
     * On failure it shows the login buttons again instead of hiding the backdrop.
     */
    private class SignInPresenterDemo implements SignInPresenter {

        @Override
        public final void onSignInSucceeded() {
            Dispatch.mainQueue.dispatch(new Runnable() {
                @Override
                public void run() {
                    storageManager.getSharedStorage().putString("is_demo_mode", "true");
                    NABaseApp.getNavigator().openDashboard(hostActivity);
                }
            });
        }

        @Override
        public final void onSignInNetworkError() {
            showSignInError();
        }

        @Override
        public final void onSignInAuthError() {
            showSignInError();
        }

        @Override
        public final void onSignInTimeout() {
            showSignInError();
        }

        private void showSignInError() {
            Dispatch.mainQueue.dispatch(new Runnable() {
                @Override
                public void run() {
                    loginButtonsView.post(new Runnable() {
                        @Override
                        public void run() {
                            loadingView.setVisibility(View.GONE);
                            loginButtonsView.setVisibility(View.VISIBLE);
                            discoverBackgroundLocked = false;
                            Snackbar snackbar = Snackbar.make(viewPager, "Erreur de connexion", Snackbar.LENGTH_SHORT);
                            snackbar.show();
                        }
                    });
                }
            });
        }
    }
}
