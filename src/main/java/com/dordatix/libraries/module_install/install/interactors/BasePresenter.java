package com.dordatix.libraries.module_install.install.interactors;

/**
 * Interface to specify a presenter that receives data of an interactor.
 */
public interface BasePresenter<T> {
    /**
     * Show the data of a class that uses the BaseInteractor.
     *
     * @param data data of a class that uses the BaseInteractor
     */
    void present(T data);
}
