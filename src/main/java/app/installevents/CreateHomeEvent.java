package app.installevents;

/**
 * What the create-home step reports to the analytics (CreateHomePresenter.report): the create
 * button's request (HomeClickRouter kind 1). The event name is a guess: the code names only the
 * constant.
 */
public enum CreateHomeEvent {
    CREATE_REQUESTED("home_creation_requested");

    public final String eventName;

    CreateHomeEvent(String eventName) {
        this.eventName = eventName;
    }
}
