/*
 * Submits the password field's current text whenever the field reports an editor action, whatever
 * the action id. It returns true to mark the event as handled.
 */
package app.ui.listeners;

import android.view.KeyEvent;
import android.widget.TextView;

public final class PasswordEditorActionListener implements TextView.OnEditorActionListener {
    public final AskPasswordBlock host;

    public PasswordEditorActionListener(AskPasswordBlock askPasswordBlock) {
        this.host = askPasswordBlock;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        AskPasswordBlock block = this.host;
        // Reads the field at action time, so it sends what is typed at that moment, untrimmed.
        block.submitPassword(block.passwordField.getText().toString());
        return true;
    }
}
