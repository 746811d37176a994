package com.dordatix.libraries.module_install.install.interactors.helpers;

/**
 * The presenter a SimpleInteractor reports to (its public presenter field); each interactor's
 * presenter interface extends it with its own callbacks.
 */
public interface SimplePresenter {
}
