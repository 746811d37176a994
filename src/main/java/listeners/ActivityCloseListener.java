package listeners;

import com.dordatix.android.marketingmessaging.autologin.AutoLoginDialog;
import com.dordatix.android.marketingmessaging.message.details.MessageDetailsActivity;

/**
 * The auto-login dialog's listener on the message details screen: it holds the screen, whose
 * context opens the signed-in link (AutoLoginLinkHandler) and which is closed when the dialog has
 * done its work.
 */
public final class ActivityCloseListener implements AutoLoginDialog.AutoLoginDialogListener {
    public final MessageDetailsActivity activity;

    public ActivityCloseListener(MessageDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLinkOpened() {
        activity.finish();
    }
}
