/*
 * Dispatches a click on an integer kind, which decides how the target is cast. Kind 0 expects a
 * KeepConfigBlock and sends RESET_CONFIG to the Wi-Fi config presenter that owns its callback. Any
 * other kind expects a DefaultSignInView and tells its sign-in listener to cancel. A target that
 * does not match its kind fails the cast when clicked.
 */
package app.ui.listeners;

import android.view.View;

import app.wifi.setup.WifiConfigPresenter;
import app.wifi.setup.WifiConfirmListener;
import com.dordatix.base.kit.intent.sign.DefaultSignInView;
import com.dordatix.base.kit.intent.sign.SignInView;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 is the keep-config reset, every other value is sign-in
     * cancel.
     */
    public final int kind;
    public final Object target;

    public ActionClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                KeepConfigBlock block = (KeepConfigBlock) this.target;
                WifiConfirmListener confirmListener = block.callback;
                if (confirmListener != null) {
                    ((WifiConfigPresenter.ConfirmCallback) confirmListener).owner.onAction(WifiConfigPresenter.Action.RESET_CONFIG);
                    return;
                }
                return;
            default:
                DefaultSignInView signInView = (DefaultSignInView) this.target;
                SignInView.Listener listener = signInView.signListener;
                // With no listener attached, the click does nothing.
                if (listener != null) {
                    listener.onCancel();
                    return;
                }
                return;
        }
    }
}
