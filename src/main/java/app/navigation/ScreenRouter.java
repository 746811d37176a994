/*
 * Starts named screens with five string arguments, a parameter map and a result listener, and
 * registers navigation and exit listeners. ResultListener receives either a delivered result or an
 * error, which it reports as handled or not.
 */
package app.navigation;

import api.error.ApiError;

import app.validation.ExitListener;
import app.validation.NavigationListener;

import com.google.common.collect.ImmutableMap;

public interface ScreenRouter {

    public interface ResultListener<T> {
        boolean handleResult(ApiError apiError, boolean flag);

        void deliver(T result);
    }

    void launch(String first, String second, String third, String fourth, String fifth, ImmutableMap parameters, ResultListener signUpCallback);

    void registerListener(String name, NavigationListener navigationListener);

    void setExitListener(ExitListener exitListener);
}
