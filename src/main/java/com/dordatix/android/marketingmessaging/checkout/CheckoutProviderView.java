/*
 * A frame that inflates a provider button with a text view and an image view, and styles them from
 * the CheckoutProvider passed to setViewModel. Clicks and clickability go to the inner button
 * rather than the frame. The click listener is wrapped in a CheckoutProviderClickListener that
 * also receives this view.
 */
package com.dordatix.android.marketingmessaging.checkout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordatix.android.marketingpayment.CheckoutProvider;
import com.dordatix.dordatix.R;

import androidx.core.view.ViewCompat;

import app.checkout.CheckoutProviderClickListener;

public class CheckoutProviderView extends FrameLayout {
    public static final int DEFAULT_MODE = 0;

    public final TextView textView;
    public final ImageView imageView;
    public final Button providerButton;
    public CheckoutProvider checkoutProvider;

    public CheckoutProviderView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.mmMarketingMessagingStyle);
    }

    public CheckoutProviderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.mm_checkout_provider_view, this, true);

        FrameLayout.LayoutParams layoutParams =
                (LayoutParams) getLayoutParams();

        // When no layout params are set yet, it uses full parent width and the
        // mm_checkout_view_height dimension as the height.
        if (layoutParams == null) {
            layoutParams =
                    new LayoutParams(LayoutParams.MATCH_PARENT, context.getResources()
                            .getDimensionPixelSize(R.dimen.mm_checkout_view_height));
        }

        setLayoutParams(layoutParams);

        providerButton = (Button) findViewById(R.id.provider_button);
        textView = (TextView) findViewById(R.id.text);
        imageView = (ImageView) findViewById(R.id.image);
    }

    @Override
    public void setClickable(boolean clickable) {
        // Only the button changes. super is not called, so the frame's own clickable state stays
        // as it was.
        providerButton.setClickable(clickable);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // A null listener is ignored, so it cannot clear a listener already set on the button.
        if (l != null) {
            providerButton.setOnClickListener(new CheckoutProviderClickListener(this, l));
        }
    }

    public CheckoutProvider getCheckoutProvider() {
        // Null until setViewModel is first called.
        return this.checkoutProvider;
    }

    public void setViewModel(CheckoutProvider checkoutProvider) {
        this.checkoutProvider = checkoutProvider;

        // The provider must be non-null. Its background colour becomes the button's tint, and its
        // text colour and logo resource go to the text and image views.
        ViewCompat.setBackgroundTintList(this.providerButton, ColorStateList.valueOf(checkoutProvider.getBackgroundColor()));

        this.textView.setTextColor(checkoutProvider.getTextColor());

        this.imageView.setImageResource(checkoutProvider.getLogoResourceId());
    }
}
