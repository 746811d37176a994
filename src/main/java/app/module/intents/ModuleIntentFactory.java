package app.module.intents;

import android.content.Context;
import android.content.Intent;

import com.dordatix.base.kit.webview.WebViewConfig;
import com.dordatix.base.kit.webview.WebviewActivity;

import app.sync.ModuleType;
import app.sync.SyncState;

import java.util.ArrayList;

/**
 * Creates module type specific intents for the management or the configuration of a module.
 */
public final class ModuleIntentFactory {

   public final String packageName;

   public ModuleIntentFactory(Context context) {
      // The application context's package, so the intents built here resolve only to components of
      // this app.
      packageName = context.getApplicationContext().getPackageName();
   }

   /**
    * Create an intent to the webview activity.
    *
    * @return the intent
    */
   public static Intent createWebViewIntent(Context context, String url, String title) {
      WebViewConfig config = new WebViewConfig(
              url, title, null, new ArrayList<>(), false, true);
      return WebviewActivity.createIntent(context, config);
   }

   /**
    * Create a configuration intent from the module's data.
    *
    * @param module the module from which to create the configuration intent
    * @return the intent
    *
    * @throws IllegalArgumentException if the module type is unknown.
    */
   public final Intent createConfigurationIntent(SyncState module) {
      // priority() supplies the module type for the action and extras.
      ModuleType type = module.priority();
      if (type == ModuleType.Unknown) {
         throw new IllegalArgumentException("error, please check arguments: " + module);
      }

      Intent intent = new Intent();

      intent.setPackage(packageName);
      // The action suffix is the type's string form, while createManageIntent uses type.value.
      intent.setAction("com.dordatix.kit.ACTION_CONFIGURATION_" + type);

      intent.putExtra("com.dordatix.kit.EXTRA_MODULE_ID", module.deviceId());
      intent.putExtra("com.dordatix.kit.EXTRA_MODULE_TYPE", type.value);
      // EXTRA_HOME_ID carries deviceName() and EXTRA_MODULE_ID carries deviceId(), the same as in
      // createManageIntent.
      intent.putExtra("com.dordatix.kit.EXTRA_HOME_ID", module.deviceName());
      // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a non-activity context. The manage
      // intent does not set it.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

      return intent;
   }

   /**
    * Create a management intent from the module's data.
    *
    * @param module the module from which to create the manage intent
    * @return the intent
    *
    * @throws IllegalArgumentException if the module type is null or unknown.
    */
   public final Intent createManageIntent(SyncState module) {

      String homeId = module.deviceName();
      String moduleId = module.deviceId();
      ModuleType moduleType = module.priority();

      // Null and Unknown types are rejected before any intent is built.
      if (moduleType == null || moduleType == ModuleType.Unknown) {
         throw new IllegalArgumentException("Can't manage a module with such a type: " + moduleType);
      }

      Intent intent = new Intent();
      intent.setPackage(packageName);
      String mt = moduleType.value;
      // The same type value is used for the action suffix and for EXTRA_MODULE_TYPE.
      intent.setAction("com.dordatix.kit.ACTION_MANAGE_" + mt);
      intent.putExtra("com.dordatix.kit.EXTRA_MODULE_ID", moduleId);
      intent.putExtra("com.dordatix.kit.EXTRA_MODULE_TYPE", mt);
      intent.putExtra("com.dordatix.kit.EXTRA_HOME_ID", homeId);

      return intent;
   }
}
