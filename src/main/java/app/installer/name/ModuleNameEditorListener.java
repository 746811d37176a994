/*
 * Sends any editor action on the module name field to the owning fragment's submitName.
 */
package app.installer.name;

import android.view.KeyEvent;
import android.widget.TextView;

public final class ModuleNameEditorListener implements TextView.OnEditorActionListener {
    public final ModuleNameFragment owner;

    public ModuleNameEditorListener(ModuleNameFragment owner) {
        this.owner = owner;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Every action id submits, not just done; returning true marks the event as consumed.
        this.owner.submitName();
        return true;
    }
}
