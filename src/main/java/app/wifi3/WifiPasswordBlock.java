package app.wifi3;

import android.text.TextUtils;

import com.dordatix.installer.base.exception.MissingBlockViewsException;

import java.lang.reflect.InvocationTargetException;

import app.install3.SetupKeys;
import app.location.WifiNetwork;
import app.store.KeyValueStore;
import app.workflow2.WorkflowController;
import activation.ActivationStep;
import app.kit.ui.BlockPresenter;
import named.NamedFlag;

public final class WifiPasswordBlock extends ActivationStep<WifiView> {

    /**
     * True only for a non-null, non-empty string with at least one non-whitespace character; null
     * or all-blank input returns false.
     */
    public static boolean hasText(String str) {
        if (!TextUtils.isEmpty(str)) {
            for (char ch : str.toCharArray()) {
                if (!Character.isWhitespace(Character.valueOf(ch).charValue())) {
                    return true;
                }
            }
        }
        return false;
    }

    public WifiPasswordBlock() {
        addInput(SetupKeys.wifiPassword);
    }

    @Override
    public final Class<WifiView> getViewClass() {
        return WifiView.class;
    }

    @Override
    public final void onStart() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {

        super.onStart();

        getHeader().setTitle("Wi-fi password");

        // Both reads go straight to the KeyValueStore entries, so the store must be of that
        // type or the cast fails.
        final KeyValueStore keyValueStore = (KeyValueStore) ((WorkflowController) this.context).dataStore;
        final NamedFlag namedFlag = SetupKeys.selectedWifi;
        final WifiNetwork wifiNetwork = (WifiNetwork) keyValueStore.entries.get(namedFlag);
        // The hint is posted only when a network has already been selected.
        if (wifiNetwork != null) {
            PasswordHintTask runnable = new PasswordHintTask(this, wifiNetwork.ssid);
            getHeader().post(runnable);
        }

        final KeyValueStore keyValueStore2 = (KeyValueStore) ((WorkflowController) this.context).dataStore;
        final NamedFlag namedFlag2 = SetupKeys.wifiPassword;
        final String str = (String) keyValueStore2.entries.get(namedFlag2);
        // A saved password is restored only if it has visible text; a blank value leaves the field
        // untouched.
        if (hasText(str)) {
            // View updates are posted to mainThread rather than run inline.
            Runnable runnable = new Runnable() {
                @Override
                public final void run() {
                    WifiPasswordBlock.this.view.setPassword(str);
                }
            };
            getHeader().post(runnable);
        }

        view.setListener(new PasswordCallback(this));
    }

    /**
     * The install screen around the step's page (the flow's BlockPresenter under viewRegistryKey, as
     * the kit's viewManager): it shows the title and runs the page updates on the main thread.
     */
    public final BlockPresenter getHeader() {
        return requireParameter(BlockPresenter.viewRegistryKey);
    }

    /** The page's listener: the page hands the typed password (or back) to its owner step. */
    public static final class PasswordCallback implements PasswordInputListener {
        public final WifiPasswordBlock owner;

        public PasswordCallback(WifiPasswordBlock owner) {
            this.owner = owner;
        }
    }
}
