/*
 * Opaque presenter handle passed to SignView.bind; the views shown cast it to SignInPresenter.
 */
package com.dordatix.base.kit.intent.sign;

public interface SignPresenterHandle {
}
