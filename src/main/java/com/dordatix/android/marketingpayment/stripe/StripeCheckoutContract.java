package com.dordatix.android.marketingpayment.stripe;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;

/**
 * The card payment screen and the interactor that runs its steps (payment method, backend order,
 * 3-D Secure confirmation). Every outcome is reported with the provider's codename, the currency
 * and the total.
 */
public interface StripeCheckoutContract {

    interface View {
        void showLoading(boolean loading);

        void showCancel(String codename, String currency, float total);

        void showSuccess(String orderId, String codename, String currency, float total);

        void showError(String codename, String currency, float total, String localizedExceptionMessage, String errorType);
    }

    interface Interactor {
        /**
         * Takes the screen and its form data; the form is rejected (error shown) without locale,
         * price, currency or cart.
         */
        void attach(View view, AppCompatActivity activity, StripeOrderFormData formData);

        /**
         * Clears the state of the running attempt.
         */
        void detach(AppCompatActivity activity);

        /**
         * Ends the attempt as paid or failed.
         */
        void notifyTransactionResponseSuccess(boolean success);

        /**
         * A pause outside the 3-D Secure step counts as the user quitting.
         */
        void onPause(AppCompatActivity activity);

        /**
         * The result of Stripe's authentication screen.
         */
        void stripeActivityResult(int requestCode, int resultCode, Intent data, WeakReference<Activity> activityWeakReference);

        /**
         * The user confirmed the order: creates the payment method, then the order.
         */
        void userPaymentRequest();
    }
}
