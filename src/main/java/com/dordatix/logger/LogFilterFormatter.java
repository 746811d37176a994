/*
 * Builds regular expressions for the log filters from a class's name.
 */
package com.dordatix.logger;

@SuppressWarnings({"unchecked", "SameParameterValue"})
public final class LogFilterFormatter {

  public static String exactClass(Class clazz) {
    return clazz.getName().replace(".", "\\.");
  }

  // For a.b.C this gives a\.b\.[^.]+, which matches a.b.X but not a.b.c.X. The recursive form
  // a\.b\..* matches both.
  public static String samePackageThan(Class clazz, boolean recursively) {
    String packageName = clazz.getName();
    packageName = packageName.substring(0, packageName.lastIndexOf('.')).replace(".", "\\.");
    if (recursively) return packageName + "\\..*"; // Subpackages included
    return packageName + "\\.[^.]+";
  }
}
