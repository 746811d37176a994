package app.locale;

import callbacks.ResultListener;

/**
 * Where the user's language and locale are stored on the account: LocaleSyncLoader hands it the
 * new language and locale tag with the callback that applies the change once stored.
 */
public interface LocaleStore extends ResultListener {
}
