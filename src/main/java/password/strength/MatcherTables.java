/*
 * Holds the dictionary and keyboard tables by name for the entropy cost helper; the constructor
 * stores the given maps without copying them.
 */
package password.strength;

import java.util.LinkedHashMap;
import java.util.Map;

import password.matching.KeyboardAdjacency;
import password.matching.RankedWordList;

public final class MatcherTables {
  public final Map<String, RankedWordList> dictionaries;
  public final Map<String, KeyboardAdjacency> keyboards;

  public MatcherTables(LinkedHashMap dictionaries, LinkedHashMap keyboards) {
    this.dictionaries = dictionaries;
    this.keyboards = keyboards;
  }
}
