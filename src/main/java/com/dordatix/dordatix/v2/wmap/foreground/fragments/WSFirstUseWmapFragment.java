/*
 * Runs a first-use tutorial for the weather map as a pager that shows only the pages whose
 * settings key is not yet marked "true". onViewInflated binds the views and wires the buttons;
 * onStart builds the page list, attaches adapter and indicator, and closes at once when no page is
 * left. Moving forward marks every earlier page as seen, and the OK button marks all keys. On
 * phones portrait is requested in onStart and released in onStop.
 */
package com.dordatix.dordatix.v2.wmap.foreground.fragments;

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
import com.dordatix.libraries.base_gui.views.VectorImageButton;
import com.dordatix.libraries.base_gui.widgets.NAGenericFragmentV2;
import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;
import com.dordatix.library.utils.UtilsScreen;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.databinding.WsFirstUseWmapViewBinding;
import com.dordatix.dordatix.v2.apps.adapters.RecyclerPagerAdapter;
import com.dordatix.dordatix.v2.apps.widgets.CirclePageIndicator;
import com.dordatix.dordatix.v2.apps.widgets.FontButton;
import com.dordatix.dordatix.v2.apps.widgets.ViewPageIndicator;
import com.dordatix.dordatix.v2.wmap.foreground.items.FirstUseSliderItem;
import com.dordatix.dordatix.v2.wmap.foreground.views.FirstUseWMapSliderView;

import java.util.ArrayList;
import java.util.List;

public class WSFirstUseWmapFragment
        extends NAGenericFragmentV2
        implements ViewPageIndicator.OnPageChangedListener {
    /**
     * Rebuilt in each onStart; the Next handler, updateButtons and onPageChanged all read its
     * count, so they rely on onStart having run first.
     */
    FirstUseSliderAdapter sliderAdapter;
    @BindView(R.id.nextButton)
    VectorImageButton nextButton;
    @BindView(R.id.pageIndicator)
    CirclePageIndicator pageIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.okButton)
    FontButton okButton;

    public WSFirstUseWmapFragment() {
        super("WSFirstUseWmapFragment");
    }

    /**
     * Each entry doubles as a settings key and as the key of one page; onStart adds the pages in
     * this order.
     */
    final static String[] tutoKeys = {
            "ViewTutoPager__TUTO_TITLE_WMAP_1",
            "ViewTutoPager__TUTO_TITLE_WMAP_2",
    };

    /**
     * Stops at the first key not yet marked, so true means both pages were seen.
     */
    public static boolean allTutosSeen() {
        for(String key : tutoKeys) {
            if(! isTutoSeen(key)) return false;
        }
        return true;
    }

    /**
     * A missing setting counts as unseen; Boolean.parseBoolean yields true only for "true" in any
     * letter case.
     */
    public static boolean isTutoSeen(String key) {
        String saw = BaseGuiApp.getAppMgr().dataMgr.getSettings().get(key);
        return saw != null && Boolean.parseBoolean(saw);
    }

    static void markTutoSeen(String key) {
        // Stores the text "true", which isTutoSeen parses back.
        BaseGuiApp.getAppMgr().dataMgr.getSettings().set(key, Boolean.TRUE.toString());
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ws_first_use_wmap_fragment;
    }

    @Override
    public final int getContainerId() {
        return R.id.ws_first_use_wmap_layout;
    }


    @Override
    public final void onViewInflated(View view, Bundle savedInstanceState) {
        // Must run before the listeners below, since it fills the four bound view fields.
        ButterKnife.bind(this, view);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WSFirstUseWmapFragment fragment = WSFirstUseWmapFragment.this;
                // Marks every key, not only the pages shown, so a closed tutorial never comes
                // back.
                for(final String key : tutoKeys) {
                    if (!isTutoSeen(key)) {
                        markTutoSeen(key);
                    }
                }
                fragment.close();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WSFirstUseWmapFragment fragment = WSFirstUseWmapFragment.this;
                // Advances only while not on the last page: with two items, index 0 moves to 1,
                // and index 1 does nothing.
                if(fragment.pageIndicator.getCurrentItem() < fragment.sliderAdapter.getCount() - 1) {
                    fragment.pageIndicator.setCurrentItem(fragment.pageIndicator.getCurrentItem() + 1);
                }
            }
        });

        // Grey dots for unselected pages, the brand colour for the selected one, and a 3 dp radius
        // converted to pixels.
        pageIndicator.setAlignment(CirclePageIndicator.Alignment.Left);
        pageIndicator.setPointUnselectedColor(Color.argb(255, 155, 155, 155));
        pageIndicator.setPointSelectedColor( view.getContext().getResources().getColor(R.color.main_brand_color));
        pageIndicator.setRadius(UtilsScreen.dpToPx(3, view.getContext()));
    }

    @Override
    public void onStart() {
        super.onStart();

        List<FirstUseSliderItem> items = new ArrayList<>();

        Context context = getContext();
        String title1 = context.getString(R.string.TUTO_TITLE_WMAP_1);
        String title2 = context.getString(R.string.TUTO_TITLE_WMAP_2);
        String message = context.getResources().getString(R.string.TUTO_WMAP_TOP);
        String message2 = context.getString(R.string.TUTO_DESC_WMAP_2);

        // Each page is added only while its key is unseen, so the list holds zero, one or two
        // items; items carry their key for onPageChanged.
        if(! isTutoSeen(tutoKeys[0])) {
            items.add(new FirstUseSliderItem(tutoKeys[0], title1, message, R.drawable.img_first_use_map));
        }
        if(! isTutoSeen(tutoKeys[1])) {
            items.add(new FirstUseSliderItem(tutoKeys[1], title2, message2, R.drawable.img_first_use_meteo));
        }

        sliderAdapter = new FirstUseSliderAdapter();

        // Uses the same tag as onStop so that request can undo this one.
        if (UtilsScreen.isPhone(context)) {
            DordatixGenericActivity activity = (DordatixGenericActivity) getActivity();
            (activity).requestOrientation("FirstUseFragment", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        viewPager.setAdapter(sliderAdapter);

        sliderAdapter.setItems(items);

        // The indicator is reset to page 0 before updateButtons reads it.
        pageIndicator.setViewPager(viewPager);
        pageIndicator.setListener(this);
        pageIndicator.setCurrentItem(0);
        updateButtons();

        // With an empty list updateButtons has already shown OK (0 < -1 is false), but the
        // fragment closes instead.
        if(items.size() == 0) {
            close();
        }
    }


    @Override
    public void onStop() {
        // Releases the portrait request made in onStart under the same tag.
        if (UtilsScreen.isPhone(getContext())) {
            DordatixGenericActivity activity = (DordatixGenericActivity) getActivity();
            (activity).requestOrientation("FirstUseFragment", ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        super.onStop();
    }

    @Override
    public final void onPageChanged(int position) {
        // Marks all pages before the new position: reaching position 1 marks item 0, while
        // position 0 marks nothing. The last page is marked only by the OK button.
        updateButtons();

        // Mark old tutos as seen
        for(int i = position - 1; i >= 0; --i) {
            // Skips indices past the adapter's end.
            boolean onScreen = i >= 0 && i < sliderAdapter.getCount();
            if(!onScreen) continue;
            FirstUseSliderItem item = (FirstUseSliderItem) sliderAdapter.getItem(i);
            if(! isTutoSeen(item.key)) {
                markTutoSeen(item.key);
            }
        }
    }

    /**
     * With two items, index 0 shows Next and index 1 shows OK; with one item OK shows from the
     * start.
     */
    private void updateButtons() {
        if(this.pageIndicator.getCurrentItem() < sliderAdapter.getCount() - 1) {
            okButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
        } else {
            okButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.GONE);
        }
    }

    /**
     * Every page uses one layout and one view type, filled from the FirstUseSliderItem at its
     * position.
     */
    static class FirstUseSliderAdapter
            extends RecyclerPagerAdapter {

        @Override
        public final View createView(ViewGroup container, int position) {
            return LayoutInflater.from(container.getContext()).inflate(R.layout.ws_first_use_wmap_view, container, false);
        }

        /**
         * Binds the slider item at the given position to its view.
         */
        @Override
        public final void bindView(View view, int position) {
            FirstUseWMapSliderView sliderView = (FirstUseWMapSliderView) view;
            FirstUseSliderItem sliderItem = (FirstUseSliderItem) getItem(position);
            // The data binding is created once per view and kept on it, so a reused view binds
            // again without a new lookup.
            if (sliderView.binding == null) {
                sliderView.binding = WsFirstUseWmapViewBinding.bind(sliderView);
            }
            // A null item leaves whatever the view showed before.
            if (sliderItem != null) {
                sliderView.binding.setSliderItem(sliderItem);
            }
        }

        @Override
        public final int getItemViewType(Object object) {
            // A single type lets any recycled view serve any position.
            return 0;
        }
    }
}
