/*
 * Finishes the block on a return-button click, reading the fragment's listener at click time. A
 * click before setListener does nothing, and a listener of any type other than
 * RemoveModuleFailedBlock fails the cast.
 */
package installer;

import android.view.View;

public final class ReturnButtonClickListener implements View.OnClickListener {
    public final RemoveModuleFailedFragment fragment;

    public ReturnButtonClickListener(RemoveModuleFailedFragment removeModuleFailedFragment) {
        this.fragment = removeModuleFailedFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RemoveModuleFailedListener listener = this.fragment.listener;
        if (listener == null) {
            return;
        }
        ((RemoveModuleFailedBlock) listener).finish();
    }
}
