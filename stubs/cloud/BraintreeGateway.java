/*
 * Stand-in for the Braintree gateway and the PayPal approval page (not the real services): the part
 * of the payment stand-in that the served Braintree client library talks to. CloudServer's payment
 * backend hands out its client tokens; a token names this gateway's configuration URL, which is the
 * setting pointing the library at this machine. Served over plain HTTP on a loopback port of its
 * own (the library pins its own CAs for https). It keeps its own state: the authorization
 * fingerprints it issued, the payment resources created with them, which of them the payer approved
 * or cancelled at the approval page, and the nonces that approved resources were turned into; the
 * order endpoint redeems a nonce once. Whether an order is paid stays CloudState.acceptPayments.
 */
package cloud;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

final class BraintreeGateway {

    private final CloudState state;
    private final String merchantId;
    private final Set<String> fingerprints = new HashSet<>();
    /** payment resource token (the approval page's "token") -> the resource and what the payer did with it. */
    private final Map<String, JsonObject> resources = new HashMap<>();
    /** nonce -> the approved resource it stands for, until an order redeems it. */
    private final Map<String, JsonObject> nonces = new HashMap<>();
    /** CloudServer's handler: it parses each request and writes the reply of {@link #route}. */
    private final HttpHandler handler;
    private HttpServer server;

    BraintreeGateway(CloudState state, HttpHandler handler) {
        this.state = state;
        this.handler = handler;
        this.merchantId = "m" + state.randomHex(6);
    }

    /** A client token (base64 JSON) naming this gateway. */
    String clientToken() {
        synchronized (state) {
            String fingerprint = state.randomHex(16);
            fingerprints.add(fingerprint);
            JsonObject token = new JsonObject();
            token.addProperty("version", 2);
            token.addProperty("authorizationFingerprint", fingerprint);
            token.addProperty("configUrl", clientApiUrl() + "/v1/configuration");
            return Base64.getEncoder().encodeToString(token.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The approved resource a nonce stands for (amount, currency, payer), once; null for an unknown or used one. */
    JsonObject redeem(String nonce) {
        synchronized (state) {
            return nonce == null ? null : nonces.remove(nonce);
        }
    }

    /** Its own lock, taken after the state's (never before), so CloudServer.stop may call it at any time. */
    synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The gateway's base URL; starts its listener on the first call. */
    private synchronized String base() {
        try {
            if (server == null) {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                server.createContext("/", handler);
                server.start();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private String clientApiUrl() {
        return base() + "/merchants/" + merchantId + "/client_api";
    }

    /** A request to the gateway's listener (CloudServer parses it and writes the reply, under the state's lock). */
    CloudServer.Reply route(CloudServer.Req req) {
        String api = "/merchants/" + merchantId + "/client_api/v1/";
        String token = req.str("token");
        if (req.path.equals("/checkoutnow") && resources.containsKey(token) && "created".equals(str(resources.get(token), "status"))) {
            // the approval page, answered once: the payer approves (with the e-mail signed in) or cancels,
            // and the browser is sent back to the app's return URL for that answer
            JsonObject resource = resources.get(token);
            boolean cancel = req.params.has("cancel");
            resource.addProperty("status", cancel ? "cancelled" : "approved");
            if (!cancel) {
                resource.addProperty("payerId", "P" + state.randomHex(6).toUpperCase());
                resource.addProperty("email", req.str("email"));
            }
            return CloudServer.Reply.redirect(resource.get(cancel ? "cancel_url" : "return_url").getAsString() + "?token=" + token
                    + (cancel ? "" : "&PayerID=" + resource.get("payerId").getAsString()));
        }
        if (!req.path.startsWith(api)) {
            return error(404, "Not found: " + req.path);
        }
        if (!fingerprints.contains(req.str("authorizationFingerprint"))) {
            return error(401, "Invalid authorization fingerprint");
        }
        JsonObject out = new JsonObject();
        if (req.path.equals(api + "configuration")) {
            JsonObject paypal = new JsonObject();
            paypal.addProperty("displayName", "Payment stand-in");
            paypal.addProperty("environment", "offline");
            out.addProperty("clientApiUrl", clientApiUrl());
            out.addProperty("environment", "development");
            out.addProperty("merchantId", merchantId);
            out.addProperty("paypalEnabled", true);
            out.add("paypal", paypal);
            return CloudServer.Reply.json(200, out);
        }
        if (req.path.equals(api + "paypal_hermes/create_payment_resource")) {
            if (req.str("amount") == null || req.str("return_url") == null || req.str("cancel_url") == null) {
                return error(422, "amount, return_url and cancel_url are required");
            }
            String resourceToken = "EC-" + state.randomHex(8).toUpperCase();
            JsonObject resource = new JsonObject();
            for (String key : new String[]{"amount", "currency_iso_code", "intent", "return_url", "cancel_url"}) {
                resource.addProperty(key, req.str(key));
            }
            resource.addProperty("status", "created");
            resources.put(resourceToken, resource);
            JsonObject redirect = new JsonObject();
            redirect.addProperty("redirectUrl", base() + "/checkoutnow?token=" + resourceToken);
            out.add("paymentResource", redirect);
            return CloudServer.Reply.json(200, out);
        }
        if (req.path.equals(api + "payment_methods/paypal_accounts")) {
            // the browser's return URL names the resource; only an approved one becomes a nonce, once
            JsonObject account = req.obj("paypalAccount") != null ? req.obj("paypalAccount") : new JsonObject();
            JsonObject response = account.has("response") ? account.getAsJsonObject("response") : new JsonObject();
            String webUrl = str(response, "webURL");
            JsonObject returned = new JsonObject();
            if (webUrl != null && URI.create(webUrl).getRawQuery() != null) {
                CloudServer.parseForm(URI.create(webUrl).getRawQuery(), returned);
            }
            String approved = str(returned, "token");
            JsonObject resource = resources.get(approved);
            if (resource == null || !"approved".equals(str(resource, "status"))) {
                return error(422, "Payment resource not approved: " + approved);
            }
            resource.addProperty("status", "tokenized");
            String nonce = state.randomHex(16);
            nonces.put(nonce, resource.deepCopy());
            JsonObject payer = new JsonObject();
            payer.addProperty("email", str(resource, "email"));
            payer.addProperty("payerId", str(resource, "payerId"));
            JsonObject details = new JsonObject();
            details.addProperty("email", str(resource, "email"));
            details.addProperty("correlationId", str(account, "correlationId"));
            details.add("payerInfo", payer);
            JsonObject paid = new JsonObject();
            paid.addProperty("nonce", nonce);
            paid.addProperty("type", "PayPalAccount");
            paid.addProperty("description", "PayPal");
            paid.add("details", details);
            JsonArray accounts = new JsonArray();
            accounts.add(paid);
            out.add("paypalAccounts", accounts);
            return CloudServer.Reply.json(201, out);
        }
        return error(404, "Not found: " + req.path);
    }

    private static CloudServer.Reply error(int status, String message) {
        JsonObject err = new JsonObject();
        err.addProperty("message", message);
        JsonObject out = new JsonObject();
        out.add("error", err);
        return CloudServer.Reply.json(status, out);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
