package mapping;

import accounts.AccountStorage;
import app.home.model2.AccountSource;

/**
 * Base of a kit's account mapper: the store a kit is built with (app.dashboard.KitModule keeps it),
 * which turns the account held by the homes data into the kit's own model of it
 * (app.weather.install.WeatherHomeMapper builds the weather kit's WeatherData).
 */
public abstract class BaseMapper implements AccountStorage {
    /** The mapper's kind; the weather kit's mapper passes 0. */
    public final int kind;

    public BaseMapper(int kind) {
        this.kind = kind;
    }

    public abstract Object buildWeatherData(AccountSource accountSource);

    @Override
    public Object loadAccount(AccountSource account) {
        return buildWeatherData(account);
    }
}
