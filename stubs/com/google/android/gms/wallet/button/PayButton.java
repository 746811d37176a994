/*
 * Stand-in for the Google Pay button of play-services-wallet (com.google.android.gms:play-services-wallet),
 * which no registry here serves. Only the members that the app calls. It draws a plain labelled
 * button; no payment service is reached (a payment through it stays unpaid).
 */
package com.google.android.gms.wallet.button;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A rounded button labelled after its type ("Buy with G Pay"), dark or light. */
public class PayButton extends FrameLayout {
    private final TextView label;
    private ButtonOptions options;

    public PayButton(Context context) {
        this(context, null);
    }

    public PayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        label.setPadding(pad, pad, pad, pad);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setClickable(true);
        initialize(ButtonOptions.newBuilder().build());
    }

    /**
     * Only the theme, type and corner radius are used here; allowedPaymentMethods is stored but
     * never read, while the real Google Pay button uses those payment methods to decide what it
     * shows.
     */
    public void initialize(ButtonOptions options) {
        this.options = options;
        boolean dark = options.getButtonTheme() != ButtonConstants.ButtonTheme.LIGHT;
        GradientDrawable background = new GradientDrawable();
        background.setColor(dark ? Color.BLACK : Color.WHITE);
        background.setCornerRadius(options.getCornerRadius());
        if (!dark) {
            background.setStroke(1, Color.GRAY);
        }
        setBackground(background);
        label.setTextColor(dark ? Color.WHITE : Color.BLACK);
        label.setText(text(options.getButtonType()));
    }

    public ButtonOptions getButtonOptions() {
        return options;
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        super.setOnClickListener(listener);
        label.setOnClickListener(listener == null ? null : v -> listener.onClick(PayButton.this));
        label.setClickable(listener != null);
    }

    private static String text(int type) {
        switch (type) {
            case ButtonConstants.ButtonType.BOOK: return "Book with G Pay";
            case ButtonConstants.ButtonType.CHECKOUT: return "Checkout with G Pay";
            case ButtonConstants.ButtonType.DONATE: return "Donate with G Pay";
            case ButtonConstants.ButtonType.ORDER: return "Order with G Pay";
            case ButtonConstants.ButtonType.PAY: return "Pay with G Pay";
            case ButtonConstants.ButtonType.SUBSCRIBE: return "Subscribe with G Pay";
            case ButtonConstants.ButtonType.PLAIN: return "G Pay";
            default: return "Buy with G Pay";
        }
    }
}
