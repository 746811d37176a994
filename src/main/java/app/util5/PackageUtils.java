/*
 * Checks whether at least one named package is installed.
 */
package app.util5;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Iterator;

public final class PackageUtils {
    /**
     * A null context returns false; a null package list with a non-null context throws.
     */
    public static boolean isAnyPackageInstalled(Context context, ArrayList<String> packages) {
        boolean isInstalled = false;
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            Iterator<String> it = packages.iterator();
            // Every name is checked even after a hit, because the loop never stops early.
            while (it.hasNext()) {
                String packageName = it.next();
                try {
                    pm.getPackageInfo(packageName, 0);
                    isInstalled = true;
                } catch (PackageManager.NameNotFoundException e) {
                }
            }
        }
        return isInstalled;
    }
}
