/*
 * Shows a per-station tutorial carousel of up to seven slides in a ViewPager, and records in the
 * app settings which slides the station's user has already seen. onStart builds the slide list
 * from the unseen keys. The last two slides are added only for an admin of a station whose
 * publicStation() is null, and the fragment closes at once when nothing is left. Paging marks
 * every earlier slide seen, and updateButtons switches between next, OK, and join/refuse for the
 * current slide. Join or refuse sends the choice to the weather API; on success all flags are
 * marked seen, and on either outcome the fragment closes once.
 */
package com.dordatix.dordatix.v2.dashboard.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatix.android.kit.weather.WeatherLegacyApi;
import com.dordatix.api.error.RequestError;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStationMain;
import com.dordatix.libraries.base_gui.BaseGuiApp;
import com.dordatix.libraries.base_gui.views.VectorImageButton;
import com.dordatix.libraries.base_gui.widgets.NAGenericFragmentV2;
import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;
import com.dordatix.library.utils.UtilsScreen;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.databinding.WsFirstUseViewBinding;
import com.dordatix.dordatix.v2.apps.adapters.RecyclerPagerAdapter;
import com.dordatix.dordatix.v2.apps.widgets.CirclePageIndicator;
import com.dordatix.dordatix.v2.apps.widgets.FontButton;
import com.dordatix.dordatix.v2.apps.widgets.ViewPageIndicator;
import com.dordatix.dordatix.v2.components.WSComponentMgr;
import com.dordatix.dordatix.v2.dashboard.fragments.items.FirstUseSliderItem;
import com.dordatix.dordatix.v2.dashboard.fragments.views.FirstUseSliderView;
import com.dordatix.dordatix.v2.dashboard.interactors.models.modules.WSDashboardDefModule;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WSFirstUseFragment extends NAGenericFragmentV2 implements ViewPageIndicator.OnPageChangedListener {
    /**
     * Settings keys of the seven slides in display order; a slide's seen flag is stored under its
     * key with the station id appended. Index 6 is the slide that updateButtons treats as the join
     * slide.
     */
    private static final String[] tutoTitleKeys = {"ViewTutoPager__TUTO_TITLE_1", "ViewTutoPager__TUTO_TITLE_2", "ViewTutoPager__TUTO_TITLE_3", "ViewTutoPager__TUTO_TITLE_4", "ViewTutoPager__TUTO_TITLE_5", "ViewTutoPager__TUTO_TITLE_6", "ViewTutoPager__TUTO_TITLE_7"};
    /**
     * Filled by the dash-scope injection in onViewInflated; only requestFirstUseSeen uses it.
     */
    @Inject
    WeatherLegacyApi weatherApi;
    /**
     * Created anew in each onStart, so the slide list reflects the flags as they stand at that
     * moment.
     */
    private FirstUseSliderAdapter sliderAdapter;
    @BindView(R.id.button_join_filled)
    FontButton joinButton;
    @BindView(R.id.next_vector_image_button)
    VectorImageButton nextButton;
    @BindView(R.id.ok_filled)
    FontButton okButton;
    @BindView(R.id.page_first_use_indicator)
    CirclePageIndicator pageIndicator;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.button_refuse_filled)
    FontButton refuseButton;
    /**
     * Guards finishFirstUse so close() runs at most once per instance, even when the empty-list
     * path, OK and the API callbacks could each reach it.
     */
    private boolean sliderDismissed = false;
    private WeatherStationMain weatherStation;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * The API callbacks post through this handler so that the view changes in them run on the main
     * looper.
     */
    private Handler mainHandler;

    /**
     * The station must be non-null, since onStart, the paging handler and the OK handler call its
     * id() directly.
     */
    public WSFirstUseFragment(WeatherStationMain weatherStation) {
        super("WSFirstUseFragment");
        this.weatherStation = weatherStation;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Returns false as soon as one of the seven keys lacks a true flag for the station. It is true
     * only after every slide, including the two admin-only ones, has been marked.
     */
    public static boolean areAllFirstUseSeen(String stationId) {
        for (String aTutoTitleKeys : tutoTitleKeys) {
            if (!isFirstUseSeen(stationId, aTutoTitleKeys)) {
                return false;
            }
        }
        return true;
    }

    // The "seen" flag of each slide is stored per station, under the slide key followed by the station id
    private static boolean isFirstUseSeen(String stationId, String firstUseTag) {
        String val;
        // A null id becomes an empty suffix, so the key is the bare slide key rather than one
        // ending in the text null.
        if (stationId == null) {
            stationId = "";
        }
        val = BaseGuiApp.getAppMgr().dataMgr.getSettings().get(firstUseTag + stationId);
        // Only a stored value that Boolean.parseBoolean reads as true counts; a missing key or any
        // other text means not seen.
        return val != null && Boolean.parseBoolean(val);
    }

    /**
     * Unlike isFirstUseSeen, the station is appended as given, so a null station yields a key
     * ending in the text null.
     */
    public static boolean isFirstUseSlideEnabled(String station) {
        String val = BaseGuiApp.getAppMgr().dataMgr.getSettings().get("ENABLE_FIRST_USE_SLIDE" + station);
        return val != null && Boolean.parseBoolean(val);
    }

    /**
     * Writes true under the same key that isFirstUseSlideEnabled reads.
     */
    public static void enableFirstUseSlide(String station) {
        BaseGuiApp.getAppMgr().dataMgr.getSettings().set("ENABLE_FIRST_USE_SLIDE" + station, "true");
    }

    /**
     * Each flag is checked first, so only keys not already true are written.
     */
    private static void markAllFirstUseSeen(String stationId) {
        for (String aTutoTitleKeys : tutoTitleKeys) {
            if (!isFirstUseSeen(stationId, aTutoTitleKeys)) {
                markFirstUseSeen(stationId, aTutoTitleKeys);
            }
        }
    }

    private static void markFirstUseSeen(String stationId, String firstUseTag) {
        BaseGuiApp.getAppMgr().dataMgr.getSettings().set(firstUseTag + stationId, "true");
    }

    @Override
    public final void onViewInflated(View rootView, Bundle savedInstanceState) {
        // Binding must come first because the listeners and indicator setup below dereference the
        // bound views. Injection fills weatherApi before any click can reach requestFirstUseSeen.
        ButterKnife.bind(this, rootView);
        ((WSComponentMgr) WSApplication.getApp().components()).getDashScope().inject(this);
        this.okButton.setOnClickListener(view -> onOkClicked(view));
        this.joinButton.setOnClickListener(view -> onJoinClicked(view));
        this.refuseButton.setOnClickListener(view -> onRefuseClicked(view));
        this.nextButton.setOnClickListener(view -> onNextClicked(view));
        this.pageIndicator.setAlignment(CirclePageIndicator.Alignment.Left);
        // Unselected dots are a fully opaque gray with all three channels at 155.
        this.pageIndicator.setPointUnselectedColor(Color.argb(255, 155, 155, 155));
        this.pageIndicator.setPointSelectedColor(rootView.getContext().getResources().getColor(R.color.v2_green));
        // A dot radius of 3 dp, converted to pixels for the screen's density.
        this.pageIndicator.setRadius(UtilsScreen.dpToPx(3, rootView.getContext()));
        // The bar is shown only while the device-params request runs.
        this.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rebuilt on every start, so slides marked seen while the fragment was stopped drop out
        // when it starts again.
        this.sliderAdapter = new FirstUseSliderAdapter(getContext());
        Context context = getContext();
        // On phones the activity is held in portrait while the tutorial is started; onStop
        // releases the request under the same tag.
        if (UtilsScreen.isPhone(context)) {
            ((DordatixGenericActivity) getActivity()).requestOrientation("FirstUseFragment", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        List<FirstUseSliderItem> items = new ArrayList();
        // Each slide is added only if its flag is not yet true, keeping the order of
        // tutoTitleKeys. With slides 0 and 2 already seen, the list begins with keys 1, 3 and 4.
        if (!isFirstUseSeen(this.weatherStation.id(), tutoTitleKeys[0])) {
            items.add(new FirstUseSliderItem(tutoTitleKeys[0], context.getResources().getString(2131825173), context.getResources().getString(2131825164), 2131230986));
        }
        if (!isFirstUseSeen(this.weatherStation.id(), tutoTitleKeys[1])) {
            items.add(new FirstUseSliderItem(tutoTitleKeys[1], context.getResources().getString(2131825174), context.getResources().getString(2131825165), 2131230987));
        }
        if (!isFirstUseSeen(this.weatherStation.id(), tutoTitleKeys[2])) {
            items.add(new FirstUseSliderItem(tutoTitleKeys[2], context.getResources().getString(2131825175), context.getResources().getString(2131825166), 2131230988));
        }
        if (!isFirstUseSeen(this.weatherStation.id(), tutoTitleKeys[3])) {
            items.add(new FirstUseSliderItem(tutoTitleKeys[3], context.getResources().getString(2131825176), context.getResources().getString(2131825167), 2131230989));
        }
        if (!isFirstUseSeen(this.weatherStation.id(), tutoTitleKeys[4])) {
            items.add(new FirstUseSliderItem(tutoTitleKeys[4], context.getResources().getString(2131825177), context.getResources().getString(2131825168), 2131230990));
        }
        // The last two slides are considered only when the station's role is admin and
        // publicStation() returns null. Any other role, or a station with a public value, leaves
        // them out.
        if (!(this.weatherStation == null || !WSDashboardDefModule.getRole(this.weatherStation).equals(WSDashboardDefModule.Role.admin) || this.weatherStation.publicStation() != null)) {
            if (!isFirstUseSeen(this.weatherStation.id(), tutoTitleKeys[5])) {
                // This description is parsed as HTML, so it can carry URL spans that the adapter's
                // bindView turns into browser links.
                items.add(new FirstUseSliderItem(tutoTitleKeys[5], context.getResources().getString(2131825178), Html.fromHtml(context.getResources().getString(2131825169)), 2131230991));
            }
            if (!isFirstUseSeen(this.weatherStation.id(), tutoTitleKeys[6])) {
                items.add(new FirstUseSliderItem(tutoTitleKeys[6], context.getResources().getString(2131825179), context.getResources().getString(2131825170), 2131230992));
            }
        }
        // The adapter is set before the items, and the indicator is attached after both, so it
        // sees the final page count. updateButtons then reads that count for page 0.
        this.viewPager.setAdapter(this.sliderAdapter);
        this.sliderAdapter.setItems(items);
        this.pageIndicator.setViewPager(this.viewPager);
        this.pageIndicator.setListener(this);
        this.pageIndicator.setCurrentItem(0);
        updateButtons();
        // With every slide already seen there is nothing to show, so the fragment closes and skips
        // the marking below.
        if (items.size() == 0) {
            finishFirstUse();
            return;
        }
        // Showing this tutorial also marks every slide of the other first-use carousel as seen, so
        // that carousel has nothing left to show afterwards.
        WSFirstUseV2Fragment.markAllFirstUseSeen();
    }

    @Override
    public void onStop() {
        // Undoes the portrait request made in onStart by asking for an unspecified orientation
        // under the same tag.
        if (UtilsScreen.isPhone(getContext())) {
            ((DordatixGenericActivity) getActivity()).requestOrientation("FirstUseFragment", ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        super.onStop();
    }

    // Every slide before the current one counts as seen
    @Override
    public final void onPageChanged(int position) {
        updateButtons();
        // Walks back from the slide before the new position down to slide 0, writing only flags
        // not yet true. A move to page 3 checks pages 2, 1 and 0; the current slide stays unmarked
        // until a button marks all.
        int i = position - 1;
        while (i >= 0) {
            if ((i >= 0 ? i < this.sliderAdapter.getCount() : false) && !isFirstUseSeen(this.weatherStation.id(), ((FirstUseSliderItem) this.sliderAdapter.getItem(i)).key)) {
                markFirstUseSeen(this.weatherStation.id(), ((FirstUseSliderItem) this.sliderAdapter.getItem(i)).key);
            }
            i--;
        }
    }

    /**
     * There are three states. The join slide shows join and refuse, any earlier slide shows only
     * next, and otherwise the last slide shows only OK.
     */
    private void updateButtons() {
        FirstUseSliderItem item = currentSlideItem();
        if (item == null || !item.key.equals(tutoTitleKeys[6])) {
            // On a list of three slides without the join slide, pages 0 and 1 show next and page 2
            // shows OK.
            if (this.pageIndicator.getCurrentItem() < this.sliderAdapter.getCount() - 1) {
                this.joinButton.setVisibility(View.GONE);
                this.okButton.setVisibility(View.GONE);
                this.refuseButton.setVisibility(View.GONE);
                this.nextButton.setVisibility(View.VISIBLE);
                return;
            }
            this.joinButton.setVisibility(View.GONE);
            this.okButton.setVisibility(View.VISIBLE);
            this.refuseButton.setVisibility(View.GONE);
            this.nextButton.setVisibility(View.GONE);
            return;
        }
        this.joinButton.setVisibility(View.VISIBLE);
        this.okButton.setVisibility(View.GONE);
        this.refuseButton.setVisibility(View.VISIBLE);
        this.nextButton.setVisibility(View.GONE);
    }

    /**
     * Does nothing without a station. Otherwise it hides every button and shows the progress bar,
     * so no second click can start another request. It then passes isJoining as a Boolean after
     * two null parameters to updateDeviceParams.
     */
    private void requestFirstUseSeen(final boolean isJoining) {
        if (this.weatherStation != null) {
            this.progressBar.setVisibility(View.VISIBLE);
            this.joinButton.setVisibility(View.GONE);
            this.okButton.setVisibility(View.GONE);
            this.refuseButton.setVisibility(View.GONE);
            this.nextButton.setVisibility(View.GONE);
            this.weatherApi.updateDeviceParams(this.weatherStation.id(), null, null, Boolean.valueOf(isJoining), new WeatherLegacyApi.LegacyListener() {
                @Override
                public final void onResponse(byte[] byteResult) {
                    // Posted to the main looper because handleSuccess changes views.
                    WSFirstUseFragment.this.mainHandler.post(() -> handleSuccess());
                }

                private void handleSuccess() {
                    // Only a successful request marks all seven flags; the progress bar is hidden
                    // before closing.
                    WSFirstUseFragment.markAllFirstUseSeen(WSFirstUseFragment.this.weatherStation.id());
                    WSFirstUseFragment.this.progressBar.setVisibility(View.GONE);
                    WSFirstUseFragment.this.finishFirstUse();
                }

                @Override
                public final void onError(RequestError error) {
                    WSFirstUseFragment.this.mainHandler.post(() -> handleError());
                }

                private void handleError() {
                    // On failure no flags are written, so slides not yet marked will show again on
                    // the next start. Pressing the dialog's button or cancelling it closes the
                    // tutorial.
                    WSFirstUseFragment.this.progressBar.setVisibility(View.GONE);
                    new AlertDialog.Builder(WSFirstUseFragment.this.getContext()).setTitle(WSFirstUseFragment.this.getContext().getString(2131824353)).setMessage(WSFirstUseFragment.this.getContext().getString(2131824360)).setPositiveButton(WSFirstUseFragment.this.getContext().getString(2131824984), (dialog, which) -> onPositiveClick(dialog, which)).setOnCancelListener(dialog -> onCancel(dialog)).create().show();
                }

                private void onPositiveClick(DialogInterface dialog, int which) {
                    WSFirstUseFragment.this.finishFirstUse();
                }

                private void onCancel(DialogInterface dialog) {
                    WSFirstUseFragment.this.finishFirstUse();
                }
            });
        }
    }

    private void finishFirstUse() {
        // The first call sets the flag and closes; later calls do nothing.
        if (!this.sliderDismissed) {
            this.sliderDismissed = true;
            close();
        }
    }

    private FirstUseSliderItem currentSlideItem() {
        return (FirstUseSliderItem) this.sliderAdapter.getItem(this.pageIndicator.getCurrentItem());
    }

    private void onNextClicked(View v) {
        // Advances the indicator one page and stops at the last; on a list of four, a click on
        // page 3 does nothing.
        if (this.pageIndicator.getCurrentItem() < this.sliderAdapter.getCount() - 1) {
            this.pageIndicator.setCurrentItem(this.pageIndicator.getCurrentItem() + 1);
        }
    }

    private void onRefuseClicked(View v) {
        requestFirstUseSeen(false);
    }

    private void onJoinClicked(View v) {
        requestFirstUseSeen(true);
    }

    private void onOkClicked(View v) {
        // Marks every flag without calling the API, then closes.
        markAllFirstUseSeen(this.weatherStation.id());
        finishFirstUse();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ws_first_use;
    }

    @Override
    public final int getContainerId() {
        return R.id.container;
    }

    /**
     * Binds each FirstUseSliderItem to an inflated slide view and makes the links in its
     * description open in a browser. The context passed in starts the view intent.
     */
    static class FirstUseSliderAdapter extends RecyclerPagerAdapter {
        final Context context;

        @Override
        public final int getItemViewType(Object object) {
            // All slides share one layout, so a single view type is reported.
            return 0;
        }

        public FirstUseSliderAdapter(Context context) {
            this.context = context;
        }

        @Override
        public final View createView(ViewGroup viewPager, final int position) {
            // The layout's root must be a FirstUseSliderView, because bindView casts the view to
            // it.
            return LayoutInflater.from(viewPager.getContext()).inflate(R.layout.ws_first_use_view, viewPager, false);
        }

        @Override
        public final void bindView(View view, final int position) {
            FirstUseSliderView sliderView = (FirstUseSliderView) view;
            FirstUseSliderItem item = (FirstUseSliderItem) getItem(position);
            // The data binding is created once per view and kept on it, so a view bound again
            // reuses it.
            if (sliderView.binding == null) {
                sliderView.binding = WsFirstUseViewBinding.bind(sliderView);
            }
            if (item != null) {
                sliderView.binding.setSliderItem(item);
            }
            TextView mainText = (TextView) view.findViewById(R.id.text_main);
            CharSequence text = ((FirstUseSliderItem) getItem(position)).description;
            SpannableStringBuilder ssb = new SpannableStringBuilder(text);
            int tmp = text.length();
            // A plain string has no URL spans, so for it the loop below does nothing and the text
            // is set as is.
            URLSpan[] urls = ssb.getSpans(0, tmp, URLSpan.class);
            // Replace each URL span with one that opens the link in a browser
            for (final URLSpan span : urls) {
                int start = ssb.getSpanStart(span);
                int end = ssb.getSpanEnd(span);
                // Start, end and flags are copied so the new span covers the same text the same
                // way. The old span is removed afterwards, so the tap is handled only by the new
                // click handler.
                int flags = ssb.getSpanFlags(span);
                ssb.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        // Starts an ACTION_VIEW intent for the span's URL from the adapter's
                        // context.
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(span.getURL()));
                        FirstUseSliderAdapter.this.context.startActivity(intent);
                    }
                }, start, end, flags);
                ssb.removeSpan(span);
            }
            mainText.setText(ssb);
            // LinkMovementMethod is what lets the ClickableSpans react to taps.
            mainText.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
