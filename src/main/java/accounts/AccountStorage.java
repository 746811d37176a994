package accounts;

import storage.Storage;

/**
 * The account store a kit is built with (app.dashboard.KitModule keeps it as its store).
 */
public interface AccountStorage extends Storage {
}
