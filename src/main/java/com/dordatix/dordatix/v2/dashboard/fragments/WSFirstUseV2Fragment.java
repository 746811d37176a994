/*
 * Shows a global tutorial carousel of four slides, not tied to any station, and keeps a seen flag
 * per slide in the app settings under the bare slide key. onStart lists only the unseen slides and
 * closes at once if none remain. Paging marks every earlier slide seen. The OK button, shown only
 * on the last page or when there is at most one slide, marks all four and closes.
 * WSFirstUseFragment also calls markAllFirstUseSeen when it shows its own slides.
 */
package com.dordatix.dordatix.v2.dashboard.fragments;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatix.libraries.base_gui.BaseGuiApp;
import com.dordatix.libraries.base_gui.widgets.NAGenericFragmentV2;
import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;
import com.dordatix.library.utils.UtilsScreen;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.databinding.WsFirstUseV2ViewBinding;
import com.dordatix.dordatix.v2.apps.adapters.RecyclerPagerAdapter;
import com.dordatix.dordatix.v2.apps.widgets.CirclePageIndicator;
import com.dordatix.dordatix.v2.apps.widgets.FontButton;
import com.dordatix.dordatix.v2.apps.widgets.ViewPageIndicator;
import com.dordatix.dordatix.v2.dashboard.fragments.items.FirstUseSliderItem;
import com.dordatix.dordatix.v2.dashboard.fragments.views.FirstUseV2SliderView;

import java.util.ArrayList;
import java.util.List;

public class WSFirstUseV2Fragment extends NAGenericFragmentV2 implements ViewPageIndicator.OnPageChangedListener {
    /**
     * Settings keys of the four slides in display order; unlike the station tutorial, no suffix is
     * appended.
     */
    private static final String[] slideKeys = new String[]{"WSFirstUseV2Fragment_1", "WSFirstUseV2Fragment_2", "WSFirstUseV2Fragment_3", "WSFirstUseV2Fragment_4"};
    private FirstUseV2SliderAdapter sliderAdapter;
    @BindView(R.id.ok_filled)
    FontButton okButton;
    @BindView(R.id.page_first_use_indicator)
    CirclePageIndicator pageIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Binds each item to an inflated FirstUseV2SliderView through data binding; unlike the station
     * adapter, it adds no link handling.
     */
    static class FirstUseV2SliderAdapter extends RecyclerPagerAdapter {
        private FirstUseV2SliderAdapter() {
        }

        @Override
        public final View createView(ViewGroup viewPager, int position) {
            return LayoutInflater.from(viewPager.getContext()).inflate(R.layout.ws_first_use_v2_view, viewPager, false);
        }

        @Override
        public final void bindView(View view, int position) {
            FirstUseV2SliderView sliderView = (FirstUseV2SliderView) view;
            FirstUseSliderItem item = (FirstUseSliderItem) getItem(position);
            // Created once per view and kept on it, so a view bound again reuses it.
            if (sliderView.binding == null) {
                sliderView.binding = WsFirstUseV2ViewBinding.bind(sliderView);
            }
            if (item != null) {
                sliderView.binding.setItem(item);
            }
        }

        @Override
        public final int getItemViewType(Object object) {
            return 0;
        }
    }

    public WSFirstUseV2Fragment() {
        // Passes the same name string to the base class as the station tutorial does.
        super("WSFirstUseFragment");
    }

    /**
     * True only when all four keys hold a true flag.
     */
    public static boolean areAllFirstUseSeen() {
        for (String aSlideKeys : slideKeys) {
            if (!isFirstUseSeen(aSlideKeys)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isFirstUseSeen(String firstUseTag) {
        String val = BaseGuiApp.getAppMgr().dataMgr.getSettings().get(firstUseTag);
        return val != null && Boolean.parseBoolean(val);
    }

    /**
     * Public so the station tutorial can mark this carousel seen; only keys not already true are
     * written.
     */
    public static void markAllFirstUseSeen() {
        for (String aSlideKeys : slideKeys) {
            if (!isFirstUseSeen(aSlideKeys)) {
                markFirstUseSeen(aSlideKeys);
            }
        }
    }

    private static void markFirstUseSeen(String firstUseTag) {
        BaseGuiApp.getAppMgr().dataMgr.getSettings().set(firstUseTag, "true");
    }

    @Override
    public final void onViewInflated(View rootView, Bundle savedInstanceState) {
        ButterKnife.bind(this, rootView);
        this.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flags are written before the activity check, so they are kept even when the
                // fragment is detached and close() is skipped.
                WSFirstUseV2Fragment.markAllFirstUseSeen();
                DordatixGenericActivity activity = (DordatixGenericActivity) WSFirstUseV2Fragment.this.getActivity();
                if (activity != null) {
                    WSFirstUseV2Fragment.this.close();
                }
            }
        });
        this.pageIndicator.setAlignment(CirclePageIndicator.Alignment.Center);
        this.pageIndicator.setPointUnselectedColor(Color.argb(255, 155, 155, 155));
        // Opaque white for the selected dot.
        this.pageIndicator.setPointSelectedColor(Color.WHITE);
        this.pageIndicator.setRadius(UtilsScreen.dpToPx(3, rootView.getContext()));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rebuilt each start from the current flags.
        this.sliderAdapter = new FirstUseV2SliderAdapter();
        Context context = getContext();
        // On phones the activity is held in portrait while the tutorial is started.
        if (UtilsScreen.isPhone(context)) {
            ((DordatixGenericActivity) getActivity()).requestOrientation("WSFirstUseV2Fragment", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        List<FirstUseSliderItem> items = new ArrayList();
        // Slides are added in key order, each only while its flag is not true.
        if (!isFirstUseSeen(slideKeys[0])) {
            items.add(new FirstUseSliderItem(slideKeys[0], context.getResources().getString(2131825308), context.getResources().getString(2131825304), 2131231092));
        }
        if (!isFirstUseSeen(slideKeys[1])) {
            items.add(new FirstUseSliderItem(slideKeys[1], context.getResources().getString(2131825309), context.getResources().getString(2131825305), 2131231093));
        }
        if (!isFirstUseSeen(slideKeys[2])) {
            items.add(new FirstUseSliderItem(slideKeys[2], context.getResources().getString(2131825310), context.getResources().getString(2131825306), 2131231094));
        }
        if (!isFirstUseSeen(slideKeys[3])) {
            items.add(new FirstUseSliderItem(slideKeys[3], context.getResources().getString(2131825311), context.getResources().getString(2131825307), 2131231095));
        }
        this.viewPager.setAdapter(this.sliderAdapter);
        this.sliderAdapter.setItems(items);
        this.pageIndicator.setViewPager(this.viewPager);
        this.pageIndicator.setListener(this);
        this.pageIndicator.setCurrentItem(0);
        updateButtons();
        // With no unseen slide the fragment closes right away; unlike the station tutorial, no
        // dismissed flag guards this call.
        if (items.size() == 0) {
            close();
        }
    }

    @Override
    public void onStop() {
        // On phones, asking for an unspecified orientation lifts the portrait hold.
        if (UtilsScreen.isPhone(getContext())) {
            ((DordatixGenericActivity) getActivity()).requestOrientation("FirstUseFragment", ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        super.onStop();
    }

    // Every slide before the current one counts as seen
    @Override
    public final void onPageChanged(int position) {
        updateButtons();
        // Same walk as the station tutorial: a move to page 2 checks pages 1 and 0 and leaves the
        // current one unmarked.
        int i = position - 1;
        while (i >= 0) {
            if ((i >= 0 ? i < this.sliderAdapter.getCount() : false) && !isFirstUseSeen(((FirstUseSliderItem) this.sliderAdapter.getItem(i)).key)) {
                markFirstUseSeen(((FirstUseSliderItem) this.sliderAdapter.getItem(i)).key);
            }
            i--;
        }
    }

    private void updateButtons() {
        // OK replaces the dot indicator on the last page and whenever there are one or no slides.
        // With four slides, pages 0 to 2 show dots and page 3 shows OK.
        if (this.pageIndicator.getCurrentItem() >= this.sliderAdapter.getCount() - 1 || this.sliderAdapter.getCount() <= 1) {
            this.okButton.setVisibility(View.VISIBLE);
            this.pageIndicator.setVisibility(View.GONE);
            return;
        }
        this.okButton.setVisibility(View.GONE);
        this.pageIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ws_first_use_v2;
    }

    @Override
    public final int getContainerId() {
        return R.id.container;
    }
}
