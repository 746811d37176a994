/*
 * Drives a card payment through the Stripe SDK as a state machine held in stripeCheckoutSteps.
 * userPaymentRequest moves to PREPARE_PAYMENT_METHOD, the SDK turns the card into a payment
 * method, and the backend orderer places the order with that method's id. When the order response
 * asks for authentication, Stripe's next-action flow runs and its result comes back through
 * stripeActivityResult. Each transition sets the state and calls processCheckoutSteps, which runs
 * the matching case on the UI thread and may chain into the next one. Asynchronous callbacks act
 * only if the state still equals the step that started them, so a reset drops late results.
 */
package com.dordatix.android.marketingpayment.stripe;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.dordatix.android.marketingpayment.BackendOrderer;
import com.dordatix.android.marketingpayment.ProxyErrorCode;
import com.dordatix.logger.Logger;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentIntentResult;
import com.stripe.android.Stripe;
import com.stripe.android.model.CardParams;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.model.StripeIntent;

import java.lang.ref.WeakReference;

import util.ErrorMessageBuilder;

public class StripeCheckoutInteractorImpl implements StripeCheckoutContract.Interactor {

    private final StripeCheckoutProvider stripeCheckoutProvider;
    private BackendOrderer<StripeBackendOrdererResult> stripeBackendOrder;
    private StripeCheckoutContract.View view;
    private StripeOrderFormData formData;

    /**
     * Created per request by setupStripe and nulled by clean(), so it is set only between
     * userPaymentRequest and the next clean or detach.
     */
    private Stripe stripe;

    private AppCompatActivity activity;

    /**
     * STANDBY is idle. The two *_SUCCESS states before confirmation advance at once; the error
     * states, USER_QUIT_ERROR and CONFIRM_PAYMENT_SUCCESS report to the view and then return to
     * STANDBY (the three error states only when a view is attached).
     */
    public enum StripeCheckoutSteps {
        STANDBY,
        PREPARE_PAYMENT_METHOD,
        PREPARE_PAYMENT_METHOD_SUCCESS,
        PREPARE_PAYMENT_METHOD_ERROR,
        PREPARE_ORDER,
        PREPARE_ORDER_ERROR,
        PREPARE_ORDER_SUCCESS,
        CONFIRM_PAYMENT,
        CONFIRM_PAYMENT_ERROR,
        CONFIRM_PAYMENT_SUCCESS,
        USER_QUIT_ERROR
    }

    private StripeCheckoutSteps stripeCheckoutSteps = StripeCheckoutSteps.STANDBY;
    private PaymentMethod paymentMethod;
    private StripeBackendOrdererResult orderResult;
    /**
     * Set by whichever step failed and passed to view.showError; clean() resets both to null, so
     * an error shown before any failure carries nulls.
     */
    private String errorMessage, errorReason;


    public StripeCheckoutInteractorImpl(StripeCheckoutProvider stripeCheckoutProvider, BackendOrderer<StripeBackendOrdererResult> stripeBackendOrder) {
        this.stripeCheckoutProvider = stripeCheckoutProvider;
        this.stripeBackendOrder = stripeBackendOrder;
    }

    /**
     * Does nothing once the activity is destroyed, so no view or SDK call reaches a dead activity;
     * the recursive calls inside the switch re-enter through this same check.
     */
    private void processCheckoutSteps() {
        if (activity.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED)
            return;

        activity.runOnUiThread(() -> {
            switch (stripeCheckoutSteps) {
                // Only STANDBY lands here, and it has nothing to do.
                default:
                    break;
                case PREPARE_ORDER_ERROR:
                case PREPARE_PAYMENT_METHOD_ERROR:
                case CONFIRM_PAYMENT_ERROR:
                    if (view != null) {
                        view.showLoading(false);
                        view.showError(formData.getCodename(), formData.getCurrency(), formData.getPrice(), errorMessage, errorReason);
                        // The state resets only when a view is attached; without one the error
                        // state is kept.
                        stripeCheckoutSteps = StripeCheckoutSteps.STANDBY;
                    }
                    break;
                case USER_QUIT_ERROR:
                    if (view != null) {
                        view.showLoading(false);
                        view.showCancel(formData.getCodename(), formData.getCurrency(), formData.getPrice());
                    }
                    // Cancel and success reset to STANDBY even without a view, so a later onPause
                    // no longer sees a flow in progress.
                    stripeCheckoutSteps = StripeCheckoutSteps.STANDBY;
                    break;
                case CONFIRM_PAYMENT_SUCCESS:
                    if (view != null) {
                        view.showLoading(false);
                        view.showSuccess(orderResult.getOrderId(), formData.getCodename(), formData.getCurrency(), formData.getPrice());
                    }
                    stripeCheckoutSteps = StripeCheckoutSteps.STANDBY;
                    break;
                case CONFIRM_PAYMENT:
                    String authenticationSecret = orderResult.getAuthenticationSecret();
                    // A response without a secret cannot be authenticated, so it becomes
                    // CONFIRM_PAYMENT_ERROR with a fixed message and is reported at once.
                    if (authenticationSecret == null) {
                        Logger.error("CONFIRM_PAYMENT / authenticationSecret null");
                        errorMessage = "Can't find authentication secret from order response";
                        stripeCheckoutSteps = StripeCheckoutSteps.CONFIRM_PAYMENT_ERROR;
                        processCheckoutSteps();
                    } else {
                        // Hands control to Stripe's authentication flow; the state stays
                        // CONFIRM_PAYMENT until stripeActivityResult reports back, which is why
                        // onPause leaves this state alone.
                        stripe.handleNextActionForPayment(activity, authenticationSecret);
                    }
                    break;
                case PREPARE_PAYMENT_METHOD_SUCCESS:
                    stripeCheckoutSteps = StripeCheckoutSteps.PREPARE_ORDER;
                    processCheckoutSteps();
                    break;
                case PREPARE_ORDER_SUCCESS:
                    // Example: a response with authentication required goes to CONFIRM_PAYMENT and
                    // waits for the user; otherwise it jumps straight to showing success with the
                    // order id.
                    if (orderResult.isAuthenticationRequired()) {
                        stripeCheckoutSteps = StripeCheckoutSteps.CONFIRM_PAYMENT;
                    } else {
                        stripeCheckoutSteps = StripeCheckoutSteps.CONFIRM_PAYMENT_SUCCESS;
                    }
                    processCheckoutSteps();
                    break;
                case PREPARE_ORDER:
                    // Uses the payment method id from the previous step; Stripe's
                    // RequiresConfirmation status also returns here and re-sends the order with
                    // the stored method.
                    stripeBackendOrder.finalizeTransaction(StripeBackendOrdererUtils.createOrder(formData, paymentMethod.id),
                            new BackendOrderer.Callback<StripeBackendOrdererResult>() {
                                @Override
                                public void onError(ProxyErrorCode proxyErrorCode) {
                                    // Ignores the answer if the flow has moved on, e.g. the screen
                                    // was paused and the state became USER_QUIT_ERROR or STANDBY.
                                    if (stripeCheckoutSteps != StripeCheckoutSteps.PREPARE_ORDER) return;
                                    Logger.error("finalizeTransaction / onError : " + proxyErrorCode);
                                    // The error code supplies a string resource for the message
                                    // and its enum name as the reason.
                                    errorMessage = activity.getString(proxyErrorCode.getExplanation());
                                    errorReason = proxyErrorCode.name();
                                    stripeCheckoutSteps = StripeCheckoutSteps.PREPARE_ORDER_ERROR;
                                    processCheckoutSteps();
                                }

                                @Override
                                public void onSuccess(StripeBackendOrdererResult orderResult) {
                                    if (stripeCheckoutSteps != StripeCheckoutSteps.PREPARE_ORDER) return;
                                    setOrderResult(orderResult);
                                    stripeCheckoutSteps = StripeCheckoutSteps.PREPARE_ORDER_SUCCESS;
                                    processCheckoutSteps();
                                }
                            }, StripeBackendOrdererResult.class);
                    break;
                case PREPARE_PAYMENT_METHOD:
                    // Expiry month and year go through Integer.parseInt, so formData must hold
                    // plain decimal digits there; anything else throws NumberFormatException on
                    // the UI thread before Stripe is called.
                    PaymentMethodCreateParams params = PaymentMethodCreateParams.createCard(
                            new CardParams(formData.getCardNumber(),
                                    Integer.parseInt(formData.getCardExpiracyMonth()),
                                    Integer.parseInt(formData.getCardExpiracyYear()),
                                    formData.getCardCVV(), null, null, null));
                    stripe.createPaymentMethod(params, new ApiResultCallback<PaymentMethod>() {
                        @Override
                        public void onError(@NonNull Exception e) {
                            if (stripeCheckoutSteps != StripeCheckoutSteps.PREPARE_PAYMENT_METHOD) return;
                            Logger.error(ErrorMessageBuilder.build(e, new StringBuilder("createPaymentMethod / onError : ")));
                            errorMessage = e.getMessage();
                            // The reason is "Stripe: " plus the exception's simple class name,
                            // telling the view what kind of failure occurred beyond its message.
                            errorReason = "Stripe: ".concat(e.getClass().getSimpleName());
                            stripeCheckoutSteps = StripeCheckoutSteps.PREPARE_PAYMENT_METHOD_ERROR;
                            processCheckoutSteps();
                        }

                        @Override
                        public void onSuccess(@NonNull PaymentMethod result) {
                            if (stripeCheckoutSteps != StripeCheckoutSteps.PREPARE_PAYMENT_METHOD) return;
                            setPaymentMethod(result);
                            stripeCheckoutSteps = StripeCheckoutSteps.PREPARE_PAYMENT_METHOD_SUCCESS;
                            processCheckoutSteps();
                        }
                    });
                    break;
            }
        });
    }

    /**
     * Sets the state without running it; callers follow with processCheckoutSteps.
     */
    private void setStripeCheckoutSteps(StripeCheckoutSteps stripeCheckoutSteps) {
        this.stripeCheckoutSteps = stripeCheckoutSteps;
    }

    private void setupStripe(Activity activity, String publishableKey) {
        stripe = new Stripe(activity, publishableKey);
    }

    @Override
    public void attach(StripeCheckoutContract.View viewInterface, AppCompatActivity activity, StripeOrderFormData formData) {
        // All four checks must pass, and price counts as set only when non-zero. Otherwise nothing
        // is stored and the given view stops loading and shows an error with the current message
        // fields.
        if (formData.getLocale() != null && formData.getPrice() != 0 && formData.getCurrency() != null && formData.getCart() != null) {
            this.view = viewInterface;
            this.formData = formData;
            this.activity = activity;
            // Attaching always starts from idle, discarding any step left behind earlier.
            stripeCheckoutSteps = StripeCheckoutSteps.STANDBY;
        } else {
            viewInterface.showLoading(false);
            viewInterface.showError(formData.getCodename(), formData.getCurrency(), formData.getPrice(), errorMessage, errorReason);
        }
    }

    @Override
    public void detach(AppCompatActivity activity) {
        // Clears only per-payment data; view, formData and activity stay set until a later attach
        // replaces them.
        clean();
    }


    @Override
    public void notifyTransactionResponseSuccess(boolean success) {
        if (success) {
            stripeCheckoutSteps = StripeCheckoutSteps.CONFIRM_PAYMENT_SUCCESS;
        } else {
            stripeCheckoutSteps = StripeCheckoutSteps.CONFIRM_PAYMENT_ERROR;
        }
        processCheckoutSteps();
    }

    @Override
    public void onPause(AppCompatActivity activity) {
        // A pause during CONFIRM_PAYMENT is expected because Stripe's authentication screen covers
        // this activity, so the flow keeps running; a pause while already quitting is ignored.
        if (stripeCheckoutSteps != StripeCheckoutSteps.CONFIRM_PAYMENT && stripeCheckoutSteps != StripeCheckoutSteps.USER_QUIT_ERROR) {
            if (stripeCheckoutSteps != StripeCheckoutSteps.STANDBY) {
                // Any other step in progress is abandoned and the cancel message shown; with the
                // state changed, late SDK or backend callbacks are dropped.
                stripeCheckoutSteps = StripeCheckoutSteps.USER_QUIT_ERROR;
                processCheckoutSteps();
            }
            // Runs even from STANDBY, clearing leftover payment data.
            detach(activity);
        }

    }

    @Override
    public void stripeActivityResult(int requestCode, int resultCode, Intent data, WeakReference<Activity> activityWeakReference) {

        // Only requestCode and data reach Stripe, and the stripe client must still be the one
        // userPaymentRequest created, since clean() nulls it.
        stripe.onPaymentResult(requestCode, data, new ApiResultCallback<PaymentIntentResult>() {
            @Override
            public void onError(@NonNull Exception e) {
                Logger.error(ErrorMessageBuilder.build(e, new StringBuilder("onPaymentResult / onError : ")));
                errorMessage = e.getMessage();
                errorReason = "Stripe: ".concat(e.getClass().getSimpleName());
                notifyTransactionResponseSuccess(false);
            }

            @Override
            public void onSuccess(@NonNull PaymentIntentResult result) {
                // Succeeded ends in success and RequiresPaymentMethod in an error with the current
                // message. RequiresConfirmation re-runs PREPARE_ORDER, and any other status
                // becomes an error whose message is the intent's string form.
                StripeIntent.Status status = result.getIntent().getStatus();
                if (status == StripeIntent.Status.Succeeded) {
                    notifyTransactionResponseSuccess(true);

                } else if (status == StripeIntent.Status.RequiresPaymentMethod) {
                    notifyTransactionResponseSuccess(false);
                } else if (status == StripeIntent.Status.RequiresConfirmation) {
                    // Placing the order again needs paymentMethod and formData still set.
                    setStripeCheckoutSteps(StripeCheckoutSteps.PREPARE_ORDER);
                    processCheckoutSteps();
                } else {
                    errorMessage = result.getIntent().toString();
                    notifyTransactionResponseSuccess(false);
                }
            }
        });

    }


    @Override
    public void userPaymentRequest() {
        // Needs a prior successful attach, since view, formData and activity come only from it.
        view.showLoading(true);
        // Clearing before the check means a refused request reports an error with a null message
        // and reason.
        clean();
        stripeCheckoutSteps = StripeCheckoutSteps.STANDBY;
        // The provider's isPaymentAvailable always returns true, so formData.readyForOrder() is
        // what gates the request.
        if (stripeCheckoutProvider.isPaymentAvailable() && formData.readyForOrder()) {
            stripeCheckoutSteps = StripeCheckoutSteps.PREPARE_PAYMENT_METHOD;
            // A new Stripe client for every request, keyed by the form's publishable key.
            setupStripe(activity, formData.getPublishableKey());
            processCheckoutSteps();
        } else if (view != null) {
            view.showLoading(false);
            view.showError(formData.getCodename(), formData.getCurrency(), formData.getPrice(), errorMessage, errorReason);
        }
    }

    private void setPaymentMethod(PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    private void setOrderResult(StripeBackendOrdererResult orderResult) {
        this.orderResult = orderResult;
    }

    /**
     * Leaves stripeCheckoutSteps, view, formData and activity untouched; callers set the state
     * themselves.
     */
    private void clean() {
        stripe = null;
        orderResult = null;
        errorMessage = null;
        errorReason = null;
        paymentMethod = null;
    }

}
