package storage;

import app.home.model2.AccountSource;

/**
 * The store a kit (app.dashboard.KitModule) keeps: it turns the account that the homes data holds
 * into the kit's own model of it (ForecastTransformer hands it to the dispatcher as the kit's state).
 */
public interface Storage {

    Object loadAccount(AccountSource account);
}
