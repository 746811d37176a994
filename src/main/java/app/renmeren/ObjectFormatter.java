/*
 * Appends any object to a StringBuilder as log text, spelling out array contents where a plain
 * toString would not; primitive arrays print as bracketed lists and object arrays recurse, sharing
 * one seenObjects map across the recursion.
 */
package app.renmeren;

import org.slf4j.helpers.Util;

import java.util.HashMap;

public final class ObjectFormatter {

  /**
   * seenObjects serves only as a set of arrays being printed; arrays hash and compare by identity,
   * so two arrays with equal contents are still separate entries.
   */
  public static void appendValue(StringBuilder sb, Object o, HashMap seenObjects) {
    if (o == null) {
      sb.append("null");
    } else if (!o.getClass().isArray()) {
      try {
        // A throwing toString is reported through SLF4J and replaced by a placeholder, so the rest
        // of the message is still built.
        sb.append(o.toString());
      } catch (Throwable t) {
        Util.report("SLF4J: Failed toString() invocation on an object of type [" + o.getClass().getName() + "]", t);
        sb.append("[FAILED toString()]");
      }

    } else if (o instanceof boolean[]) {
      // Each primitive branch prints, for example, int[]{1, 2, 3} as [1, 2, 3] and an empty array
      // as []; the index test skips the comma after the last element.
      boolean[] targetArray = (boolean[]) o;

      sb.append('[');
      for (int i = 0; i < targetArray.length; i++) {
        sb.append(targetArray[i]);
        if (i != targetArray.length - 1)
          sb.append(", ");
      }
      sb.append(']');
    } else if (o instanceof byte[]) {
      byte[] targetArray = (byte[]) o;
      sb.append('[');
      for (int i = 0; i < targetArray.length; i++) {
        sb.append(targetArray[i]);
        if (i != targetArray.length - 1)
          sb.append(", ");
      }
      sb.append(']');
    } else if (o instanceof char[]) {
      char[] targetArray = (char[]) o;
      sb.append('[');
      for (int i = 0; i < targetArray.length; i++) {
        sb.append(targetArray[i]);
        if (i != targetArray.length - 1)
          sb.append(", ");
      }
      sb.append(']');
    } else if (o instanceof short[]) {
      short[] targetArray = (short[]) o;
      sb.append('[');
      for (int i = 0; i < targetArray.length; i++) {
        sb.append(targetArray[i]);
        if (i != targetArray.length - 1)
          sb.append(", ");
      }
      sb.append(']');
    } else if (o instanceof int[]) {
      int[] targetArray = (int[]) o;
      sb.append('[');
      for (int i = 0; i < targetArray.length; i++) {
        sb.append(targetArray[i]);
        if (i != targetArray.length - 1)
          sb.append(", ");
      }
      sb.append(']');
    } else if (o instanceof long[]) {
      long[] targetArray = (long[]) o;
      sb.append('[');
      for (int i = 0; i < targetArray.length; i++) {
        sb.append(targetArray[i]);
        if (i != targetArray.length - 1)
          sb.append(", ");
      }
      sb.append(']');
    } else if (o instanceof float[]) {
      float[] targetArray = (float[]) o;
      sb.append('[');
      for (int i = 0; i < targetArray.length; i++) {
        sb.append(targetArray[i]);
        if (i != targetArray.length - 1)
          sb.append(", ");
      }
      sb.append(']');
    } else if (o instanceof double[]) {
      double[] targetArray = (double[]) o;
      sb.append('[');
      for (int i = 0; i < targetArray.length; i++) {
        sb.append(targetArray[i]);
        if (i != targetArray.length - 1)
          sb.append(", ");
      }
      sb.append(']');
    } else {
      // Any array not matched above is an object array, including arrays of arrays such as
      // int[][], whose elements recurse into the primitive branches.
      Object[] targetArray = (Object[]) o;
      sb.append('[');
      // guards against arrays that contain themselves
      if (!seenObjects.containsKey(targetArray)) {
        seenObjects.put(targetArray, null);
        final int len = targetArray.length;
        for (int i = 0; i < len; i++) {
          appendValue(sb, targetArray[i], seenObjects);
          if (i != len - 1)
            sb.append(", ");
        }
        // Removing after the loop limits the guard to the current nesting path, so one array
        // listed twice side by side prints in full, while a cycle such as a = {1, a} prints [1,
        // [...]].
        seenObjects.remove(targetArray);
      } else {
        sb.append("...");
      }
      sb.append(']');
    }
  }
}
