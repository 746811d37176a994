package com.dordatix.android.marketingmessaging.message.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.view.View;
import android.widget.TextView;

import app.di2.AppComponent;
import app.start.DeviceHost;
import app.start.SignedInDashboard;
import app.start.SignedInHome;
import cloud.CloudServer;
import cloud.TestCloud;
import com.dordatix.android.marketingmessaging.message.details.product.ProductView;
import com.dordatix.android.marketingmessaging.ordersuccess.OrderSuccessActivity;
import com.dordatix.android.marketingmessaging.productdetails.ProductDetailsActivity;
import com.dordatix.android.marketingpayment.MarketingPaymentResult;
import com.dordatix.android.marketingpayment.paypal.PaypalCheckoutActivity;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WeatherApplication;
import com.dordatix.dordatix.dashboard.DashboardActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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

import raldalia.marketing.MarketingRoute;

/**
 * P9.1–P9.4 on WeatherApplication with the cloud stand-in: the tap on a campaign's push opens the launcher on the
 * campaign's route, which opens the message with the campaign's product and price; "learn more" opens the product's
 * details with the contents the stand-in keeps for it (once the device's renderer gives the video surface); added to
 * the cart from there, the cart bar shows the stand-in's total; the PayPal checkout ends unpaid (no order at the
 * stand-in); a paid result opens the order success screen with the order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = "com.dordatix.obveza")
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
        CLOUD.stop();
    }

    @Test
    public void aCampaignPushOpensItsShopAndTheCheckoutEndsUnpaid() throws Exception {
        long now = System.currentTimeMillis();
        CLOUD.state().campaigns.add(JsonParser.parseString("{identifier:42,title:'Sale',image_url:'https://127.0.0.1:8089/n.png',"
                + "inapp_details_title:'Winter sale',inapp_details_shop_locale:'fr_FR',start_date:" + (now - 86_400_000L)
                + ",end_date:" + (now + 86_400_000L) + ",inapp_details_shop_catalog:[{SKU:'NRG01',title:'Rain gauge',price:79.99,"
                + "product_info_available:true,contents:[{short_title:'Overview',content_url:'https://127.0.0.1:8089/o.html',"
                + "headers:[{type:'text/html'}]},{short_title:'Specs',content_url:'https://127.0.0.1:8089/s.html',"
                + "headers:[{type:'text/html'}]}]}]}").getAsJsonObject());
        new SignedInDashboard(CLOUD, true);
        DashboardActivity launcher = Robolectric.buildActivity(DashboardActivity.class,
                new MarketingRoute(42).buildLaunchIntent(RuntimeEnvironment.getApplication())).setup().get();

        Intent opened = opened(launcher, MessageDetailsActivity.class);
        MessageDetailsActivity message = Robolectric.buildActivity(MessageDetailsActivity.class, opened).setup().visible().get();
        SignedInDashboard.idleUntil(() -> shown(message.recyclerView) != null);
        ProductView product = shown(message.recyclerView);
        assertEquals("Rain gauge", product.titleView.getText().toString());
        assertEquals("79.99€", product.priceView.getText().toString());

        product.learnMoreView.performClick();
        Intent detailsIntent = opened(message, ProductDetailsActivity.class);
        ProductDetailsActivity details = Robolectric.buildActivity(ProductDetailsActivity.class, detailsIntent).setup().visible().get();
        details.detailView.videoView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 600);
        SignedInDashboard.idleUntil(() -> details.tabLayout.getTabCount() == 2);
        assertEquals("Overview", details.tabLayout.getTabAt(0).getText().toString());
        details.findViewById(R.id.marketing_product_cta).performClick();
        shadowOf(message).receiveResult(detailsIntent, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        TextView total = message.checkoutView.totalView;
        SignedInDashboard.idleUntil(() -> total.getText().length() > 0);
        assertEquals("79.99€", total.getText().toString());

        // what the bar's PayPal button asks (the static provider registry keeps earlier tests' Applications' providers)
        message.checkoutView.getListener().onPaymentCheckoutRequest(
                ((AppComponent) ((WeatherApplication) RuntimeEnvironment.getApplication()).generatedComponent()).paypalCheckoutProviderProvider.get());
        Intent payIntent = opened(message, PaypalCheckoutActivity.class);
        Activity pay = Robolectric.buildActivity(PaypalCheckoutActivity.class, payIntent).setup().get();
        SignedInDashboard.idleUntil(pay::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
        shadowOf(message).receiveResult(payIntent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(CLOUD.state().orders.isEmpty());

        // a provider's paid answer (the payment stand-ins give none unless a test sets it)
        MarketingPaymentResult paid = MarketingPaymentResult.builder().orderId("A-17").checkoutCodename("paypal").total(79.99f).currency("EUR").build();
        shadowOf(message).receiveResult(payIntent, Activity.RESULT_OK, new Intent().putExtra("com.dordatix.android.marketingpayment#payment_result", paid));
        OrderSuccessActivity success = Robolectric.buildActivity(OrderSuccessActivity.class, opened(message, OrderSuccessActivity.class)).setup().get();
        assertTrue(((TextView) success.findViewById(R.id.confirmation)).getText().toString().contains("A-17"));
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

    /** The list's first product row, once the list is laid out with it. */
    private static ProductView shown(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 5000);
        return SignedInHome.find(list, ProductView.class);
    }
}
