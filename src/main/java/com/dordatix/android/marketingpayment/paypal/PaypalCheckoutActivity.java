/*
 * Screen that hosts the PayPal checkout. startActivity packs locale, price, currency, cart and
 * string metadata into the intent and launches it for a result. On the first resume the injected
 * interactor is attached with those extras and reports back through the View callbacks. Each
 * callback stores a MarketingPaymentResult under the extra key
 * com.dordatix.android.marketingpayment#payment_result, with result code -1 (RESULT_OK) for
 * success and 0 (RESULT_CANCELED) for cancel and error. Every callback except setDefaultResult
 * also finishes the activity, and the interactor is detached on destroy.
 */
package com.dordatix.android.marketingpayment.paypal;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.dordatix.android.marketingpayment.Cart;
import com.dordatix.android.marketingpayment.MarketingPaymentResult;

import java.util.HashMap;

public class PaypalCheckoutActivity extends Hilt_PaypalCheckoutActivity implements PaypalCheckoutContract.View, LifecycleObserver {
    public static final String BUNDLE_KEY_CART = "com.dordatix.android.marketingpayment#cart";
    public static final String BUNDLE_KEY_CURRENCY = "com.dordatix.android.marketingpayment#currency";
    public static final String BUNDLE_KEY_LOCALE = "com.dordatix.android.marketingpayment#locale";
    public static final String BUNDLE_KEY_METADATA = "com.dordatix.android.marketingpayment#metadata";
    public static final String BUNDLE_KEY_PRICE = "com.dordatix.android.marketingpayment#price";
    /**
     * Must be set before the first resume, since startCheckout attaches it then; onDestroy
     * detaches it.
     */
    PaypalCheckoutContract.Interactor interactor;
    /**
     * ON_RESUME fires on every resume, so this flag limits attach to once per instance; a
     * recreated instance starts true again and attaches anew.
     */
    private boolean isNewActivity = true;

    public static void startActivity(AppCompatActivity parentActivity, String locale, Float price, String currency, Cart cart, HashMap<String, String> metadata, int requestCode) {
        Intent intent = new Intent(parentActivity, PaypalCheckoutActivity.class);
        intent.putExtra(BUNDLE_KEY_LOCALE, locale);
        intent.putExtra(BUNDLE_KEY_PRICE, price);
        intent.putExtra(BUNDLE_KEY_CURRENCY, currency);
        intent.putExtra(BUNDLE_KEY_CART, cart);
        // Metadata is copied into a Bundle of strings; a null map still sends an empty Bundle.
        Bundle metadataBundle = new Bundle();
        if (metadata != null) {
            for (String key : metadata.keySet()) {
                String value = metadata.get(key);
                metadataBundle.putString(key, value);
            }
        }
        intent.putExtra(BUNDLE_KEY_METADATA, metadataBundle);
        parentActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * Runs only because onCreate registers this activity as its own lifecycle observer. It reads
     * the current intent's extras, which onNewIntent may have replaced.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void startCheckout() {
        if (this.isNewActivity) {
            this.interactor.attach(this, getIntent().getExtras(), this);
            this.isNewActivity = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mp_paypal_checkout_activity);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressbar);
        // Tints the spinner in the PayPal orange colour resource.
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.mp_paypal_orange), PorterDuff.Mode.SRC_IN);
        // FLAG_FULLSCREEN hides the status bar for this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getLifecycle().addObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the interactor before unregistering the observer, so it no longer holds this
        // view after destruction.
        this.interactor.detach();
        getLifecycle().removeObserver(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updates the stored intent so later getIntent() calls see the newest extras; this only
        // affects startCheckout before its first attach.
        setIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Zero animation ids turn off the transition animation when the screen pauses.
        overridePendingTransition(0, 0);
    }

    @Override
    public void showCancel(String paypalToken, String currency, float total) {
        MarketingPaymentResult result = MarketingPaymentResult.builder().isCancelled(true).cancelMessageTitle(getString(R.string.mp_paypal_cancel_title)).cancelMessage(getString(R.string.mp_paypal_cancel)).checkoutCodename("paypal").checkoutName(getString(R.string.mp_paypal_name)).total(total).currency(currency).build();
        Intent data = new Intent();
        data.putExtra("com.dordatix.android.marketingpayment#payment_result", result);
        // 0 is RESULT_CANCELED; the caller sees a cancelled result with the PayPal name, total and
        // currency.
        setResult(0, data);
        finish();
    }

    @Override
    public void showSuccess(String orderId, String paypalToken, String currency, float total) {
        // The success string is formatted with the order id, and -1 below is RESULT_OK.
        MarketingPaymentResult result = MarketingPaymentResult.builder().orderId(orderId).successMessage(getString(R.string.mp_paypal_success, new Object[]{orderId})).checkoutCodename("paypal").checkoutName(getString(R.string.mp_paypal_name)).total(total).currency(currency).build();
        Intent data = new Intent();
        data.putExtra("com.dordatix.android.marketingpayment#payment_result", result);
        setResult(-1, data);
        finish();
    }

    @Override
    public void setDefaultResult(String message, String currency, float total) {
        // Builds the same cancelled result as showCancel but does not finish, so it is returned if
        // the activity ends any other way unless a later callback overrides it.
        MarketingPaymentResult result = MarketingPaymentResult.builder().isCancelled(true).cancelMessageTitle(getString(R.string.mp_paypal_cancel_title)).cancelMessage(getString(R.string.mp_paypal_cancel)).checkoutCodename("paypal").checkoutName(getString(R.string.mp_paypal_name)).total(total).currency(currency).build();
        Intent data = new Intent();
        data.putExtra("com.dordatix.android.marketingpayment#payment_result", result);
        setResult(0, data);
    }

    @Override
    public void showError(String message, String currency, float total, String localizedExceptionMessage, String errorType) {
        // Uses the localized exception text when present, else the default error string, and
        // "unknown" as the reason when errorType is null.
        MarketingPaymentResult result = MarketingPaymentResult.builder().hasError(true).errorMessageTitle(getString(R.string.mp_paypal_error_title)).errorMessage(localizedExceptionMessage == null ? getString(R.string.mp_paypal_error) : localizedExceptionMessage).errorReason(errorType == null ? "unknown" : errorType).checkoutCodename("paypal").checkoutName(getString(R.string.mp_paypal_name)).total(total).currency(currency).build();
        Intent data = new Intent();
        data.putExtra("com.dordatix.android.marketingpayment#payment_result", result);
        setResult(0, data);
        finish();
    }
}
