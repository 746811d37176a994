package com.dordatix.base.kit.ui.error;

/**
 * The fragment component is cast to this to inject an ErrorDialogFragment (HiltBaseFragment calls it
 * once the dialog is attached).
 */
public interface ErrorFragmentCallback {
    void onFragmentReady(ErrorDialogFragment dialog);
}
