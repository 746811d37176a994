/*
 * Stand-in for the card payment provider's API hosts (not the real service), served by CloudServer under
 * /stripe/<host>/<path>, where the test host routes the provider library's connections. api.stripe.com
 * POST /v1/payment_methods checks a card (Luhn, expiry, CVC) and stores the payment method in CloudState (the
 * order endpoint accepts only a stored one); a refused card answers the provider's error envelope. m.stripe.com/6
 * (fraud detection) answers fresh device ids; the analytics hosts (q., r.stripe.com) are accepted and ignored.
 */
package cloud;

import java.time.YearMonth;
import java.time.ZoneOffset;

import com.google.gson.JsonObject;

final class StripeApi {

    private StripeApi() {
    }

    /** path: host and path of the provider's URL, e.g. "api.stripe.com/v1/payment_methods". */
    static CloudServer.Reply route(CloudState state, CloudServer.Req req, String path) {
        if (path.startsWith("q.stripe.com") || path.startsWith("r.stripe.com")) {
            return CloudServer.Reply.json(200, new JsonObject());
        }
        if (path.equals("m.stripe.com/6")) {
            JsonObject ids = new JsonObject();
            ids.addProperty("guid", state.randomHex(16));
            ids.addProperty("muid", state.randomHex(16));
            ids.addProperty("sid", state.randomHex(16));
            return CloudServer.Reply.json(200, ids);
        }
        // Only an authorization of the form "Bearer pk_…" gets past this check. The provider's API
        // also accepts secret keys (sk_) for this request, but this stub answers them with 401.
        if (!req.headers.getOrDefault("authorization", "").startsWith("Bearer pk_")) {
            return error(401, "invalid_request_error", null, "Invalid API key provided", null);
        }
        if (path.equals("api.stripe.com/v1/payment_methods") && "POST".equals(req.method)) {
            return createCard(state, req);
        }
        return error(404, "invalid_request_error", null, "Unrecognized request URL: " + path, null);
    }

    private static CloudServer.Reply createCard(CloudState state, CloudServer.Req req) {
        // Only card payment methods are accepted here. The provider's endpoint also creates
        // payment methods of other types.
        if (!"card".equals(req.str("type"))) {
            return error(400, "invalid_request_error", "parameter_invalid_string", "Only card payment methods", "type");
        }
        String number = String.valueOf(req.str("card[number]")).replace(" ", "");
        if (!number.matches("\\d{12,19}") || !luhn(number)) {
            return error(402, "card_error", "incorrect_number", "Your card number is incorrect.", "card[number]");
        }
        String month = String.valueOf(req.str("card[exp_month]"));
        String year = String.valueOf(req.str("card[exp_year]"));
        if (!month.matches("\\d{1,2}") || Integer.parseInt(month) < 1 || Integer.parseInt(month) > 12) {
            return error(402, "card_error", "invalid_expiry_month", "Your card's expiration month is invalid.", "card[exp_month]");
        }
        int fullYear = year.matches("\\d{2}") ? 2000 + Integer.parseInt(year) : year.matches("\\d{4}") ? Integer.parseInt(year) : -1;
        if (fullYear < 0 || YearMonth.of(fullYear, Integer.parseInt(month)).isBefore(YearMonth.now(ZoneOffset.UTC))) {
            return error(402, "card_error", "invalid_expiry_year", "Your card's expiration year is invalid.", "card[exp_year]");
        }
        String cvc = req.str("card[cvc]");
        if (cvc != null && !cvc.matches("\\d{3,4}")) {
            return error(402, "card_error", "invalid_cvc", "Your card's security code is invalid.", "card[cvc]");
        }
        JsonObject card = new JsonObject();
        card.addProperty("brand", number.startsWith("4") ? "visa" : number.matches("5[1-5].*|2[2-7].*") ? "mastercard"
                : number.matches("3[47].*") ? "amex" : "unknown");
        card.addProperty("last4", number.substring(number.length() - 4));
        card.addProperty("exp_month", Integer.parseInt(month));
        card.addProperty("exp_year", fullYear);
        JsonObject billing = new JsonObject();
        for (String field : new String[] {"email", "name", "phone"}) {
            billing.addProperty(field, req.str("billing_details[" + field + "]"));
        }
        JsonObject method = new JsonObject();
        method.addProperty("id", "pm_" + state.randomHex(12));
        method.addProperty("object", "payment_method");
        method.addProperty("type", "card");
        method.addProperty("created", state.now());
        // livemode is always false in this stub, whatever key is used. The provider sets it by
        // whether the key is a live or a test key.
        method.addProperty("livemode", false);
        method.add("billing_details", billing);
        method.add("card", card);
        state.paymentMethods.put(method.get("id").getAsString(), method);
        return CloudServer.Reply.json(200, method);
    }

    private static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            sum += i % 2 == 0 ? d : d * 2 > 9 ? d * 2 - 9 : d * 2;
        }
        return sum % 10 == 0;
    }

    private static CloudServer.Reply error(int http, String type, String code, String message, String param) {
        JsonObject error = new JsonObject();
        error.addProperty("type", type);
        error.addProperty("code", code);
        error.addProperty("message", message);
        error.addProperty("param", param);
        JsonObject envelope = new JsonObject();
        envelope.add("error", error);
        return CloudServer.Reply.json(http, envelope);
    }
}
