package com.dordatix.android.marketingmessaging.message.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.start.DeviceHost;
import app.start.SignedInDashboard;
import app.start.SignedInHome;
import cloud.CloudServer;
import cloud.TestCloud;
import com.dordatix.android.marketingmessaging.checkout.CheckoutProviderView;
import com.dordatix.android.marketingmessaging.message.details.product.ProductView;
import com.dordatix.android.marketingmessaging.ordersuccess.OrderSuccessActivity;
import com.dordatix.android.marketingmessaging.productdetails.ProductDetailsActivity;
import com.dordatix.android.marketingpayment.MarketingPaymentResult;
import com.dordatix.android.marketingpayment.paypal.PaypalCheckoutActivity;
import com.dordatix.android.marketingpayment.paypal.PaypalCheckoutActivityTest;
import com.dordatix.android.marketingpayment.stripe.StripeCheckoutActivity;
import com.dordatix.android.marketingpayment.stripe.StripeCheckoutActivityTest;
import com.dordatix.android.notification.NotificationForegroundActionReceiver;
import com.dordatix.android.push.services.FCMListenerService;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.dashboard.DashboardActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.stripe.android.core.networking.ConnectionFactory;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

/**
 * Marketing messages and their checkout on WeatherApplication with the cloud stand-in, each step a tap on what the screen shows: the tap on a
 * campaign's push goes through the notification trampoline and the launcher to the message, which shows the
 * campaign's text and its two products with their prices; a product's add-to-cart fills the cart bar with the
 * stand-in's total, and "learn more" opens the other's page with the contents the stand-in keeps for it (once the
 * device's renderer gives the video surface), whose add-to-cart adds it; PayPal (approved, then cancelled at the
 * approval page) and the card checkout both end at the stand-in's order endpoint, which answers unpaid (a cancel
 * orders nothing); a paid result opens the order success screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = {"com.dordatix.obveza", "com.dordatix.android.marketingpayment"})
// A sandbox of its own ("marketingpayment"): the checkout provider registry is one per process, as on a device, and
// the tests that share a sandbox leave their Applications' providers in it.
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MessageDetailsActivityTest {

    private static final CloudServer CLOUD = new CloudServer();

    @BeforeClass
    public static void trustTheCloud() throws Exception {
        TestCloud.trustNewCertificate(CLOUD);
    }

    @AfterClass
    public static void forgetTheCloud() {
        TestCloud.forgetTrust();
    }

    @After
    public void stopTheCloud() {
        ConnectionFactory.Default.INSTANCE.setConnectionOpener(ConnectionFactory.ConnectionOpener.Default.INSTANCE);
        CLOUD.stop();
    }

    @Test
    public void aCampaignPushOpensItsShopAndTheCheckoutsEndUnpaid() throws Exception {
        long now = System.currentTimeMillis();
        CLOUD.state().campaigns.add(JsonParser.parseString("{identifier:42,title:'Sale',image_url:'https://127.0.0.1:8089/n.png',"
                + "inapp_details_title:'Winter sale',inapp_details_body:'Two gauges for the cold',inapp_details_shop_locale:'fr_FR',"
                + "start_date:" + (now - 86_400_000L) + ",end_date:" + (now + 86_400_000L) + ",inapp_details_shop_catalog:["
                + "{SKU:'NRG01',title:'Heated rain gauge',price:129.50,product_info_available:true,contents:["
                + "{short_title:'Overview',content_url:'https://127.0.0.1:8089/o.html',headers:[{type:'text/html'}]},"
                + "{short_title:'Specs',content_url:'https://127.0.0.1:8089/s.html',headers:[{type:'text/html'}]}]},"
                + "{SKU:'NWG01',title:'Ice-proof wind gauge',price:89.90,product_info_available:true,contents:["
                + "{short_title:'Overview',content_url:'https://127.0.0.1:8089/w.html',headers:[{type:'text/html'}]}]}]}").getAsJsonObject());
        new SignedInDashboard(CLOUD, true);

        // the campaign's push, its notification's tap through the trampoline and the launcher
        Bundle push = new Bundle();
        push.putString("push_type", "marketing_campaign");
        push.putString("alert", "Winter sale on rain gauges");
        push.putString("extra_params", "{\"title\":\"News\",\"campaign_id\":42}");
        Robolectric.buildService(FCMListenerService.class).create().get().onMessageReceived(new RemoteMessage(push));
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        SignedInDashboard.idleUntil(() -> shadowOf(notifications).size() == 1);
        Intent tap = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        Activity trampoline = Robolectric.buildActivity(NotificationForegroundActionReceiver.class, tap).create().get();
        Intent launch = shadowOf(trampoline).getNextStartedActivity();
        DashboardActivity launcher = Robolectric.buildActivity(DashboardActivity.class, launch).setup().get();
        MessageDetailsActivity message = Robolectric.buildActivity(MessageDetailsActivity.class, opened(launcher, MessageDetailsActivity.class))
                .setup().visible().get();
        SignedInDashboard.idleUntil(() -> SignedInHome.texts(message.recyclerView).contains("89.90€"));
        List<String> shown = SignedInHome.texts(message.recyclerView);
        assertTrue(shown.toString(), shown.containsAll(List.of("Winter sale", "Two gauges for the cold",
                "Heated rain gauge", "129.50€", "Ice-proof wind gauge", "89.90€")));
        assertTrue(CLOUD.state().accounts.values().stream().anyMatch(account -> account.seenCampaigns.containsKey(42)));

        // the wind gauge's add-to-cart in the list, then the rain gauge's page, its contents, and its add-to-cart
        SignedInHome.tap(((ProductView) message.recyclerView.findViewHolderForAdapterPosition(2).itemView).addToCartButton);
        TextView total = message.checkoutView.totalView;
        SignedInDashboard.idleUntil(() -> total.getText().length() > 0);
        assertEquals("89.9€", total.getText().toString());
        SignedInHome.tap(((ProductView) message.recyclerView.findViewHolderForAdapterPosition(1).itemView).learnMoreView);
        Intent detailsIntent = opened(message, ProductDetailsActivity.class);
        ProductDetailsActivity details = Robolectric.buildActivity(ProductDetailsActivity.class, detailsIntent).setup().visible().get();
        details.detailView.videoView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 600);
        SignedInDashboard.idleUntil(() -> details.tabLayout.getTabCount() == 2);
        assertEquals("Overview", details.tabLayout.getTabAt(0).getText().toString());
        SignedInHome.tap(details.findViewById(R.id.marketing_product_cta));
        shadowOf(message).receiveResult(detailsIntent, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        SignedInDashboard.idleUntil(() -> !total.getText().toString().equals("89.9€"));
        assertEquals("219.4€", total.getText().toString());

        // PayPal: the payer approves, the order is unpaid; then the payer cancels, nothing is ordered
        assertEquals(Activity.RESULT_CANCELED, payWithPaypal(message, "&email=payer%40example.com"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(1, CLOUD.state().orders.size());
        JsonObject paypal = CLOUD.state().orders.get(0);
        assertFalse(paypal.get("paid").getAsBoolean());
        assertEquals("219.4", paypal.getAsJsonObject("paypal").get("amount").getAsString());
        assertEquals(Activity.RESULT_CANCELED, payWithPaypal(message, "&cancel=1"));
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(1, CLOUD.state().orders.size());

        // the card: contact, card and confirmation steps, then Pay; the order is unpaid
        StripeCheckoutActivity card = Robolectric.buildActivity(StripeCheckoutActivity.class, checkout(message, "Stripe", StripeCheckoutActivity.class))
                .setup().visible().get();
        ((EditText) card.findViewById(R.id.email)).setText("ana@example.com");
        ((EditText) card.findViewById(R.id.phone)).setText("+33 1 23 45 67 89");
        SignedInHome.tap(card.findViewById(R.id.form_contact).findViewById(R.id.next));
        assertEquals(View.VISIBLE, card.findViewById(R.id.form_payment).getVisibility());
        ((EditText) card.findViewById(R.id.card_number)).setText("4242424242424242");
        ((EditText) card.findViewById(R.id.card_expiration)).setText(String.format("12%02d", (Calendar.getInstance().get(Calendar.YEAR) + 1) % 100));
        ((EditText) card.findViewById(R.id.cvv)).setText("123");
        SignedInHome.tap(card.findViewById(R.id.form_payment).findViewById(R.id.next));
        assertEquals(View.VISIBLE, card.findViewById(R.id.form_confirmation).getVisibility());
        SignedInHome.tap(card.findViewById(R.id.confirmation));
        SignedInHome.tap(card.findViewById(R.id.submit));
        SignedInDashboard.idleUntil(card::isFinishing);
        assertEquals(2, CLOUD.state().orders.size());
        JsonObject paidByCard = CLOUD.state().orders.get(1);
        assertEquals("stripe", paidByCard.get("payment_method").getAsString());
        assertFalse(paidByCard.get("paid").getAsBoolean());

        // a provider's paid answer (the payment stand-ins give none unless a test sets it)
        MarketingPaymentResult paid = MarketingPaymentResult.builder().orderId("A-17").checkoutCodename("paypal").total(129.5f).currency("EUR").build();
        shadowOf(message).receiveResult(new Intent(message, PaypalCheckoutActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("com.dordatix.android.marketingpayment#payment_result", paid));
        OrderSuccessActivity success = Robolectric.buildActivity(OrderSuccessActivity.class, opened(message, OrderSuccessActivity.class)).setup().get();
        assertTrue(((TextView) success.findViewById(R.id.confirmation)).getText().toString().contains("A-17"));
    }

    /**
     * The bar's PayPal button: the checkout screen gets its client token, Braintree opens the approval page in the
     * browser; the payer answers there (the page's query) and the browser follows its redirect back to the app's
     * return URL. The screen's result goes back to the message; returns its result code.
     */
    private static int payWithPaypal(MessageDetailsActivity message, String answer) throws Exception {
        Intent payIntent = checkout(message, "Paypal", PaypalCheckoutActivity.class);
        PaypalCheckoutActivity screen = PaypalCheckoutActivityTest.answerAtApprovalPage(
                Robolectric.buildActivity(PaypalCheckoutActivity.class, payIntent).setup(), answer);
        shadowOf(message).receiveResult(payIntent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return shadowOf(screen).getResultCode();
    }

    /** Taps the cart bar's button of the provider (its class name's start) and returns the checkout screen it opens. */
    private static Intent checkout(MessageDetailsActivity message, String provider, Class<?> screen) throws Exception {
        if ("Stripe".equals(provider)) {
            StripeCheckoutActivityTest.routeStripeHostsTo(CLOUD);
        }
        LinearLayout providers = message.checkoutView.findViewById(R.id.pay_providers);
        for (int i = 0; i < providers.getChildCount(); i++) {
            View row = providers.getChildAt(i);
            if (row instanceof CheckoutProviderView
                    && ((CheckoutProviderView) row).getCheckoutProvider().getClass().getSimpleName().startsWith(provider)) {
                SignedInHome.tap(((CheckoutProviderView) row).providerButton);
            }
        }
        return opened(message, screen);
    }

    /** The next screen of the given class that the activity started, once it has. */
    private static Intent opened(Activity from, Class<?> screen) throws InterruptedException {
        Intent[] found = {null};
        SignedInDashboard.idleUntil(() -> {
            for (Intent next = shadowOf(from).getNextStartedActivity(); next != null && found[0] == null; next = shadowOf(from).getNextStartedActivity()) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
