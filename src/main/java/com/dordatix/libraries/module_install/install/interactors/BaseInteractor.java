package com.dordatix.libraries.module_install.install.interactors;

/**
 * Interface to specify an interactor that provides installation actions.
 * Its results are delivered to a {@link BasePresenter}.
 */
public interface BaseInteractor<T> {
    /**
     * Start the task of this interactor.
     */
    default void start() {
    }

    /**
     * The legacy dashboard's name of start(): its views and adapters ask their interactor to load
     * (start its task) when shown or refreshed.
     */
    default void load() {
        start();
    }

    /**
     * Stop the task of this interactor.
     */
    default void stop() {
        onStop();
    }

    /**
     * Lifecycle hooks of the install interactors (module_install v2: their task starts when they
     * are built, so start()/stop() are theirs to give only if they have more to do): the screen
     * holding the interactor stops / is destroyed (onStop, onDestroy), or lets it go (detach:
     * stop listening; release: free what it holds).
     */
    default void onStop() {
    }

    default void onDestroy() {
    }

    default void detach() {
    }

    default void release() {
    }

    /**
     * Set a Presenter that will receive the result of the BaseInteractor.
     */
    void setPresenter(BasePresenter<T> presenter);
}
