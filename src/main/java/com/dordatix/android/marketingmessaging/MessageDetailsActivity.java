/*
 * Full-screen screen that shows one marketing message, either passed whole in the intent or looked
 * up by campaign id, and lets the user buy its products. It attaches itself as the view of the
 * injected interactor, which decides what to show and calls back into showMessage, showCart,
 * startCheckout and the payment methods. Checkout runs through a CheckoutProvider started for a
 * result, and onActivityResult passes the outcome back to the interactor. Web links go through
 * AutoLoginDialog, whose listener opens the browser.
 */
package com.dordatix.android.marketingmessaging;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatix.android.marketingmessaging.autologin.AutoLoginContract;
import com.dordatix.android.marketingmessaging.autologin.AutoLoginDialog;
import com.dordatix.android.marketingpayment.Cart;
import com.dordatix.android.marketingpayment.CheckoutProvider;
import com.dordatix.android.marketingpayment.MarketingPaymentResult;
import com.dordatix.android.marketingpayment.Product;
import com.dordatix.logger.Logger;

import dagger.android.AndroidInjection;

import java.net.URL;
import java.util.Currency;
import java.util.List;

import javax.inject.Inject;

public class MessageDetailsActivity extends AppCompatActivity implements MessageDetailsContract.View {

  /**
   * Entry point when the message object is at hand. The message is put as an intent extra and read
   * back with getParcelableExtra.
   */
  public static void startActivity(@NonNull Context context, @NonNull MarketingMessage message) {
    Intent intent = new Intent(context, MessageDetailsActivity.class);
    intent.putExtra(MessageDetailsActivity.BUNDLE_KEY_MESSAGE, message);
    context.startActivity(intent);
  }

  /**
   * Entry point by campaign id. onCreate treats -1 as no id, so -1 can never select a campaign.
   */
  public static void startActivity(@NonNull Context context, int message) {
    Intent intent = new Intent(context, MessageDetailsActivity.class);
    intent.putExtra(MessageDetailsActivity.BUNDLE_KEY_CAMPAIGN, message);
    context.startActivity(intent);
  }

  public static final String BUNDLE_KEY_MESSAGE = "com.dordatix.android.marketingmessaging#message";
  public static final String BUNDLE_KEY_CAMPAIGN = "com.dordatix.android.marketingmessaging#campaign";
  /**
   * The system's medium animation time in milliseconds. It is read in onCreate and used for the
   * loading fade-out and the content fade-in.
   */
  private int animationDuration;
  /**
   * Request code that onActivityResult matches to pick out results from the checkout provider.
   */
  private static final int CHECKOUT_REQUEST_CODE = 10001;

  private View loadingView;
  private RecyclerView contentView;
  private CheckoutView checkoutView;
  private MessageDetailsAdapter adapter;

  @Inject protected MessageDetailsContract.Interactor interactor;
  @Inject protected AutoLoginContract.Interactor autoLoginInteractor;

  @Override public void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate and before any use of interactor, since interactor and
    // autoLoginInteractor are only set here.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.mm_activity_message_details_view);

    animationDuration = getResources().getInteger(android.R.integer.config_mediumAnimTime);

    loadingView = findViewById(R.id.activity_message_details_view_loading);
    contentView = findViewById(R.id.activity_message_details_view_recycler);
    checkoutView = findViewById(R.id.activity_message_details_view_checkout);

    // Attached before any message is registered, so the interactor can call the show methods as
    // soon as it has data. onDestroy detaches it.
    interactor.attachView(this);

    getWindow().setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);

    MarketingMessage message = getIntent().getParcelableExtra(BUNDLE_KEY_MESSAGE);
    int campaign = getIntent().getIntExtra(BUNDLE_KEY_CAMPAIGN, -1);

    // A full message takes priority over a campaign id, and with neither the screen logs and
    // closes. finish does not end onCreate, so the listeners below are still set.
    if (message != null) {
      interactor.registerMessage(message);
    } else if (campaign != -1) {
      displayCampaign(campaign);
    } else {
      Logger.c("Missing message argument, please use startActivity pattern");
      finish();
    }

    checkoutView.setListener(provider -> {
      interactor.performCheckout(this, provider);
    });

    // While the checkout bar is fully shown, each layout change scrolls the list by how far the
    // bar's top moved and resets the bottom padding. For example, if the top moves from 1800 to
    // 1700, the list scrolls by 100 pixels.
    checkoutView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
      if (checkoutView.getAlpha() == 1) {
        contentView.smoothScrollBy(0, oldTop - top);
        contentView.setPadding(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.mm_default_padding) + checkoutView.getHeight());
      }
    });
  }

  private void showCheckoutView() {
    // The animation is posted so it runs after pending layout. The padding below uses the height
    // checkoutView has at this moment.
    checkoutView.post(() -> checkoutView
        .animate()
        .alpha(1f)
        .translationY(0)
        .start());
    contentView.setPadding(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.mm_default_padding) + checkoutView.getHeight());
  }

  private void hideCheckoutView() {
    // Slides the bar down by its own height while fading it out, and the list padding returns to
    // the default at once.
    checkoutView.post(() -> checkoutView
        .animate()
        .translationY(checkoutView.getHeight())
        .alpha(0f)
        .start());
    contentView.setPadding(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.mm_default_padding));
  }

  @Override public void onDestroy() {
    super.onDestroy();
    interactor.detachView(this);
  }

  @Override public void showWebPage(@NonNull Uri url) {

    new AutoLoginDialog(this, autoLoginInteractor, url)
        .setListener(onAutoLoginEnhanced())
        .show();
  }

  @Override public void showIntentChooser(Intent intent, String title) {
    startActivity(Intent.createChooser(intent, title));
  }

  /**
   * Showing is instant. Hiding only fades alpha to 0 and leaves the view VISIBLE.
   */
  @Override public void showLoading(boolean loading) {
    if (loading) {
      loadingView.setAlpha(1f);
      loadingView.setVisibility(View.VISIBLE);
    } else {
      loadingView.animate()
          .alpha(0f)
          .setDuration(animationDuration)
          .start();
    }
  }

  @Override public void showMessage(@NonNull MarketingMessage message,
                                    @Nullable PaymentDataHolder holder) {
    // Only two strategies are handled: URL messages leave this screen and details messages render
    // in the list. Any other strategy is only logged.
    switch (message.interactionStrategy) {
      case CLICK_OPEN_URL:
        displayBrowser(message);
        break;
      case CLICK_OPEN_DETAILS_VIEW:
        displayDetails(message, holder);
        break;
      default:
        Logger.c("Can't display the requested message detail, interaction not handled %s",
            message.interactionStrategy);
    }
  }

  /**
   * Puts the cart in the adapter if details are already shown and updates the total. It reveals
   * the bar only when its alpha is exactly 0, so repeated updates do not restart the animation.
   */
  @Override
  public void showCart(PaymentDataHolder holder) {
    if (adapter != null) {
      adapter.setCart(holder.getCart());
      adapter.notifyDataSetChanged();
    }

    updateCheckoutView(holder.getTotal().floatValue(), holder.getCurrency());
    if (checkoutView.getAlpha() == 0) {
      showCheckoutView();
    }
  }

  @Override
  public void startCheckout(@NonNull CheckoutProvider checkoutProvider,
                            @NonNull String campaignId,
                            float total,
                            @NonNull String currency,
                            @NonNull Cart cart,
                            @NonNull List<Product> products) {

    // The result comes back to onActivityResult under CHECKOUT_REQUEST_CODE.
    checkoutProvider.pay(this, campaignId, total, currency, cart, products, CHECKOUT_REQUEST_CODE);
  }

  @Override
  public void clearCart() {
    // Relies on displayDetails having created the adapter.
    adapter.setCart(null);
    adapter.notifyDataSetChanged();
    hideCart();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Ignores results from other requests and results without extras. The payment result is read
    // from the payment library's fixed extra key.
    if (requestCode != CHECKOUT_REQUEST_CODE
        || data == null
        || data.getExtras() == null) return;

    MarketingPaymentResult result = data.getParcelableExtra("com.dordatix.android.marketingpayment#payment_result");

    // Any result code other than OK or CANCELED is dropped without telling the interactor.
    if (resultCode == RESULT_OK) {
      interactor.onCheckoutSuccess(this, result);
    } else if (resultCode == RESULT_CANCELED) {
      interactor.onCheckoutFailure(this, result);
    }
  }

  private void updateCheckoutView(double amount, Currency currency) {
    checkoutView.setTotal(amount, currency);
  }

  @Override
  public void scrollToProduct(int position) {
    contentView.smoothScrollToPosition(position);
  }

  @Override
  public void hideCart() {
    if (adapter != null) adapter.setCart(null);
    hideCheckoutView();
  }

  @Override
  public void showPaymentError(String title, String message) {
    new AlertDialog
        .Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, null)
        .show();
  }

  @Override
  public void showPaymentCancelled(String title, String message) {
    new AlertDialog
        .Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, null)
        .show();
  }

  @Override
  public void showPaymentSuccess(String message) {
    OrderSuccessActivity.startActivity(this, message);
  }

  private AutoLoginDialog.Listener onAutoLoginEnhanced() {
    return url -> {
      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setData(url);
      startActivity(intent);
    };
  }

  private void displayBrowser(@NonNull MarketingMessage message) {

    // With a URL, opens it through ACTION_VIEW and marks the message seen. Without one, it only
    // logs. In both cases the screen then closes.
    URL url = message.interactionURL;
    if (url != null) {

      contentView.setVisibility(View.INVISIBLE);
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString())));
      interactor.markAsSeen(message);
    } else {
      Logger.c("Can't open the requested message detail, action open url on click but missing url %s",
          message.campaign.getIdentifier());
    }
    finish();
  }

  private void displayDetails(@NonNull MarketingMessage message,
                              @Nullable PaymentDataHolder holder) {

    // Builds the adapter with a currency only when payment data exists, and sets the bar's
    // checkout options from that data.
    contentView.setLayoutManager(new FullWidthLinearLayoutManager(this));

    if (holder == null) {
      adapter = new MessageDetailsAdapter(message, interactor);
    } else {
      adapter = new MessageDetailsAdapter(message, interactor, holder.getCurrency());
      checkoutView.setViewModel(holder.getAvailableCheckouts());
    }

    // Hidden even when checkouts exist; showCart reveals the bar once a cart arrives.
    hideCheckoutView();
    contentView.setAdapter(adapter);
    contentView.addItemDecoration(adapter.getMessageDetailsDividerItemDecoration(this));
    interactor.markAsSeen(message);

    // Starts the list fully transparent, then fades it in over animationDuration.
    contentView.setAlpha(0f);
    contentView.setVisibility(View.VISIBLE);
    contentView.animate()
        .alpha(1f)
        .setDuration(animationDuration)
        .start();
  }

  private void displayCampaign(int campaignId) {
    // Passes the lookup to the interactor. This screen renders only when the interactor calls
    // showMessage.
    interactor.retrieveMessage(campaignId);
  }
}
