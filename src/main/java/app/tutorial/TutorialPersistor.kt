/*
 * Holds the private preferences file and the root locale used to build tutorial completion keys.
 */
package app.tutorial

import android.content.Context
import java.util.Locale

class TutorialPersistor(context: Context) {

    val locale: Locale = Locale.ROOT
    val preferences = context.getSharedPreferences("shared_pref_tuto", Context.MODE_PRIVATE)
}
