package app.marketing2;

/**
 * Where the user opened a marketing message from. value is sent as the "type" of the campaign
 * seen request.
 */
public enum MarketingSource {
    PUSH("push"),
    INBOX("inbox");

    public final String value;

    MarketingSource(String value) {
        this.value = value;
    }
}
