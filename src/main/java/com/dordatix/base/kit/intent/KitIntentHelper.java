package com.dordatix.base.kit.intent;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dordatix.base.kit.intent.sign.SignActivity;
import com.dordatix.base.kit.webview.WebViewConfig;
import com.dordatix.base.kit.webview.WebviewActivity;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.module.ModuleType;

/**
 * An Intent helper class.
 */
public final class KitIntentHelper {

    // Intent actions
    public static final String ACTION_START_WEBVIEW = "com.dordatix.kit.ACTION_WEBVIEW";

    /**
     * This intent action tells Base app to launch a module management screen. The format of the action is : <br/>
     * com.dordatix.kit.ACTION_MANAGE_<ModuleType.value()>
     */
    public static final String ACTION_MODULE_MANAGEMENT = "com.dordatix.kit.ACTION_MANAGE_";

    /**
     * This intent action tells Base app to launch a module installation screen. The format of the action is : <br/>
     * com.dordatix.kit.ACTION_INSTALL_<ModuleType.value()>
     */
    public static final String ACTION_MODULE_INSTALLATION = "com.dordatix.kit.ACTION_INSTALL_";

    /**
     * This intent action tells Base app to launch a Wifi configuration screen. The format of the action is : <br/>
     * com.dordatix.kit.ACTION_CONFIGURE_WIFI_<ModuleType.value()>
     */
    public static final String ACTION_CONFIGURE_WIFI = "com.dordatix.kit.ACTION_CONFIGURE_WIFI_";

    // Intent extra
    public static final String EXTRA_WEBVIEW_TITLE = "com.dordatix.kit.EXTRA_WEBVIEW_TITLE";
    public static final String EXTRA_WEBVIEW_URL   = "com.dordatix.kit.EXTRA_WEBVIEW_URL";

    /**
     * Resolved once from the application context so every intent built here targets this app's own
     * package.
     */
    private final String packageName;

    public KitIntentHelper(@NonNull final Context context) {
        packageName = context.getApplicationContext().getPackageName();
    }

    /**
     * This methods creates an intent to request Base app to display a management screen of the given module.
     * @param module the module to manage
     * @return the built intent
     */
    public final Intent getManageModuleIntent(@NonNull final Module module) {
        // A null or Unknown type cannot form a valid action suffix, so it is rejected before
        // anything is built.
        final ModuleType type = module.type();
        if (type == null || type == ModuleType.Unknown) {
            throw new IllegalArgumentException("Can't manage a module with such a type: " + type);
        }

        final Intent intent = new Intent();
        // setPackage limits resolution to this package, so only components of this app can receive
        // the intent.
        intent.setPackage(packageName);
        // For example, a type whose value() is "NAX" gives the action
        // com.dordatix.kit.ACTION_MANAGE_NAX.
        intent.setAction(ACTION_MODULE_MANAGEMENT + type.value());
        // The extra keys are literal strings; the receiving screen must read exactly these names.
        intent.putExtra("com.dordatix.kit.EXTRA_MODULE_ID", module.id());
        intent.putExtra("com.dordatix.kit.EXTRA_MODULE_TYPE", type.value());
        intent.putExtra("com.dordatix.kit.EXTRA_HOME_ID", module.homeId());

        return intent;
    }

    /**
     * This methods creates an intent to request Base app to display an installation screen of the given module type.
     * @param moduleType the type of module that is to be installed
     * @return the built intent
     */
    public final Intent getInstallModuleIntent(@NonNull final ModuleType moduleType) {
        if (moduleType == ModuleType.Unknown) {
            throw new IllegalArgumentException("Can't install such a module type: " + moduleType);
        }

        final Intent intent = new Intent();
        intent.setPackage(packageName);
        // The action is ACTION_MODULE_INSTALLATION followed by the type value; no extras are
        // attached.
        intent.setAction(ACTION_MODULE_INSTALLATION + moduleType.value());

        return intent;
    }

    /**
     * This methods creates an intent to request Base app to display a wifi configuration screen of the given module type.
     * @param moduleType the type of module that is to be connected to a wifi network
     * @return the built intent
     */
    public final Intent getConfigureWifiIntent(@NonNull final ModuleType moduleType) {
        if (moduleType == ModuleType.Unknown) {
            throw new IllegalArgumentException("Can't install such a module type: " + moduleType);
        }

        final Intent intent = new Intent();
        intent.setPackage(packageName);
        // The action is ACTION_CONFIGURE_WIFI followed by the type value; no extras are attached.
        intent.setAction(ACTION_CONFIGURE_WIFI + moduleType.value());

        return intent;
    }

    /**
     * This methods creates an intent to request Base app to sign in.
     * @param context Android context.
     * @return the built intent.
     */
    public final Intent getSignInIntent(@NonNull final Context context) {
        final Intent intent = SignActivity.startActivityForSignIn(context);
        // The package is set after SignActivity has built the intent, so it replaces whatever
        // package that intent carried.
        intent.setPackage(packageName);

        return intent;
    }

    /**
     * This methods creates an intent to request Base app to sign up.
     * @param context Android context.
     * @return the built intent.
     */
    public final Intent getSignUpIntent(@NonNull final Context context) {
        final Intent intent = SignActivity.startActivityForSignUp(context);
        intent.setPackage(packageName);

        return intent;
    }

    /**
     * This methods creates an intent to request Base app to display a webview
     * @param title the webview title.
     * @param url the webview url.
     * @return the built intent.
     */
    public final Intent getWebviewIntent(@NonNull final Context context, @Nullable final String title, @NonNull final String url) {
        // The title may be null; it is wrapped in a WebViewConfig together with the url.
        return getWebviewIntent(context, new WebViewConfig.Builder(url, title).build());
    }

    /**
     * This methods creates an intent to request Base app to display a webview
     * @param config the webview configuration.
     * @return the built intent.
     */
    public final Intent getWebviewIntent(@NonNull final Context context, @NonNull final WebViewConfig config) {
        return WebviewActivity.createIntent(context, config);
    }

        /**
     * Checks if the intent action if a manage module one.
     * @param intent the intent to check
     * @return true if the intent is a module management intent, false if not.
     */
    static boolean isManageModuleIntent(@NonNull final Intent intent) {
        // Matches any action that starts with the management prefix, whatever module type follows
        // it.
        return intent.getAction().startsWith(ACTION_MODULE_MANAGEMENT);
    }
}
