package app.labels;

/**
 * A keyed text with a name, as the shared parsers' accessors read it (NameAccessor, PayloadProperty,
 * IdentifierProperty) and write it through its Builder (NonceProperty, ConfigFieldProperty).
 */
public class Label {
    String key;
    String text;
    String name;

    public final String getKey() {
        return key;
    }

    public final String getText() {
        return text;
    }

    public final String getName() {
        return name;
    }

    /** Collects the parsed fields; it is itself a Label, so getters work while parsing. */
    public static class Builder extends Label {
        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }
    }
}
