/*
 * Connects the preferences fragment to the interactor: it installs a preference screen into the
 * fragment's list and opens the matching edit dialog when a preference asks for one. injectScreen
 * detaches the fragment's previous screen, builds a fresh adapter over the new one, attaches it
 * and stores it on the fragment, so one screen at a time is attached. injectPreference picks a
 * dialog fragment by preference type, passes the preference key in its arguments and shows it
 * under the shared dialog tag.
 */
package app.injection

import android.os.Bundle
import androidx.preference.EditTextPreference
import androidx.preference.EditTextPreferenceDialogFragmentCompat
import androidx.preference.ListPreference
import androidx.preference.ListPreferenceDialogFragmentCompat
import androidx.preference.MultiSelectListPreference
import androidx.preference.MultiSelectListPreferenceDialogFragmentCompat
import androidx.preference.Preference
import androidx.preference.PreferenceDialogFragmentCompat
import androidx.preference.PreferenceGroupAdapter
import androidx.preference.PreferenceScreen
import com.dordatix.logger.Logger

class FragmentPreferenceView(
    private val fragment: WeathermapPreferencesFragment
) : PreferenceInjector {

    override fun injectScreen(preferenceScreen: PreferenceScreen) {
        // The old screen is replaced just below, so without this it would stay attached.
        fragment.preferenceScreen?.onDetached()

        val screen = if (preferenceScreen != null) {
            fragment.recyclerView.setAdapter(PreferenceGroupAdapter(preferenceScreen))
            preferenceScreen.onAttached()
            preferenceScreen
        } else {
            null
        }

        fragment.preferenceScreen = screen
    }

    override fun injectPreference(preference: Preference) {
        val fm = fragment.parentFragmentManager
        // While a dialog with the shared tag is still in the fragment manager the request is
        // ignored, so repeated clicks open a single dialog.
        if (fm.findFragmentByTag(WeathermapPreferencesFragment.DIALOG_TAG) == null) {
            val f: PreferenceDialogFragmentCompat? = when (preference) {
                is EditTextPreference -> {
                    val key = preference.key
                    // The dialog learns which preference to edit from the "key" argument.
                    EditTextPreferenceDialogFragmentCompat().also {
                        it.arguments = Bundle(1).apply {
                            putString("key", key)
                        }
                    }
                }
                is ListPreference -> {
                    val key = preference.key
                    ListPreferenceDialogFragmentCompat().also {
                        it.arguments = Bundle(1).apply {
                            putString("key", key)
                        }
                    }
                }
                is MultiSelectListPreference -> {
                    val key = preference.key
                    MultiSelectListPreferenceDialogFragmentCompat().also {
                        it.arguments = Bundle(1).apply {
                            putString("key", key)
                        }
                    }
                }
                else -> {
                    // Other preference types get no dialog; the type is only logged.
                    Logger.log("Unhandled PreferenceDialog type ${preference.javaClass.simpleName}.")
                    null
                }
            }

            f?.apply {
                // The dialog uses its target, which implements DialogPreference.TargetFragment, to
                // look up the preference by key through findPreference.
                setTargetFragment(fragment, 0)
                show(fm, WeathermapPreferencesFragment.DIALOG_TAG)
            }
        }
    }
}
