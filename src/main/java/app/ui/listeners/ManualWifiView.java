/*
 * Holds the manual SSID entry form inside a dialog. Its button and field are assigned by the code
 * that inflates the dialog layout into it, and the select callback is stored for later use.
 */
package app.ui.listeners;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public final class ManualWifiView extends LinearLayout {
    public Button okButton;
    public EditText ssidField;
    public OnSelectCallback selectCallback;

    /**
     * Declares no methods; implementations such as WifiSelectCallback only carry state.
     */
    public interface OnSelectCallback {
    }

    public ManualWifiView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public void setOnSelectCallback(OnSelectCallback onSelectCallback) {
        this.selectCallback = onSelectCallback;
    }
}
