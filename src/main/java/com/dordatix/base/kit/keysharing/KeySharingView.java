/*
 * Contract for showing progress or an error, with callbacks for confirm, dismiss and failure
 * outcomes.
 */
package com.dordatix.base.kit.keysharing;

public interface KeySharingView {

    void hideProgress();

    void showProgress();

    void showError(String error);

    interface KeySharingCallback {
        void onConfirm();

        void onDismiss();

        void onFailure(String error);
    }
}
