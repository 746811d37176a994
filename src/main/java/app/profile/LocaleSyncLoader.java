/*
 * Request factory that compares a requested locale with the user's stored locale tag and language.
 * When they disagree, or either is missing, it asks localeStore to save the new values. The user
 * is returned unchanged at once.
 */
package app.profile;

import java.util.Locale;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.graph.units.User;
import app.locale.LocaleUtils2;
import app.consent.ConsentNavigation;
import callbacks.ResultListener;

public final class LocaleSyncLoader implements RequestFactory<User, ConsentNavigation> {

    /**
     * Must be set before create is called.
     */
    public ResultListener localeStore;

    @Override
    public LoadResult<User> create(ModelDispatcher dispatcher, final User user, final ConsentNavigation request, final TrackedValue responseHandler) {
        final Locale newLocale = LocaleUtils2.INSTANCE.withoutExtensions(request.locale);
        final String localeTag = user.getLocaleTag();
        final String language = user.getLanguage();
        final Locale userLocale = localeTag != null ? Locale.forLanguageTag(localeTag) : null;
        if (userLocale == null || language == null || !userLocale.equals(newLocale) || !newLocale.getLanguage().equals(new Locale(language).getLanguage())) {
            String newLanguage = newLocale.getLanguage();
            String newLocaleTag = newLocale.toString();
            // Example: stored tag "en-US" and language "en" match request en_US, so nothing is
            // sent. Request fr_FR sends "fr" and "fr_FR", because Locale.toString uses
            // underscores. This acquire is paired with a release in ModificationCallback.
            responseHandler.getCallbacks().acquire();
            localeStore.onData(newLanguage, newLocaleTag, new ModificationCallback(dispatcher, newLocaleTag, newLanguage, responseHandler));
        }

        return new LoadResult<>(user);
    }
}
