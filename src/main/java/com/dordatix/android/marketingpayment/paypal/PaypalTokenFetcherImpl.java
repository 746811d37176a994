/*
 * Fetches a PayPal client token over HTTP and reports it through PaypalTokenFetcher.Callback. The
 * request URL depends on the stage read from runtime configuration on each call, and the response
 * body is passed back as the token string.
 */
package com.dordatix.android.marketingpayment.paypal;

import android.content.Context;

import com.dordatix.android.marketingpayment.MarketingPaymentConfigContainer;
import com.dordatix.android.marketingpayment.Stage;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import net.jalvovia.HttpClient;
import net.jalvovia.ResponseCallback;

import app.config3.RuntimeConfigVisitor;

public class PaypalTokenFetcherImpl implements PaypalTokenFetcher {
    private final Context context;
    private final HttpClient httpClient;
    private final RuntimeConfigVisitor runtimeConfig;

    public PaypalTokenFetcherImpl(Context context,
                                  HttpClient httpClient,
                                  RuntimeConfigVisitor runtimeConfig) {
        this.context = context;
        this.httpClient = httpClient;
        this.runtimeConfig = runtimeConfig;
    }

    @Override
    public void fetchPaypalToken(String locale, Callback callback) {
        Stage stage = runtimeConfig.readValue(MarketingPaymentConfigContainer.STAGE);
        // The URL is a plain concatenation of the stage's base URL, the client-token path resource
        // and the locale, such as base + path + "en_US". No separator or encoding is added here.
        String url = context.getString(stage.getBaseUrl())
                + context.getString(R.string.mp_paypal_get_client_token)
                + locale;
        httpClient.getData(url, new HashMap<>(), new ResponseCallback() {
            @Override
            public void onSuccess(int statusCode, Map<String, String> headers, byte[] response) {
                // Only a 200 response produces a token, and its body is decoded with the
                // platform's default charset.
                if (statusCode == 200) {
                    String token = new String(response, Charset.defaultCharset());
                    callback.onSuccess(token);
                }
            }

            @Override
            public boolean onFailure(int statusCode, Map<String, String> headers, byte[] response, Throwable throwable, boolean retry) {
                // A failure without a throwable reports an empty message rather than null.
                callback.onError(throwable!=null ? throwable.getMessage() : "");
                return false;
            }
        });
    }
}
