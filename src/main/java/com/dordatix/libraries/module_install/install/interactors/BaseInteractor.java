package com.dordatix.libraries.module_install.install.interactors;

/**
 * Interface to specify an interactor that provides installation actions.
 * Its results are delivered to a {@link BasePresenter}.
 */
public interface BaseInteractor<T> {
    /**
     * Start the task of this interactor.
     */
    void start();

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
    void stop();

    /**
     * Set a Presenter that will receive the result of the BaseInteractor.
     */
    void setPresenter(BasePresenter<T> presenter);
}
