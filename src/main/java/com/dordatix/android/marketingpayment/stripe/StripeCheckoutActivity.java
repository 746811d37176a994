/*
 * Runs the card checkout as a three-step form over one shared StripeOrderFormData. startActivity
 * packs the order into extras, and onCreate rebuilds the form data from them and hands it to the
 * interactor. showStep then shows and attaches one step view and detaches the others. The step
 * views call back into moveToNextStep, moveToPaymentStep and onBackPressed, and the interactor
 * reports back through the View methods, each of which ends the screen through finishWith. Pause,
 * activity results and destroy are passed on to the interactor.
 */
package com.dordatix.android.marketingpayment.stripe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dordatix.android.marketingpayment.Checkout;
import com.dordatix.android.marketingpayment.MarketingPaymentResult;
import com.dordatix.android.marketingpayment.Product;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

/**
 * Card checkout screen: contact, card and confirmation steps, one shown at a time, then the
 * interactor pays. Every outcome comes back to the caller as a MarketingPaymentResult under the
 * "#payment_result" extra.
 */
public class StripeCheckoutActivity extends Hilt_StripeCheckoutActivity implements StripeCheckoutContract.View {
    /**
     * Keys shared by startActivity and onCreate; each value must be read back with the type it was
     * stored with (string, float, Parcelable, Bundle).
     */
    public static final String BUNDLE_KEY_CART = "com.dordatix.android.marketingpayment#cart";
    public static final String BUNDLE_KEY_CURRENCY = "com.dordatix.android.marketingpayment#currency";
    public static final String BUNDLE_KEY_LOCALE = "com.dordatix.android.marketingpayment#locale";
    public static final String BUNDLE_KEY_METADATA = "com.dordatix.android.marketingpayment#metadata";
    public static final String BUNDLE_KEY_PRICE = "com.dordatix.android.marketingpayment#price";
    public static final String BUNDLE_KEY_STRIPE_KEY = "com.dordatix.android.marketingpayment#stripe_key";

    /**
     * The steps are consecutive so that moveToNextStep and onBackPressed can move by +1 and -1;
     * showStep treats any value other than contact or payment as confirmation.
     */
    static final int STEP_CONTACT = 0;
    static final int STEP_PAYMENT = 1;
    static final int STEP_CONFIRMATION = 2;

    /**
     * None of these is assigned in this class, yet onCreate uses stripeCheckoutProvider and
     * interactor, and showStep uses the two helpers, so all four must be set before onCreate runs.
     */
    LocaleUtils localeUtils;
    CreditCardUtils creditCardUtils;
    StripeCheckoutProvider stripeCheckoutProvider;
    StripeCheckoutContract.Interactor interactor;

    private StripeOrderFormData formData;
    private FormContactView formContactView;
    private FormPaymentView formPaymentView;
    private FormConfirmationView formConfirmationView;
    private View progressBar;
    /**
     * The step on screen; only showStep changes it.
     */
    private int step = STEP_CONTACT;

    /**
     * The cart and the publishable key come from the checkout; metadata is copied into a Bundle of
     * strings (empty when null).
     */
    public static void startActivity(AppCompatActivity parentActivity, Checkout checkout, String locale, float price, String currency, List<Product> products, HashMap<String, String> metadata, int requestCode) {
        Intent intent = new Intent(parentActivity, StripeCheckoutActivity.class);
        intent.putExtra(BUNDLE_KEY_LOCALE, locale);
        intent.putExtra(BUNDLE_KEY_PRICE, price);
        intent.putExtra(BUNDLE_KEY_CURRENCY, currency);
        intent.putExtra(BUNDLE_KEY_CART, checkout.getCart());
        intent.putExtra(BUNDLE_KEY_STRIPE_KEY, checkout.getStripeKey());
        // Metadata travels as a Bundle of strings; a null map still gives an empty Bundle, so the
        // metadata extra is always present.
        Bundle metadataBundle = new Bundle();
        if (metadata != null) {
            for (String key : metadata.keySet()) {
                metadataBundle.putString(key, metadata.get(key));
            }
        }
        intent.putExtra(BUNDLE_KEY_METADATA, metadataBundle);
        // The outcome built in finishWith comes back to parentActivity's onActivityResult under
        // requestCode.
        parentActivity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mp_stripe_checkout_activity);
        formContactView = findViewById(R.id.form_contact);
        formPaymentView = findViewById(R.id.form_payment);
        formConfirmationView = findViewById(R.id.form_confirmation);
        progressBar = findViewById(R.id.progressbar);
        Intent intent = getIntent();
        // A missing price extra becomes 0f, and missing string, cart or Bundle extras become null.
        formData = new StripeOrderFormData(stripeCheckoutProvider.getCodename(),
                intent.getStringExtra(BUNDLE_KEY_LOCALE),
                intent.getFloatExtra(BUNDLE_KEY_PRICE, 0f),
                intent.getStringExtra(BUNDLE_KEY_CURRENCY),
                intent.getParcelableExtra(BUNDLE_KEY_CART),
                intent.getStringExtra(BUNDLE_KEY_STRIPE_KEY),
                intent.getBundleExtra(BUNDLE_KEY_METADATA));
        // The interactor gets the same form data object the steps fill, so it sees what the user
        // typed when paying. It is attached before the first step is shown.
        interactor.attach(this, this, formData);
        showStep(STEP_CONTACT);
    }

    /**
     * Contact, then card, then confirmation. The billing address is the shipping address unless
     * one was given.
     */
    public void moveToNextStep() {
        // Example: leaving contact with a shipping address and no billing address copies the
        // shipping address in, so readyForOrder later finds both.
        if (step == STEP_CONTACT && formData.getBillingAddress() == null) {
            formData.setBillingAddress(formData.getShippingAddress());
        }
        // At confirmation this does nothing; payment is started from the confirmation view
        // instead.
        if (step < STEP_CONFIRMATION) {
            showStep(step + 1);
        }
    }

    /**
     * Back to the card step with the card typed so far forgotten.
     */
    public void moveToPaymentStep() {
        // Expiry and CVV are cleared along with the number, so readyForOrder stays false until a
        // whole new card is typed. The card holder is kept.
        formData.setCardNumber(null);
        formData.setCardExpiracyMonth(null);
        formData.setCardExpiracyYear(null);
        formData.setCardCVV(null);
        showStep(STEP_PAYMENT);
    }

    private void showStep(int newStep) {
        step = newStep;
        // Every view is detached first so that only the shown step keeps click listeners. Showing
        // confirmation again also unchecks its box and disables pay.
        formContactView.detach();
        formPaymentView.detach();
        formConfirmationView.detach();
        formContactView.setVisibility(newStep == STEP_CONTACT ? View.VISIBLE : View.GONE);
        formPaymentView.setVisibility(newStep == STEP_PAYMENT ? View.VISIBLE : View.GONE);
        formConfirmationView.setVisibility(newStep == STEP_CONFIRMATION ? View.VISIBLE : View.GONE);
        if (newStep == STEP_CONTACT) {
            formContactView.attach(this, formData);
        } else if (newStep == STEP_PAYMENT) {
            formPaymentView.attach(this, formData, creditCardUtils);
        } else {
            formConfirmationView.attach(this, formData, localeUtils);
        }
    }

    /**
     * Steps back; leaving the first step cancels the payment.
     */
    @Override
    public void onBackPressed() {
        // Example: at confirmation (2), back shows payment (1); at contact (0), the screen
        // finishes as cancelled.
        if (step > STEP_CONTACT) {
            showStep(step - 1);
        } else {
            showCancel(formData.getCodename(), formData.getCurrency(), formData.getPrice());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The activity itself is passed so the interactor can judge the pause.
        interactor.onPause(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result of Stripe's 3-D Secure screen.
        interactor.stripeActivityResult(requestCode, resultCode, data, new WeakReference<>(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This also runs after the screen finishes on an outcome, since every outcome ends with
        // finish().
        interactor.detach(this);
    }

    @Override
    public void showLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCancel(String codename, String currency, float total) {
        // A cancel carries the shared not-proceeded message and this module's provider name.
        MarketingPaymentResult result = MarketingPaymentResult.builder().isCancelled(true).cancelMessage(getString(com.dordatix.android.marketingpayment.R.string.MP__SHOP_IN_APP_CHECKOUT_NOT_PROCEEDED)).checkoutCodename(codename).checkoutName(getString(R.string.mp_stripe_name)).total(total).currency(currency).build();
        finishWith(0, result);
    }

    @Override
    public void showSuccess(String orderId, String codename, String currency, float total) {
        MarketingPaymentResult result = MarketingPaymentResult.builder().orderId(orderId).checkoutCodename(codename).checkoutName(getString(R.string.mp_stripe_name)).total(total).currency(currency).build();
        finishWith(-1, result);
    }

    @Override
    public void showError(String codename, String currency, float total, String localizedExceptionMessage, String errorType) {
        // A missing message or reason falls back to the shared payment-error text and "unknown",
        // so the caller always gets both.
        MarketingPaymentResult result = MarketingPaymentResult.builder().hasError(true).errorMessage(localizedExceptionMessage == null ? getString(com.dordatix.android.marketingpayment.R.string.MP__SHOP_IN_APP_CHECKOUT_ERROR_PAYMENT) : localizedExceptionMessage).errorReason(errorType == null ? "unknown" : errorType).checkoutCodename(codename).checkoutName(getString(R.string.mp_stripe_name)).total(total).currency(currency).build();
        finishWith(0, result);
    }

    // -1 is RESULT_OK (success only); cancel and error return 0 and differ by the result's flags.
    private void finishWith(int resultCode, MarketingPaymentResult result) {
        // setResult comes before finish() so that the caller receives the result under this fixed
        // key.
        Intent data = new Intent();
        data.putExtra("com.dordatix.android.marketingpayment#payment_result", result);
        setResult(resultCode, data);
        finish();
    }
}
