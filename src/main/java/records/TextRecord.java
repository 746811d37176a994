package records;

/**
 * A record with one text (a device's "name", as app.parsers.DeviceInfoParser reads it through
 * forecast.json.PollutantTypeAccessor(1) and PollutantAqiAccessor(1)).
 */
public class TextRecord {
    String text;

    public final String text() {
        return text;
    }

    /** Collects the text; it is itself a TextRecord, so the getter works while parsing. */
    public static class Builder extends TextRecord {
        public Builder text(String text) {
            this.text = text;
            return this;
        }
    }
}
