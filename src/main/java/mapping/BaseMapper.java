package mapping;

import accounts.AccountStorage;
import app.graph.units.User;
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
        // Before routing has loaded the account there is no user yet (WrappedActionQueue tells the two
        // states apart by it): the kit's model is then built for an empty user.
        if (account.getUser() == null) {
            account = account.toBuilder().setUser(new User.Builder().build()).build();
        }
        return buildWeatherData(account);
    }
}
