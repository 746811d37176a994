/*
 * Declares the keyboard layouts for adjacency matching, each pairing a layout name with a bundled
 * resource path. The three typing layouts use SlantedKeyboardSource and the two keypads use
 * AlignedKeyboardSource.
 */
package password.strength;

import androidx.lifecycle.p0_2;

import password.matching.AlignedKeyboardSource;
import password.matching.KeyboardSource;
import password.matching.SlantedKeyboardSource;

public final class KeyboardGraphs {
  public static final KeyboardSource[] KEYBOARDS = {
      new SlantedKeyboardSource("qwerty", new p0_2("/com/nulabinc/zxcvbn/matchers/keyboards/qwerty.txt")),
      new SlantedKeyboardSource("dvorak", new p0_2("/com/nulabinc/zxcvbn/matchers/keyboards/dvorak.txt")),
      new SlantedKeyboardSource("jis", new p0_2("/com/nulabinc/zxcvbn/matchers/keyboards/jis.txt")),
      new AlignedKeyboardSource("keypad", new p0_2("/com/nulabinc/zxcvbn/matchers/keyboards/keypad.txt")),
      new AlignedKeyboardSource("mac_keypad", new p0_2("/com/nulabinc/zxcvbn/matchers/keyboards/mac_keypad.txt"))
  };
}
