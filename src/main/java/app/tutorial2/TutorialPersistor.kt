/*
 * Opens the private preferences file that stores tutorial completion flags and supplies the root
 * locale used to format their keys.
 */
package app.tutorial2

import android.content.Context
import android.content.SharedPreferences
import java.util.Locale

class TutorialPersistor(
        context: Context
) {

    val preferences: SharedPreferences = context.getSharedPreferences("shared_pref_tuto_weathermap", Context.MODE_PRIVATE)
    val locale = Locale.ROOT
}
