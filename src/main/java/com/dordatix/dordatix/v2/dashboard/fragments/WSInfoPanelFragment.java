/*
 * Shows an overlay of help bubbles, each pinned to a view of the host activity, and closes when
 * the overlay itself is clicked. onViewInflated looks up each anchor id in the activity, builds a
 * bubble through InfoPanelHelper with cleaned string text, and adds it to this fragment's root
 * view. Anchors absent from the current layout are skipped. Clicking a bubble closes any open web
 * settings screen and opens one at the app's base URL plus that bubble's path. A panel view is
 * tracked on every resume.
 */
package com.dordatix.dordatix.v2.dashboard.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.dordatix.libraries.base_gui.widgets.NAGenericFragmentV2;
import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;
import com.dordatix.library.utils.UtilsScreen;
import com.dordatix.library.utils.UtilsSpannable;
import com.dordatix.library.utils.log.Log;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.nslibrary.NABaseApp;
import com.dordatix.dordatix.nslibrary.helpers.InfoPanelHelper;
import com.dordatix.dordatix.v2.tracking.Tracker;

public class WSInfoPanelFragment extends NAGenericFragmentV2 {

  public WSInfoPanelFragment() {
    super(Log.a());
  }

  @Override
  public final int getLayoutId() {
    return 2131558730;
  }

  @Override
  public final int getContainerId() {
    return 2131362651;
  }

  @Override
  public final void onViewInflated(View view, Bundle savedInstanceState) {
    getActivity();
    // Highlighted bubbles set centerVertical as well as centerHorizontal. Bubbles are added to the
    // root in the order of these calls.
    addHighlightedInfoPanel(2131362770, NABaseApp.getString2(2131824797), cleanText(2131824386));
    addHighlightedInfoPanel(2131362749, NABaseApp.getString2(2131824806), cleanText(2131824393));

    addInfoPanel(2131362795, NABaseApp.getString2(2131824803), cleanText(2131824381));
    addInfoPanel(2131362793, NABaseApp.getString2(2131824800), cleanText(2131824387));
    addInfoPanel(2131362752, NABaseApp.getString2(2131824806), cleanText(2131824392));
    addInfoPanel(2131362750, NABaseApp.getString2(2131824806), cleanText(2131824392));
    // The same bubble is pinned to one of two anchor ids, chosen by whether the device is a tablet
    // in landscape.
    if (UtilsScreen.isTablet(WSApplication.ctx()) && UtilsScreen.isLandscape(WSApplication.ctx())) {
      addInfoPanel(2131362143, NABaseApp.getString2(2131824799), cleanText(2131824371));
    } else {
      addInfoPanel(2131362147, NABaseApp.getString2(2131824799), cleanText(2131824371));
    }
    addHighlightedInfoPanel(2131362745, NABaseApp.getString2(2131824796), cleanText(2131824378));
    addHighlightedInfoPanel(2131362746, NABaseApp.getString2(2131824806), cleanText(2131823924));
    addInfoPanel(2131362744, NABaseApp.getString2(2131824796), cleanText(2131824378));
    addInfoPanel(2131362805, NABaseApp.getString2(2131824805), cleanText(2131825342));
    addInfoPanel(2131362807, NABaseApp.getString2(2131824800), cleanText(2131824380));
    // Unlike the other calls, this link is a literal path rather than a string resource, and it is
    // appended to the base URL unchanged.
    addHighlightedInfoPanel(2131362712, "/faq#/settingsstation/faqnew/3/10", cleanText(2131825193));
    addHighlightedInfoPanel(2131362782, NABaseApp.getString2(2131824798), cleanText(2131824385));
    addHighlightedInfoPanel(2131362773, NABaseApp.getString2(2131824804), cleanText(2131824391));
    addHighlightedInfoPanel(2131362775, NABaseApp.getString2(2131824804), cleanText(2131824390));
    addInfoPanel(2131362776, NABaseApp.getString2(2131824804), cleanText(2131824389));
    addInfoPanel(2131362772, NABaseApp.getString2(2131824804), cleanText(2131824388));
    addHighlightedInfoPanel(2131362764, NABaseApp.getString2(2131824808), cleanText(2131824397));
    addHighlightedInfoPanel(2131362767, NABaseApp.getString2(2131824808), cleanText(2131824396));
    addInfoPanel(2131362765, NABaseApp.getString2(2131824808), cleanText(2131824395));
    addInfoPanel(2131362766, NABaseApp.getString2(2131824808), cleanText(2131824394));

    // A click on the overlay's own root view closes the fragment.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        close();
      }
    });
  }

  @Override
  public void onResume() {
    super.onResume();
    Tracker.trackPanelInfoView();
  }

  private static CharSequence cleanText(int resId) {
    // Renders the HTML resource to spanned text, then flattens it to a plain String in which
    // newlines and the two other characters given by code point become ordinary spaces, e.g.
    // "a\nb" becomes "a b".
    return UtilsSpannable.htmlToSpanned(WSApplication.str(Integer.valueOf(resId))).toString().replace('\n', ' ').replace((char) 160, ' ').replace((char) 65532, ' ');
  }

  private void addInfoPanel(int viewId, String clickLink, CharSequence text) {
    // Anchors are searched in the whole activity, not only in this fragment. A null result means
    // the anchor is not in the current layout, and then no bubble is added.
    View anchorView = ((DordatixGenericActivity) getActivity()).findViewById(viewId);
    if (anchorView != null) {
      ViewGroup rootViewPanel = (ViewGroup) getRootView();

      // The anchor's location is captured on the builder before the text, centring and click
      // action are set and the bubble is built.
      InfoPanelHelper.InfoPanelViewBuilder builder =
        InfoPanelHelper.createBuilder((DordatixGenericActivity) getActivity(), anchorView, rootViewPanel)
          .captureAnchorLocation();
      builder.centerHorizontal = true;
      builder.text = text;
      builder.clickAction = makeOpenWebPageAction(clickLink);

      rootViewPanel.addView(builder.build());
    } else {
      StringBuilder b = new StringBuilder();
      b.append("view is null, for text:").append(text);
    }
  }

  private void addHighlightedInfoPanel(int viewId, String clickLink, CharSequence text) {
    View anchorView = ((DordatixGenericActivity) getActivity()).findViewById(viewId);
    if (anchorView != null) {
      ViewGroup rootViewPanel = (ViewGroup) getRootView();

      InfoPanelHelper.InfoPanelViewBuilder builder =
        InfoPanelHelper.createBuilder((DordatixGenericActivity) getActivity(), anchorView, rootViewPanel)
          .captureAnchorLocation();
      builder.centerHorizontal = true;
      builder.centerVertical = true;
      builder.text = text;
      builder.clickAction = makeOpenWebPageAction(clickLink);
      rootViewPanel.addView(builder.build());
    } else {
      StringBuilder b = new StringBuilder();
      b.append("view is null, for text:").append(text);
    }
  }

  private Runnable makeOpenWebPageAction(final String path) {
    return new Runnable() {
      @Override
      public void run() {
        // Any open web settings screen is closed first, so the new one with these arguments
        // replaces it.
        closeIfShown((DordatixGenericActivity) getActivity(), WSViewWebSettingsFragment.class);
        String url = NABaseApp.getResourceCtrl().getBaseUrl();

        Bundle args = new Bundle();
        // The address is the base URL joined directly to the path, so the path must carry its own
        // leading slash, e.g. "/faq#/..." above.
        args.putString("key_start_url", url + path);
        args.putString("bundle_key_start_title", WSApplication.str(2131824023));
        args.putString("bundle_key_enable_toolbar", "bundle_key_enable_toolbar");
        args.putString("bundle_key_simple_web_view", "true");

        showFragmentWithArgs((DordatixGenericActivity) getActivity(), WSViewWebSettingsFragment.class, args);
      }
    };
  }
}
