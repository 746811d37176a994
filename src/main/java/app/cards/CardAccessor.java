package app.cards;

import app.home.model2.AccountSource;
import app.observable.StateNotifier;

/**
 * Reducer of the account state to its user: app.di.StorageModule links the user notifier
 * (app.events2.LocationAction) under the account notifier with it.
 */
public final class CardAccessor implements StateNotifier.Reducer {
    public final int kind;

    public CardAccessor(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object reduce(Object object) {
        return ((AccountSource) object).getUser();
    }
}
