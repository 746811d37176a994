package app.home.model2;

/**
 * The account state the app keeps in memory and hands to every reducer: an AccountSource built
 * from the homes response and updated by the home actions.
 */
public final class AppState extends AccountSource {

    AppState(AccountSource.Builder builder) {
        super(builder);
    }

    @Override
    public AppStateBuilder toBuilder() {
        AppStateBuilder builder = new AppStateBuilder();
        builder.copyFrom(this);
        return builder;
    }

    public static class Builder extends AccountSource.Builder {
        @Override
        public AppState build() {
            return new AppState(this);
        }
    }

    public static final class AppStateBuilder extends Builder {
    }
}
