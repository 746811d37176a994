/*
 * Menu entry pairing a title with an intent; equals and hashCode ignore index, so identical
 * entries at different positions are equal.
 */
package app.menu

import android.content.Intent

class TitledIntentItem(val index: Int, val title: String, val intent: Intent) {
  override fun equals(other: Any?) = if (other is TitledIntentItem) {
    other.title == title && other.intent == intent
  } else {
    super.equals(other)
  }

  /**
   * Example: title hash 5 and intent hash 7 give 5*31+7 = 162.
   */
  override fun hashCode() = (title.hashCode() * 31) + intent.hashCode()
}
