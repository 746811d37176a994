package app.user;

import app.json.ObjectAdapter;
import app.parsers.HomeFieldKeys;
import forecast.json.ForecastDayDescriptionAccessor;
import forecast.json.SymbolDayAccessor;

/**
 * Parser for the data fields of the response to the update session API call.
 */
public final class UserParser extends ObjectAdapter {

    public UserParser(){
        super(UserData.class);
        // Only the id field is registered on this parser: its setter, then its getter.
        this.register(HomeFieldKeys.id, new ForecastDayDescriptionAccessor(2), new SymbolDayAccessor(2));
    }

    @Override
    public final Object onBeginParse() {
        // A new holder for every parse, so parses never share state.
        return new UserData();
    }

    @Override
    public final Object onEndParse(Object builder) {
        // The builder is already the result object and is returned as is.
        return (UserData) builder;
    }
}
