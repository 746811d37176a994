package com.dordatix.android.feedbackcenter

import android.content.Context
import android.content.SharedPreferences

/**
 * Keeps ratings and display counts per product code in the private preferences file
 * "fl_shared_pref_0".
 */
class RatingPersistor(
  val context: Context
) {
  val preferences: SharedPreferences =
      context.getSharedPreferences("fl_shared_pref_0", Context.MODE_PRIVATE)

  /**
   * Gets the last rating for the given product code, or 0 if the
   * user didn't rate yet.
   */
  fun getRating(productCode: String): Float {
    // The key is the prefix followed by the code; "NHC" gives "fl_key_1_1NHC".
    val key = KEY_PREFIX_RATING + productCode
    var rating = preferences.getFloat(key, 0f)
    if (rating == 0f) {
      // The "NHC" rating may still be stored under the key without product code
      if ("NHC" == productCode) {
        rating = preferences
            .getFloat(KEY_RATING, 0f)
        if (rating != 0f) {
          // Copies the value to the per-code key and removes the old one, so later reads find it
          // there.
          preferences.edit().putFloat(key, rating).remove(KEY_RATING).apply()
        }
      }
    }
    return rating
  }

  /**
   * Gets the rating count for the given product code, or 0 if none is stored.
   */
  fun getRatingCount(productCode: String): Int {
    val key = KEY_PREFIX_RATING_COUNT + productCode
    var ratingCount = preferences.getInt(key, 0)
    if (ratingCount == 0) {
      // The "NHC" count may still be stored under the key without product code
      if ("NHC" == productCode) {
        ratingCount = preferences
            .getInt(KEY_RATING_COUNT, 0)
        if (ratingCount != 0) {
          // Same move as for the rating: the count goes to the per-code key and the old entry is
          // removed.
          preferences.edit().putInt(key, ratingCount).remove(KEY_RATING_COUNT).apply()
        }
      }
    }
    return ratingCount
  }

  // STATIC CONSTANTS

  companion object {
    private val KEY_RATING = "fl_key_1_1"

    private val KEY_PREFIX_RATING = "fl_key_1_1"

    private val KEY_RATING_COUNT = "fl_key_1_0"

    private val KEY_PREFIX_RATING_COUNT = "fl_key_1_0"
  }
}
