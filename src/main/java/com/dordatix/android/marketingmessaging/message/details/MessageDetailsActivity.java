/*
 * Shows the details of one marketing message in a list, with a checkout bar below it. The screen
 * starts from either a parcelled message or a campaign id in the intent and hands loading to a
 * presenter. The presenter drives it back through showLoading, hideCartView and renderCheckout.
 * Results from the payment and add-to-cart screens come back through onActivityResult and go to
 * the presenter with the current message. The presenter must be non-null by the time onCreate
 * reaches it, since it is called right away.
 */
package com.dordatix.android.marketingmessaging.message.details;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordatix.android.marketingmessaging.autologin.AutoLoginCallback;
import com.dordatix.android.marketingmessaging.checkout.CheckoutTotalLinesView;
import com.dordatix.android.marketingmessaging.checkout.CheckoutView;
import com.dordatix.android.marketingmessaging.MarketingMessage;
import com.dordatix.android.marketingmessaging.models.MarketingProduct;
import com.dordatix.android.marketingpayment.Checkout;
import com.dordatix.android.marketingpayment.MarketingPaymentResult;
import com.dordatix.logger.Logger;
import com.dordatix.dordatix.R;

import app.checkout.CheckoutSession;

import app.marketing2.MarketingSource;

import java.util.Currency;
import java.util.Locale;

public class MessageDetailsActivity extends MessageDetailsBaseActivity implements MessageDetailsOption {

    public static final int DEFAULT_VALUE = 0;
    public AutoLoginCallback autoLoginManager;
    public RecyclerView recyclerView;
    public CheckoutView checkoutView;
    public MessageDetailsAdapter adapter;
    public View loadingView;
    public View errorView;
    public MessageDetailsListener presenter;
    /**
     * The platform's medium animation time in milliseconds, used for the loading fade.
     */
    public int animationDuration;
    /**
     * Read from the intent extra ending in #from; neither startActivity overload sets it, so it is
     * null unless the caller adds that extra.
     */
    public MarketingSource from;
    /**
     * onCreate sets this from the intent, so it starts null when only a campaign id was passed.
     */
    public MarketingMessage message;

    /**
     * Opens the details of a message (the legacy dashboard's entry), by the extras onCreate reads.
     */
    public static void startActivity(android.content.Context context, MarketingMessage message) {
        Intent intent = new Intent(context, MessageDetailsActivity.class);
        intent.putExtra("com.dordatix.android.marketingmessaging#message", message);
        context.startActivity(intent);
    }

    /**
     * Opens the details by campaign id. onCreate treats -1 as absent, so an id of -1 makes the
     * screen log and finish.
     */
    public static void startActivity(android.content.Context context, int campaignId) {
        Intent intent = new Intent(context, MessageDetailsActivity.class);
        intent.putExtra("com.dordatix.android.marketingmessaging#campaign", campaignId);
        context.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mm_activity_message_details_view);

        animationDuration = getResources().getInteger(android.R.integer.config_mediumAnimTime);

        loadingView = findViewById(R.id.activity_message_details_view_loading);
        errorView = findViewById(R.id.activity_message_details_fetch_error);
        recyclerView = findViewById(R.id.activity_message_details_view_recycler);
        checkoutView = findViewById(R.id.activity_message_details_view_checkout);

        // Called before the message or campaign load below, so those calls come after the
        // presenter has this screen.
        presenter.onDetailsRequested(this);

        message = getIntent().getParcelableExtra("com.dordatix.android.marketingmessaging#message");
        int campaignId = getIntent().getIntExtra("com.dordatix.android.marketingmessaging#campaign", -1);
        from = (MarketingSource) getIntent().getSerializableExtra("com.dordatix.android.marketingmessaging#from");

        // A parcelled message wins over a campaign id; with neither, the screen logs and finishes.
        if (message != null) {
            presenter.onMessageRead(message);
        } else if (campaignId != -1) {
            presenter.onPageSelected(campaignId);
        } else {
            Logger.log("Missing message argument, please use startActivity pattern");
            // finish() does not return from onCreate, so the checkout listeners below are still
            // attached.
            finish();
        }
        checkoutView.setListener(new CheckoutListener(this));
        checkoutView.addOnLayoutChangeListener(new ScrollOnLayoutChangeListener(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        presenter.onDismiss();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the payment screen
        if (requestCode == 10001) {
            if (data != null && data.getExtras() != null) {
                MarketingPaymentResult result = data.getParcelableExtra("com.dordatix.android.marketingpayment#payment_result");

                if (resultCode == Activity.RESULT_OK) {
                    // RESULT_OK is passed on as a successful payment and RESULT_CANCELED as a
                    // failure, with the same result object, which is null if the extra is missing.
                    // Other codes, and data without extras, are ignored.
                    presenter.onPaymentResult(this, result, message);
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    presenter.onPaymentFailed(this, result, message);
                }
            }
        // Result of adding a product to the cart
        } else if (requestCode == 10002) {
            if (data != null && data.getExtras() != null) {
                MarketingProduct marketingProduct = data.getParcelableExtra("com.dordatix.android.marketingmessaging#product");
                // Boxed into an Integer; -1 arrives when the position extra is missing and is
                // passed on unchanged.
                Integer position = data.getIntExtra("com.dordatix.android.marketingmessaging#position", -1);
                if (resultCode == Activity.RESULT_OK) {
                    // Only RESULT_OK adds the product; any other result code drops it.
                    presenter.onAddToCart(marketingProduct, position);
                }
            }
        }
    }

    /**
     * Showing is instant at full alpha. Hiding only fades alpha to 0 over animationDuration and
     * leaves the view VISIBLE, which is why showing resets alpha first.
     */
    public final void showLoading(boolean visible) {
        if (visible) {
            loadingView.setAlpha(1F);
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingView.animate()
                    .alpha(0F)
                    .setDuration(animationDuration)
                    .start();
        }
    }

    /**
     * Slides the checkout bar down by its own height and fades it out; renderCheckout animates it
     * in again once its alpha is 0.
     */
    public final void hideCartView() {
        checkoutView.animate().translationY(checkoutView.getHeight()).alpha(0F).start();
    }

    public final void renderCheckout(CheckoutSession checkoutSession) {
        // A session without a confirmed checkout means the total is still loading. The cart is
        // shown, add-to-cart is turned off, and the total shows its loading state.
        boolean totalLoading = checkoutSession.confirmedCheckout == null;
        if (adapter != null) {
            adapter.setCart(checkoutSession.cart);
            adapter.enableAddToCart = !totalLoading;
            adapter.notifyDataSetChanged();
        }
        if (!totalLoading) {
            checkoutView.setTotalLoading(false);
            Checkout checkout = checkoutSession.confirmedCheckout;
            Currency currency = checkoutSession.currency;
            checkoutView.totalView.setVisibility(View.VISIBLE);
            // Total, then the currency symbol, with no space between; e.g. a total printing as
            // 12.5 with euros gives 12.5€.
            checkoutView.totalView.setText(String.format(Locale.getDefault(), "%s%s",
                    checkout.getTotal(), currency.getSymbol()));

            // One row per cart line: title on the left, price on the right
            CheckoutTotalLinesView linesView = checkoutView.totalLinesView;
            // Rows are rebuilt on each render so that lines from an earlier checkout do not pile
            // up.
            linesView.removeAllViews();
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1F);
            LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 2F);
            for (Checkout.CartLine line : checkout.getLines()) {
                LinearLayout row = new LinearLayout(linesView.getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);

                TextView titleView = new TextView(linesView.getContext());
                titleView.setText(line.getTitle());
                titleView.setGravity(Gravity.START);
                titleView.setLayoutParams(titleParams);
                titleView.setTextColor(linesView.textColor);
                row.addView(titleView);

                TextView contentView = new TextView(linesView.getContext());
                // line.getContent() must parse as a float or NumberFormatException is thrown; e.g.
                // "3.5" is shown as 3.5 followed by the symbol.
                contentView.setText(String.format(Locale.getDefault(), "%s%s",
                        Float.parseFloat(line.getContent()), currency.getSymbol()));
                contentView.setGravity(Gravity.END);
                contentView.setLayoutParams(contentParams);
                contentView.setTextColor(linesView.textColor);
                row.addView(contentView);

                linesView.addView(row);
            }
        } else {
            checkoutView.setTotalLoading(true);
        }

        // Alpha 0 marks the bar as hidden, as hideCartView leaves it, so the bar is animated in
        // once. The list gets bottom padding equal to the default padding plus the bar's height,
        // e.g. 16px and a 120px bar give 136px, so its last items can scroll above the bar.
        if (checkoutView.getAlpha() == 0F) {
            checkoutView.post(new ShowViewAnimationRunnable(this));
            recyclerView.setPadding(0, 0, 0, getResources()
                    .getDimensionPixelOffset(R.dimen.mm_default_padding) + checkoutView.getHeight());
        }
    }
}
