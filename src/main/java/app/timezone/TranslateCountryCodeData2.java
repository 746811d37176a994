package app.timezone;

import java.io.Serializable;

/**
 * Abstract country value, whose builder always produces a TranslateCountryCodeData.
 */
public abstract class TranslateCountryCodeData2 implements Serializable {

    public abstract static class Builder {
        public abstract TranslateCountryCodeData build();

        public abstract TranslateCountryCodeData.TranslateCountryCodeDataBuilder country(String country);

        public Builder() {
            // Builds once with an empty country; the result is discarded.
            country(null).build();
        }
    }

    public abstract String country();
}
