/*
 * Static helpers: one wraps a component provider in Dagger's DoubleCheck so that its value is
 * built at most once, and the other appends an exception's text to a prefix.
 */
package app.marketing2;

import java.io.IOException;

import app.di2.AppComponent;

public final class MessagingHelpers {
    public static javax.inject.Provider scopedFactory(AppComponent component, int id) {
        return dagger.internal.DoubleCheck.provider(new AppComponent.ComponentProvider<>(component, id));
    }

    public static String errorMessage(String prefix, IOException e){
        return new StringBuilder(prefix).append(e).toString();
    }
}
