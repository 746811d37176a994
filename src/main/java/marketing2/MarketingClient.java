package marketing2;

import com.dordatix.android.marketingpayment.MarketingHttpClient;
import com.google.common.collect.ImmutableList;

/**
 * The product details screen's client of the marketing backend: the HTTP client (OAuth-signed
 * through the session) and the backend base URL of the configured payment stage, as the activity
 * injector builds it. The page's contents come back through a MarketingCallback.
 */
public final class MarketingClient {

    /**
     * Answer of a product contents request: the contents (one tab each), or no data.
     */
    public interface MarketingCallback {
        void onProductsLoaded(ImmutableList contents);

        void onNoData();
    }

    public final MarketingHttpClient httpClient;
    public final String baseUrl;

    public MarketingClient(MarketingHttpClient httpClient, String baseUrl) {
        this.httpClient = httpClient;
        this.baseUrl = baseUrl;
    }
}
