/*
 * Sends carts for pricing and paid orders for creation as JSON POSTs to the order backend, then
 * turns the HTTP answer into a typed result or a ProxyErrorCode. Both public calls build a JSON
 * tree and go through post, which reads the stage from the runtime config on each call and appends
 * the path resource to its base URL. Results and errors are always delivered through mainHandler,
 * so callbacks run on the main thread whichever thread the HTTP client answers on.
 */
package com.dordatix.android.marketingpayment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dordatix.logger.Logger;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import app.config3.RuntimeConfigVisitor;
import net.jalvovia.HttpClient;
import net.jalvovia.ResponseCallback;

/**
 * Posts carts and orders as JSON to the order backend of the stage read from the runtime config,
 * and hands the parsed answer to the callback on the main thread.
 */
public class BackendOrdererImpl<T> implements BackendOrderer<T> {

    private final Context context;
    private final HttpClient httpClient;
    private final RuntimeConfigVisitor runtimeConfig;
    private final Gson gson = GsonUtils.gson();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BackendOrdererImpl(Context context, HttpClient httpClient, RuntimeConfigVisitor runtimeConfig) {
        this.context = context;
        this.httpClient = httpClient;
        this.runtimeConfig = runtimeConfig;
    }

    @Override
    public void updateCart(Cart cart, String locale, Callback<Checkout> callback) {
        final JsonObject body = new JsonObject();
        body.add("cart", JsonParser.parseString(gson.toJson(cart, Cart.class))); // the cart adapter writes raw JSON, which a tree writer refuses
        body.addProperty("locale", locale);
        post(R.string.mp_base_backend_post_update_cart_url, body, callback, Checkout.class);
    }

    @Override
    public void finalizeTransaction(Order order, Callback<T> callback, Class<T> resultClass) {
        // The order is serialized and parsed back into a tree so that post serializes every body
        // the same way.
        post(R.string.mp_base_backend_post_create_order_url, JsonParser.parseString(gson.toJson(order)), callback, resultClass);
    }

    private <R> void post(int pathId, JsonElement body, Callback<R> callback, Class<R> resultClass) {
        // The stage is read on each request, so a change in the runtime config takes effect on the
        // next call.
        final Stage stage = runtimeConfig.readValue(MarketingPaymentConfigContainer.STAGE);
        final String url = context.getString(stage.getBaseUrl()) + context.getString(pathId);
        final Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        httpClient.postData(url, headers, gson.toJson(body).getBytes(StandardCharsets.UTF_8), new ResponseCallback() {
            @Override
            public void onSuccess(int code, Map<String, String> responseHeaders, byte[] bytes) {
                final R result;
                try {
                    // A parse failure, or an empty answer that Gson turns into null, both end as
                    // UNKNOWN instead of a success carrying a broken result.
                    result = gson.fromJson(new String(bytes, StandardCharsets.UTF_8), resultClass);
                } catch (RuntimeException e) {
                    Logger.error("Unreadable answer of the order backend: " + e);
                    deliverError(callback, ProxyErrorCode.UNKNOWN);
                    return;
                }
                if (result == null) {
                    deliverError(callback, ProxyErrorCode.UNKNOWN);
                    return;
                }
                mainHandler.post(() -> callback.onSuccess(result));
            }

            @Override
            public boolean onFailure(int code, Map<String, String> responseHeaders, byte[] bytes, Throwable error, boolean willRetry) {
                // While the client still retries, nothing is delivered, so the callback gets a
                // single error after the last attempt.
                if (!willRetry) {
                    deliverError(callback, errorCodeOf(code, bytes));
                }
                return false;
            }
        });
    }

    private <R> void deliverError(Callback<R> callback, ProxyErrorCode code) {
        mainHandler.post(() -> callback.onError(code));
    }

    /**
     * The backend names the error in error.code (or error.reason); an unpaid order (402) without
     * a known name is a payment error, anything else unknown.
     */
    static ProxyErrorCode errorCodeOf(int httpCode, byte[] bytes) {
        if (bytes != null && bytes.length > 0) {
            try {
                final JsonElement root = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
                if (root.isJsonObject() && root.getAsJsonObject().has("error")
                        && root.getAsJsonObject().get("error").isJsonObject()) {
                    final JsonObject error = root.getAsJsonObject().getAsJsonObject("error");
                    // reason is tried before code, and a value naming no enum constant (matched
                    // case-insensitively) falls through to the next key; e.g.
                    // {"error":{"code":"product_out_of_stock"}} gives PRODUCT_OUT_OF_STOCK.
                    for (String key : new String[] {"reason", "code"}) {
                        if (error.has(key) && error.get(key).isJsonPrimitive()) {
                            final String name = error.get(key).getAsString();
                            for (ProxyErrorCode value : ProxyErrorCode.values()) {
                                if (value.name().equalsIgnoreCase(name)) {
                                    return value;
                                }
                            }
                        }
                    }
                }
            } catch (RuntimeException e) {
                // Malformed JSON is only logged; the HTTP status then decides the result.
                Logger.error("Unreadable error of the order backend: " + e);
            }
        }
        // E.g. a 402 with an empty body or an unknown name gives PAYMENT_ERROR, while a 500 gives
        // UNKNOWN.
        return httpCode == 402 ? ProxyErrorCode.PAYMENT_ERROR : ProxyErrorCode.UNKNOWN;
    }
}
