package app.wifi.setup;

import android.view.View;

import com.stripe.android.view.PaymentMethodsAdapter;

/**
 * One click listener class serving several targets, chosen by kind.
 */
public final class ClickDispatcher implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(final View view) {
        switch (this.kind) {
            case 0:
                // Clicks on the wifi view have no effect.
                return;
            // Any nonzero kind requires target to be a PaymentMethodsAdapter, or the cast fails.
            default:
                // PaymentMethodsAdapter.f is R8's bridge to the served adapter's add-FPX row click (onBindViewHolder's
                // third (adapter, view) lambda, after e = add-card): the adapter's listener gets the add-FPX args.
                PaymentMethodsAdapter.Listener adapterListener = ((PaymentMethodsAdapter) this.target).getListener$payments_core_release();
                if (adapterListener != null) adapterListener.onAddPaymentMethodClick(((PaymentMethodsAdapter) this.target).getAddFpxArgs$payments_core_release());
                return;
        }
    }
}
