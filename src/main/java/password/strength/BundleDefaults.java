/*
 * Defines a zero flag and runs a resource-bundle control lookup when the class loads.
 */
package password.strength;

import java.util.ResourceBundle;

public final class BundleDefaults {
  public static final int FLAG_NONE = 0;

  static {
    ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_DEFAULT);
  }
}
