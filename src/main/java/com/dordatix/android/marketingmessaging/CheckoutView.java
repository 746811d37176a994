/*
 * Renders the checkout footer: a formatted total, an optional pay button and a vertical list of
 * provider rows. initialize inflates the layout and applies colors and a font from the theme and
 * style. setViewModel then either lists the providers at once or waits until the pay button is
 * tapped. A tap on a provider row sends that row's provider to the Listener.
 */
package com.dordatix.android.marketingmessaging;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;

import com.dordatix.android.marketingpayment.CheckoutProvider;

import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class CheckoutView extends ConstraintLayout {

  /**
   * With fewer providers than this, they are listed at once and the pay button is hidden.
   */
  private static final int MAX_DISPLAYED_PROVIDERS = 3;

  private TextView price;
  private Button pay;
  private LinearLayout payProviders;
  private TextView total;
  private TextView freeShipping;

  private Listener listener;

  public CheckoutView(Context context) {
    this(context, null);
  }

  public CheckoutView(Context context, AttributeSet attrs) {
    this(context, attrs, R.attr.mmMarketingMessagingStyle);
  }

  public CheckoutView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    initialize(context, attrs, defStyleAttr);
  }

  /**
   * Receives the provider the user chose, and it must be set before any provider row can be
   * tapped.
   */
  public interface Listener {
    void onPaymentCheckoutRequest(CheckoutProvider checkoutProvider);
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  private void initialize(Context context, AttributeSet attrs, int defStyleAttr) {
    LayoutInflater.from(context).inflate(R.layout.mm_checkout_view, this, true);

    this.price = findViewById(R.id.price);
    this.pay = findViewById(R.id.pay);
    this.payProviders = findViewById(R.id.pay_providers);
    this.total = findViewById(R.id.total);
    this.freeShipping = findViewById(R.id.free_shiping);
    View background = findViewById(R.id.background);

    // Prevent click on the underline view and elevation to be present
    setClipChildren(false);
    setClickable(true);

    // Style values come first from the XML attributes, then from the style named by defStyleAttr,
    // then from the default widgets style.
    TypedArray ta = context.obtainStyledAttributes(attrs,
        R.styleable.MarketingMessagingStyle, defStyleAttr,
        R.style.MarketingMessaging_Widgets_Default);

    // The floating background color comes from the theme, with white as the fallback when the
    // theme does not define it.
    final TypedArray colorTypedArray = context.getTheme().obtainStyledAttributes(
        new int[] {
            R.attr.colorBackgroundFloating
        });

    int backgroundColor = colorTypedArray.getColor(0,
        ContextCompat.getColor(context, R.color.mm_white));

    background.setBackgroundColor(backgroundColor);

    colorTypedArray.recycle();

    // These attributes hold color resource ids, which are then resolved to colors through
    // ContextCompat.
    int primaryColorId =
        ta.getResourceId(R.styleable.MarketingMessagingStyle_mm_primary_color,
            R.color.mm_primary_color_default);

    int primaryColor = ContextCompat.getColor(context, primaryColorId);

    int textColorId =
        ta.getResourceId(R.styleable.MarketingMessagingStyle_mm_checkout_text_color,
            R.color.mm_dark_text);

    int textColor = ContextCompat.getColor(context, textColorId);

    this.price.setTextColor(textColor);
    this.total.setTextColor(textColor);
    this.freeShipping.setTextColor(textColor);

    // The semibold font is applied to the pay button only when the attribute is set to a resource.
    if (ta.hasValue(R.styleable.MarketingMessagingStyle_mm_font_semibold)) {

      int fontID = ta.getResourceId(R.styleable.MarketingMessagingStyle_mm_font_semibold, -1);
      if (fontID != -1) {
        Typeface typeface = ResourcesCompat.getFont(context, fontID);
        this.pay.setTypeface(typeface);
      }
    }

    // The typed array is recycled only after every read from it is done.
    ta.recycle();

    // Apply primary color
    ViewCompat.setBackground(pay,new ColorDrawable(primaryColor));
  }

  public void setViewModel(List<CheckoutProvider> checkoutProviders) {
    // For example, two providers are shown straight away, while three or more wait for a tap on
    // pay, which hides the button and then shows them all.
    if (checkoutProviders.size() < MAX_DISPLAYED_PROVIDERS) {
      pay.setVisibility(GONE);
      displayPayProviders(checkoutProviders);
    } else {
      pay.setOnClickListener(view -> {
        pay.setVisibility(View.GONE);
        displayPayProviders(checkoutProviders);
      });
    }
  }

  private void displayPayProviders(List<CheckoutProvider> checkoutProviders) {
    OnClickListener onClickListener =
        view -> listener.onPaymentCheckoutRequest(((CheckoutProviderView) view)
                .getCheckoutProvider());
    for (CheckoutProvider checkoutProvider : checkoutProviders) {
      // A spacer of half the default padding goes before each row, except when the container has
      // no children yet.
      if (payProviders.getChildCount() != 0) {
        Space space = new Space(getContext());
        space.setMinimumHeight(
            getContext().getResources().getDimensionPixelSize(R.dimen.mm_default_padding_half));
        payProviders.addView(space);
      }

      CheckoutProviderView view = new CheckoutProviderView(getContext());
      view.setViewModel(checkoutProvider);
      view.setOnClickListener(onClickListener);
      payProviders.addView(view);
    }
    payProviders.setVisibility(VISIBLE);
  }

  public void setTotal(double value, Currency currency) {
    // The default locale decides the decimal separator, and the symbol is appended with no space,
    // so 12.5 euros becomes "12,50€" under a French default locale.
    price.setText(String.format(Locale.getDefault(), "%.2f%s", value, currency.getSymbol()));
  }
}
