/*
 * Reads the accent color of the given context's theme.
 */
package com.dordatix.android.kit.weather.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.TypedValue;

import com.dordatix.android.kit.weather.R;

public final class ColorUtils {

  public static int getAccentColor(Context context) {
    int colorAttr = R.attr.colorAccent;
    TypedValue outValue = new TypedValue();

    // From Lollipop on, the library's attribute id is resolved directly; before that, the id is
    // looked up by name in the app's own package and resolved from there.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Resources.Theme theme = context.getTheme();
      theme.resolveAttribute(colorAttr, outValue, true);
    } else {
      String colorKey = "colorAccent";
      String colorDef = "attr";

      int resourceId = context.getResources().getIdentifier(colorKey, colorDef,
          context.getPackageName());

      Resources.Theme theme = context.getTheme();
      theme.resolveAttribute(resourceId, outValue, true);
    }

    // Because resolveRefs is true, data holds the final value and not a reference to it.
    return outValue.data;
  }
}
