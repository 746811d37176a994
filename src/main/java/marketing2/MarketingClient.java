package marketing2;

import com.dordatix.android.marketingpayment.MarketingHttpClient;
import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import app.json.JsonField;
import content.ContentInfo;
import net.jalvovia.ResponseCallback;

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

    /**
     * Asks the backend for a product's contents in the news locale (base + "/product/" + SKU), read by their
     * JsonField names; an error or an empty answer is no data.
     */
    public void getProductContents(String sku, String locale, MarketingCallback callback) {
        httpClient.getData(baseUrl + "/product/" + sku + "?locale=" + locale, new HashMap<>(), new ResponseCallback() {
            @Override
            public void onSuccess(int code, Map<String, String> headers, byte[] bytes) {
                ContentInfo[] contents;
                try {
                    Gson gson = new GsonBuilder().setFieldNamingStrategy(field -> field.isAnnotationPresent(JsonField.class)
                            ? field.getAnnotation(JsonField.class).value() : field.getName()).create();
                    contents = gson.fromJson(new String(bytes, StandardCharsets.UTF_8), ContentInfo[].class);
                } catch (RuntimeException e) {
                    contents = null;
                }
                if (contents == null || contents.length == 0) {
                    callback.onNoData();
                } else {
                    callback.onProductsLoaded(ImmutableList.copyOf(contents));
                }
            }

            @Override
            public boolean onFailure(int code, Map<String, String> headers, byte[] bytes, Throwable error, boolean willRetry) {
                if (!willRetry) {
                    callback.onNoData();
                }
                return false;
            }
        });
    }
}
