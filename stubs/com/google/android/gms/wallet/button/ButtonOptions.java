/*
 * Stand-in for the Google Pay button of play-services-wallet (com.google.android.gms:play-services-wallet),
 * which no registry here serves. Only the members that the app calls. It draws a plain labelled
 * button; no payment service is reached (a payment through it stays unpaid).
 */
package com.google.android.gms.wallet.button;

/** How the pay button looks and which payment methods it offers. */
public final class ButtonOptions {
    int buttonTheme = ButtonConstants.ButtonTheme.DARK;
    int buttonType = ButtonConstants.ButtonType.BUY;
    int cornerRadius;
    String allowedPaymentMethods;

    private ButtonOptions() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public int getButtonTheme() {
        return buttonTheme;
    }

    public int getButtonType() {
        return buttonType;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public String getAllowedPaymentMethods() {
        return allowedPaymentMethods;
    }

    public static final class Builder {
        private final ButtonOptions options = new ButtonOptions();

        public Builder setButtonTheme(int buttonTheme) {
            options.buttonTheme = buttonTheme;
            return this;
        }

        public Builder setButtonType(int buttonType) {
            options.buttonType = buttonType;
            return this;
        }

        public Builder setCornerRadius(int cornerRadius) {
            options.cornerRadius = cornerRadius;
            return this;
        }

        public Builder setAllowedPaymentMethods(String allowedPaymentMethods) {
            options.allowedPaymentMethods = allowedPaymentMethods;
            return this;
        }

        public ButtonOptions build() {
            return options;
        }
    }
}
