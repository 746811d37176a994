package com.dordatix.dordatix.welcome;

import android.content.Context;
import android.content.Intent;

import com.dordatix.base.kit.intent.KitIntentHelper;
import com.dordatix.dordatix.weathermap.WeathermapActivity;

import java.util.concurrent.CopyOnWriteArraySet;

import app.welcome.injection.WelcomeFlowCallbacks;
import app.welcome.injection.WelcomeView2;

/**
 * Welcome screen actions: the welcome activity calls showProgress for the weather map button,
 * reset for sign-up and hideProgress for sign-in; the built intents go to the registered listeners.
 * One instance is shared by the application, so listeners are only held while an activity is resumed.
 */
public final class WelcomeFlowInteractor implements WelcomeFlowCallbacks {

    private final Context context;
    private final KitIntentHelper kitIntentHelper;
    private final CopyOnWriteArraySet<WelcomeView2> listeners = new CopyOnWriteArraySet<>();

    public WelcomeFlowInteractor(Context context, KitIntentHelper kitIntentHelper) {
        this.context = context.getApplicationContext();
        this.kitIntentHelper = kitIntentHelper;
    }

    /**
     * Sign-up button: opens the sign-up screen for a result.
     */
    @Override
    public void reset() {
        Intent intent = kitIntentHelper.getSignUpIntent(context);
        for (WelcomeView2 listener : listeners) {
            listener.hideError();
            listener.launchIntent(intent);
        }
    }

    @Override
    public void addListener(final WelcomeView2 listener) {
        listeners.add(listener);
    }

    /**
     * Weather map button: opens the weather map without an account.
     */
    @Override
    public void showProgress() {
        Intent intent = new Intent(context, WeathermapActivity.class);
        for (WelcomeView2 listener : listeners) {
            listener.hideError();
            listener.handleIntent(intent);
        }
    }

    @Override
    public void removeListener(final WelcomeView2 listener) {
        listeners.remove(listener);
    }

    /**
     * Sign-in button: opens the sign-in screen for a result.
     */
    @Override
    public void hideProgress() {
        Intent intent = kitIntentHelper.getSignInIntent(context);
        for (WelcomeView2 listener : listeners) {
            listener.hideError();
            listener.launchIntent(intent);
        }
    }
}
