/*
 * Takes a character sequence and returns its result as a raw ArrayList.
 */
package password.strength;

import java.util.ArrayList;

public interface Segmenter {
  ArrayList split(CharSequence target);
}
