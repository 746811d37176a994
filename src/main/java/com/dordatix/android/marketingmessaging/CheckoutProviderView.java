/*
 * Shows one checkout provider as a colored row with a logo and text, inflated from its own layout.
 * setViewModel applies the provider's colors and logo and keeps the provider. A click handler can
 * then read it back through getCheckoutProvider.
 */
package com.dordatix.android.marketingmessaging;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dordatix.android.marketingpayment.CheckoutProvider;

public class CheckoutProviderView extends ConstraintLayout {

  private CheckoutProvider checkoutProvider;

  private TextView text;
  private ImageView image;

  public CheckoutProviderView(Context context) {
    this(context, null);
  }

  public CheckoutProviderView(Context context, AttributeSet attrs) {
    // This constructor is the one used for XML inflation, and it falls back on the
    // marketing-messaging style attribute.
    this(context, attrs, R.attr.mmMarketingMessagingStyle);
  }

  public CheckoutProviderView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    initialize(context);
  }

  private void initialize(Context context) {
    LayoutInflater.from(context).inflate(R.layout.mm_checkout_provider_view, this, true);
    LayoutParams layoutParams = (LayoutParams) getLayoutParams();
    // When no layout params exist yet, as for a view built in code, the view gets full width and a
    // fixed height taken from a dimension.
    if (layoutParams == null) {
      layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
          context.getResources().getDimensionPixelSize(R.dimen.mm_checkout_view_height));
    }
    setLayoutParams(layoutParams);

    this.text = findViewById(R.id.text);
    this.image = findViewById(R.id.image);
  }

  public void setViewModel(CheckoutProvider checkoutProvider) {
    this.checkoutProvider = checkoutProvider;
    setBackgroundColor(checkoutProvider.getBackgroundColor());
    text.setTextColor(checkoutProvider.getTextColor());
    image.setImageResource(checkoutProvider.getLogoResourceId());
  }

  /**
   * Null until setViewModel has been called.
   */
  public CheckoutProvider getCheckoutProvider() {
    return checkoutProvider;
  }
}
