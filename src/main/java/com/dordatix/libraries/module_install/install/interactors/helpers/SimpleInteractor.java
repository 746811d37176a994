/*
 * Abstract base holding a public presenter reference typed to a SimplePresenter subtype.
 */
package com.dordatix.libraries.module_install.install.interactors.helpers;

public abstract class SimpleInteractor<T extends SimplePresenter> {
    public T presenter;
}
