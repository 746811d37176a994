/*
 * Wraps the PayloadTypeAdapter that EmbeddedJsonPushHandler uses to parse each push.
 */
package app.tortarix;

public final class ParserHolder {

    public final PayloadTypeAdapter parser;

    public ParserHolder(PayloadTypeAdapter parser) {
        this.parser = parser;
    }
}
