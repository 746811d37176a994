/*
 * Object adapter that reads the country-translation reply. onBeginParse starts a
 * TranslateCountryCodeDataBuilder. The single key country is registered with ListAdapter,
 * MessageAccessor and ErrorFieldAccessor. onEndParse builds the TranslateCountryCodeData.
 */
package app.timezone;

import api.error.ErrorFieldAccessor;
import api.error.MessageAccessor;
import app.json.ListAdapter;
import app.json.ObjectAdapter;

public final class TranslateCountryCodeParser extends ObjectAdapter {
    public TranslateCountryCodeParser() {
        super(TranslateCountryCodeData2.class);
        register("country", ListAdapter.instance, new MessageAccessor(3), new ErrorFieldAccessor(3));
    }

    @Override
    public final Object onBeginParse() {
        return new TranslateCountryCodeData.TranslateCountryCodeDataBuilder();
    }

    @Override
    public final Object onEndParse(Object parsed) {
        return ((TranslateCountryCodeData2.Builder) parsed).build();
    }
}
