/*
 * Shows one themed button that opens a campaign's details while the user is in the shop.
 * Construction inflates the layout, wires the click and styles the button from theme attributes.
 * setViewModel then sets the label or hides the button. A click reaches the Listener only after
 * both setViewModel and setOnActionButtonClickListener have been called.
 */
package com.dordatix.android.marketingmessaging;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

public class MarketingMessageInShopActionButtonView extends LinearLayout {

  public interface Listener {
    void onMessageDetailRequested(MarketingCampaign campaign);
  }

  private MarketingCampaign campaign;
  private Button actionButton;
  private Listener listener;

  public MarketingMessageInShopActionButtonView(Context context) {
    this(context, null);
  }

  public MarketingMessageInShopActionButtonView(Context context, AttributeSet attrs) {
    // The one- and two-argument constructors fall back to the mmMarketingMessagingStyle theme
    // attribute as the default style.
    this(context, attrs, R.attr.mmMarketingMessagingStyle);
  }

  public MarketingMessageInShopActionButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initialize(context, attrs, defStyleAttr);
  }

  private void initialize(Context context,
                          AttributeSet attrs,
                          int defStyleAttr) {

    LayoutInflater.from(context).inflate(R.layout.mm_message_in_shop_action_button_view, this);

    actionButton = findViewById(R.id.message_details_button);
    // The click handler reads both fields at click time, so it may be registered before either is
    // set; until then clicks do nothing.
    actionButton.setOnClickListener(v -> {
      if (campaign != null && listener != null) {
        listener.onMessageDetailRequested(campaign);
      }
    });

    // Values are resolved from the XML attributes first, then from the style named by defStyleAttr
    // in the theme, then from the default widget style.
    final TypedArray typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.MarketingMessagingStyle,
            defStyleAttr,
            R.style.MarketingMessaging_Widgets_Default);

    // getResourceId yields a color resource id, not a color, so it is resolved through
    // ContextCompat; a missing attribute falls back to the default color resource.
    final int primaryColor = ContextCompat.getColor(
            context,
            typedArray.getResourceId(
                    R.styleable.MarketingMessagingStyle_mm_primary_color,
                    R.color.mm_primary_color_default));

    actionButton.setTextColor(primaryColor);

    // The font is applied only when the attribute is present and resolves to a real resource id;
    // otherwise the button keeps its inflated typeface.
    if (typedArray.hasValue(R.styleable.MarketingMessagingStyle_mm_font_semibold)) {
      int fontResource = typedArray.getResourceId(R.styleable.MarketingMessagingStyle_mm_font_semibold, -1);
      if (fontResource != -1) {
        final Typeface font = ResourcesCompat.getFont(context, fontResource);
        actionButton.setTypeface(font);
      }
    }

    // Recycled after the last read; the TypedArray must not be used past this line.
    typedArray.recycle();
  }

  public void setViewModel(MarketingCampaign campaign) {
    this.campaign = campaign;

    // A null shop title hides the button with GONE, so it takes no space; any non-null title, even
    // an empty one, shows it.
    if (campaign.getInappDetailsButtonTitleWhenShop() != null) {
      actionButton.setText(campaign.getInappDetailsButtonTitleWhenShop());
      actionButton.setVisibility(View.VISIBLE);
    } else {
      actionButton.setVisibility(View.GONE);
    }
  }

  public void setOnActionButtonClickListener(Listener listener) {
    this.listener = listener;
  }
}
