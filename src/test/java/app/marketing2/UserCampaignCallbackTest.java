package app.marketing2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dordatix.android.marketingmessaging.MarketingCampaign;
import com.dordatix.android.marketingmessaging.models.MarketingProduct;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * Marketing messages: the user campaigns the marketing API answers are read as the current generation reads
 * them (CampaignService -> UserCampaignCallback, the app's Gson registry), and a campaign's shop catalog holds the
 * products the message-details screen shows (marketingmessaging.models.MarketingProduct) with every field of the
 * JSON: SKU, thumbnail, price, old price, section and the product-info flag.
 */
public class UserCampaignCallbackTest {

    @Test
    public void shopCatalogProductsKeepEveryField() {
        String body = "[{\"identifier\":7,\"title\":\"Spring\",\"inapp_details_shop_title\":\"Shop\","
                + "\"inapp_details_shop_catalog\":[{\"SKU\":\"NRG01\",\"title\":\"Rain gauge\",\"thumbnail_url\":"
                + "\"https://shop.example/nrg.png\",\"price\":79.99,\"old_price\":89.99,\"section\":\"Modules\","
                + "\"product_info_available\":true}]}]";
        List<?>[] received = new List<?>[1];
        new UserCampaignCallback(new CampaignApi.CampaignCallback() {
            @Override public void onCampaigns(List<MarketingCampaign> campaigns) { received[0] = campaigns; }
            @Override public void onError() { throw new AssertionError("campaigns refused"); }
        }).onSuccess(200, Collections.emptyMap(), body.getBytes(Charset.defaultCharset()));

        MarketingCampaign campaign = (MarketingCampaign) received[0].get(0);
        assertEquals(7, campaign.getIdentifier());
        MarketingProduct product = campaign.getInappDetailsShopCatalog().get(0);
        assertEquals("NRG01", product.getSku());
        assertEquals("Rain gauge", product.getTitle());
        assertEquals("https://shop.example/nrg.png", product.getThumbnailUrl());
        assertEquals(79.99, product.getPrice(), 0.001);
        assertEquals(89.99, product.getOldPrice(), 0.001);
        assertEquals("Modules", product.getSection());
        assertTrue(product.isProductInfoAvailable());
    }
}
