/*
 * Declares the word lists for dictionary matching: six entries, each pairing a list name with a
 * resource path in the same matchers directory as the keyboard files. The array keeps declaration
 * order, from the film and television list to female names.
 */
package password.strength;

import androidx.lifecycle.p0_2;

import password.matching.DictionarySource;

public final class RankedDictionaries {
  public static final DictionarySource[] DICTIONARIES = {
      new DictionarySource("us_tv_and_film", new p0_2("/com/nulabinc/zxcvbn/matchers/dictionaries/us_tv_and_film.txt")),
      new DictionarySource("english_wikipedia", new p0_2("/com/nulabinc/zxcvbn/matchers/dictionaries/english_wikipedia.txt")),
      new DictionarySource("passwords", new p0_2("/com/nulabinc/zxcvbn/matchers/dictionaries/passwords.txt")),
      new DictionarySource("surnames", new p0_2("/com/nulabinc/zxcvbn/matchers/dictionaries/surnames.txt")),
      new DictionarySource("male_names", new p0_2("/com/nulabinc/zxcvbn/matchers/dictionaries/male_names.txt")),
      new DictionarySource("female_names", new p0_2("/com/nulabinc/zxcvbn/matchers/dictionaries/female_names.txt"))
  };
}
