package installer.hardware;

import android.view.View;

import com.stripe.android.view.PaymentMethodsAdapter;

/**
 * Shared click listener: kind selects the action and also which type target must be.
 */
public final class ClickHandler implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public ClickHandler(final Object target, final int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                // Kind 0 needs a HardwareOutroLayout target; the click is ignored until both the
                // layout and fragment listeners are set.
                HardwareOutroLayout base = (HardwareOutroLayout) target;
                if (base.listener != null) {
                    HardwareOutroCallback c = ((OutroListenerImpl)base.listener).owner.listener;
                    if (c != null) {
                        ((HardwareOutroBlock)c).finish();
                    }

                }
                break;
            case 1:
                // A click on the wifi view has no effect.
                break;

            default:
                // PaymentMethodsAdapter.e is R8's bridge to the served adapter's add-card row click
                // (onBindViewHolder's second (adapter, view) lambda): the adapter's listener gets the add-card args.
                PaymentMethodsAdapter.Listener adapterListener = ((PaymentMethodsAdapter) this.target).getListener$payments_core_release();
                if (adapterListener != null) adapterListener.onAddPaymentMethodClick(((PaymentMethodsAdapter) this.target).getAddCardArgs$payments_core_release());
        }
    }
}
