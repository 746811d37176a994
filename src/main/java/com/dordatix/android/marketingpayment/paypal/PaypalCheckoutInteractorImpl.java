/*
 * Runs a PayPal payment as a chain of steps: fetch a PayPal token, use it to get a Braintree
 * payment nonce, send the order to the backend, then report success, cancel or error to the view.
 * attach reads the purchase from the saved Bundle and calls launchPayment, which stores it in
 * fields that the later steps share. processCheckoutSteps switches on paypalCheckoutStep. Each
 * asynchronous callback records its result, sets the next step and calls processCheckoutSteps
 * again, while the success steps advance at once by recursion. detach cancels the shared
 * CancellableImpl, so the next re-entry ends in a cancel.
 */
package com.dordatix.android.marketingpayment.paypal;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.braintreepayments.api.PaymentMethodNonce;
import com.dordatix.android.marketingpayment.BackendOrderer;
import com.dordatix.android.marketingpayment.CancellableImpl;
import com.dordatix.android.marketingpayment.Cart;
import com.dordatix.android.marketingpayment.ProxyErrorCode;

public class PaypalCheckoutInteractorImpl
        implements PaypalCheckoutContract.Interactor {
    private final PaypalCheckoutProvider paypalCheckoutProvider;
    private final BraintreePaymentNonceFetcher braintreePaymentNonceFetcher;
    private final BackendOrderer<PaypalBackendOrdererResult> backendOrderer;
    private final PaypalTokenFetcher paypalTokenFetcher;
    private AppCompatActivity activity;
    private String paypalToken;
    private PaymentMethodNonce paymentMethodNonce;
    private PaypalBackendOrdererResult orderResult;
    private String errorMessage;
    private String errorReason;
    private String locale;
    private float price;
    private String currency;
    private Cart cart;
    private String codename;
    private PaypalCheckoutContract.View view;
    private Bundle metaData;
    private CancellableImpl cancellable;
    /**
     * Current position in the step machine. It starts at FETCH_PAYPAL_TOKEN and changes only
     * inside processCheckoutSteps and its callbacks.
     */
    private PaypalCheckoutSteps paypalCheckoutStep = PaypalCheckoutSteps.FETCH_PAYPAL_TOKEN;

    /**
     * Each request step has matching outcome steps. An outcome step either advances to the next
     * request or ends the flow by telling the view.
     */
    public enum PaypalCheckoutSteps {
        FETCH_PAYPAL_TOKEN,
        FETCH_PAYPAL_TOKEN_SUCCESS,
        FETCH_PAYPAL_TOKEN_ERROR,
        FETCH_BRAINTREE_NONCE,
        FETCH_BRAINTREE_NONCE_SUCCESS,
        FETCH_BRAINTREE_NONCE_CANCEL,
        FETCH_BRAINTREE_NONCE_ERROR,
        CREATE_ORDER,
        CREATE_ORDER_SUCCESS,
        CREATE_ORDER_ERROR
    }

    public PaypalCheckoutInteractorImpl(PaypalCheckoutProvider paypalCheckoutProvider,
                                        BraintreePaymentNonceFetcher braintreePaymentNonceFetcher,
                                        BackendOrderer<PaypalBackendOrdererResult> backendOrderer,
                                        PaypalTokenFetcher paypalTokenFetcher) {
        this.paypalCheckoutProvider = paypalCheckoutProvider;
        this.braintreePaymentNonceFetcher = braintreePaymentNonceFetcher;
        this.backendOrderer = backendOrderer;
        this.paypalTokenFetcher = paypalTokenFetcher;
    }

    @Override
    public void attach(PaypalCheckoutContract.View view,
                       Bundle savedState,
                       AppCompatActivity activity) {
        if (savedState == null) {
            // With no saved state there is no purchase to pay for, so the view shows an error with
            // an empty currency and a zero price. errorMessage and errorReason are whatever the
            // fields currently hold.
            view.showError(paypalCheckoutProvider.getCodename(), "", 0, errorMessage, errorReason);
        } else {
            String locale = savedState.getString("com.dordatix.android.marketingpayment#locale");
            float price = savedState.getFloat("com.dordatix.android.marketingpayment#price");
            String currency = savedState.getString("com.dordatix.android.marketingpayment#currency");
            Cart cart = (Cart) savedState.get("com.dordatix.android.marketingpayment#cart");
            String codename = paypalCheckoutProvider.getCodename();
            Bundle metadata = savedState.getBundle("com.dordatix.android.marketingpayment#metadata");
            // A missing metadata Bundle is replaced by an empty one, so the order builder always
            // gets a non-null Bundle.
            if (metadata == null) {
                metadata = new Bundle();
            }
            // Bundle.getFloat returns 0 for a missing key, so a zero price counts as missing. For
            // example, a saved price of 0 with a valid locale, currency and cart still goes to
            // showError.
            if (locale != null && price != 0 && currency != null && cart != null) {
                // The default result is set before the payment starts, so the view has the
                // codename, currency and price to report even if the flow ends early.
                view.setDefaultResult(codename, currency, price);
                launchPayment(locale, price, currency, cart,
                        view, metadata, activity);
            } else {
                view.showError(codename, currency, price, errorMessage, errorReason);
            }
        }
    }

    @Override
    public void detach() {
        // cancellable is only created by launchPayment, so calling detach before a payment has
        // started does nothing.
        if (cancellable != null) {
            cancellable.cancel();
        }
    }

    private void launchPayment(String locale,
                               float price,
                               String currency,
                               Cart cart,
                               PaypalCheckoutContract.View view,
                               Bundle metaData,
                               AppCompatActivity activity) {
        // Clears any error text left from an earlier run before the new run starts.
        this.errorMessage = null;
        this.errorReason = null;
        this.locale = locale;
        this.price = price;
        this.currency = currency;
        this.cart = cart;
        this.metaData = metaData;
        this.activity = activity;
        this.codename = paypalCheckoutProvider.getCodename();
        this.view = view;
        // A new CancellableImpl is made for each launch, so a detach that cancelled an earlier run
        // does not stop this one.
        this.cancellable = new CancellableImpl();
        if (!paypalCheckoutProvider.isPaymentAvailable()) {
            if (view != null) {
                view.showError(codename, currency, price, errorMessage, errorReason);
            }
        } else {
            processCheckoutSteps();
        }
    }

    private void processCheckoutSteps() {
        // This check runs on every entry, including re-entries from callbacks. Once detach has
        // cancelled or the activity has left the RESUMED state, the flow stops here with
        // showCancel instead of starting or advancing a step.
        if (cancellable.isCancelled() || activity.getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
            this.view.showCancel(codename, currency, price);
            return;
        }

            switch (paypalCheckoutStep) {
                case FETCH_PAYPAL_TOKEN:
                    // The callbacks below only change the step and re-enter. The error text passed
                    // to onError is not stored in the fields.
                    paypalTokenFetcher.fetchPaypalToken(this.locale, new PaypalTokenFetcher.Callback() {
                        @Override
                        public void onError(String errorMessage) {
                            paypalCheckoutStep = PaypalCheckoutSteps.FETCH_PAYPAL_TOKEN_ERROR;
                            processCheckoutSteps();
                        }

                        @Override
                        public void onSuccess(String token) {
                            paypalToken = token;
                            paypalCheckoutStep = PaypalCheckoutSteps.FETCH_PAYPAL_TOKEN_SUCCESS;
                            processCheckoutSteps();
                        }
                    });
                    break;
                case FETCH_PAYPAL_TOKEN_SUCCESS:
                    paypalCheckoutStep = PaypalCheckoutSteps.FETCH_BRAINTREE_NONCE;
                    processCheckoutSteps();
                    break;
                case FETCH_PAYPAL_TOKEN_ERROR:
                case CREATE_ORDER_ERROR:
                case FETCH_BRAINTREE_NONCE_ERROR:
                    if (view != null) {
                        view.showError(codename, currency, price, errorMessage, errorReason);
                    }
                    break;
                case FETCH_BRAINTREE_NONCE:
                    // Registers the handle returned by the nonce fetch with cancellable, so
                    // cancelling it in detach also reaches this fetch. The price is sent as text;
                    // for example, 12.5f becomes "12.5".
                    cancellable.chainCancellation(braintreePaymentNonceFetcher.fetch(activity, paypalToken, String.valueOf(price), currency,
                            new BraintreePaymentNonceFetcher.Callback() {
                                @Override
                                public void onCancel() {
                                    paypalCheckoutStep = PaypalCheckoutSteps.FETCH_BRAINTREE_NONCE_CANCEL;
                                    processCheckoutSteps();
                                }

                                @Override
                                public void onError(String errorMessage) {
                                    paypalCheckoutStep = PaypalCheckoutSteps.FETCH_BRAINTREE_NONCE_ERROR;
                                    processCheckoutSteps();
                                }

                                @Override
                                public void onSuccess(PaymentMethodNonce nonce) {
                                    paymentMethodNonce = nonce;
                                    paypalCheckoutStep = PaypalCheckoutSteps.FETCH_BRAINTREE_NONCE_SUCCESS;
                                    processCheckoutSteps();
                                }
                            }));
                    break;
                case FETCH_BRAINTREE_NONCE_SUCCESS:
                    paypalCheckoutStep = PaypalCheckoutSteps.CREATE_ORDER;
                    processCheckoutSteps();
                    break;
                case FETCH_BRAINTREE_NONCE_CANCEL:
                    if (view != null) {
                        view.showCancel(codename, currency, price);
                    }
                    break;
                case CREATE_ORDER:
                    // Builds the backend order from the cart, the nonce from the previous step,
                    // the metadata and the locale, and asks for the reply as a
                    // PaypalBackendOrdererResult.
                    backendOrderer.finalizeTransaction(
                            PaypalBackendOrdererUtils.createOrder(cart, paymentMethodNonce, metaData, locale),
                            new BackendOrderer.Callback<PaypalBackendOrdererResult>() {
                                @Override
                                public void onError(ProxyErrorCode code) {
                                    // The error code supplies a string resource that is resolved
                                    // through the activity, and the code's enum name becomes the
                                    // reason passed to showError.
                                    errorMessage = activity.getString(code.getExplanation());
                                    errorReason = code.name();
                                    paypalCheckoutStep = PaypalCheckoutSteps.CREATE_ORDER_ERROR;
                                    processCheckoutSteps();
                                }

                                @Override
                                public void onSuccess(PaypalBackendOrdererResult paypalBackendOrdererResult) {
                                    orderResult = paypalBackendOrdererResult;
                                    paypalCheckoutStep = PaypalCheckoutSteps.CREATE_ORDER_SUCCESS;
                                    processCheckoutSteps();
                                }
                            }, PaypalBackendOrdererResult.class);
                    break;
                case CREATE_ORDER_SUCCESS:
                    if (view != null) {
                        // orderResult is set in onSuccess just before this step is reached, so it
                        // is non-null here.
                        view.showSuccess(orderResult.getOrderId(), codename, currency, price);
                    }
                    break;
            }
        }

}
