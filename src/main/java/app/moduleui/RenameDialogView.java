/*
 * Custom frame that holds the rename dialog's three states: the input form, the loading indicator
 * and the error view. RenameModuleDialogFragment fills these fields after inflating, and the error
 * listener switches between them.
 */
package app.moduleui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dordatix.android.netatui.ui.dialog.DialogView;
import com.dordatix.base.kit.ui.DialogErrorView;
import com.dordatix.base.kit.ui.textinput.HomeKitNameTextInputView;

public final class RenameDialogView extends FrameLayout {
    public static final int DEFAULT_STYLE;
    public DialogView dialogView;
    /**
     * Set by the fragment and null until then; ErrorViewListener checks it before use.
     */
    public DismissListener listener;
    public DialogErrorView errorView;
    public View loadingView;
    public HomeKitNameTextInputView nameInput;

    static {
        DEFAULT_STYLE = 0;
    }

    public RenameDialogView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    // Closes the hosting dialog when the error view asks for it.
    public interface DismissListener {
        void onDismiss();
    }
}
