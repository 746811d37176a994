/*
 * Bottom sheet showing the weathermap preference screen in a plain RecyclerView with list
 * dividers. onCreateView builds the list and decoration, registers this fragment's
 * FragmentPreferenceView with the interactor and asks it to post the screen, which arrives later
 * through injectScreen. onDestroyView detaches the screen, clears the adapter and unregisters the
 * view. The change listener is set only between onResume and onPause. interactor must be assigned
 * before the view is created.
 */
package app.injection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.preference.DialogPreference
import androidx.preference.Preference
import androidx.preference.PreferenceScreen
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import forecast.json.ForecastGraphsSetter

class WeathermapPreferencesFragment : InjectableBottomSheet(),
    DialogPreference.TargetFragment {

    companion object {
        val TAG = WeathermapPreferencesFragment::class.simpleName
        /**
         * Every dialog opened from this sheet uses this tag, which is how FragmentPreferenceView
         * detects one already showing.
         */
        val DIALOG_TAG = "$TAG.DIALOG"
    }

    lateinit var interactor: ComponentInjector
    var preferenceScreen: PreferenceScreen? = null
    lateinit var recyclerView: RecyclerView
    private val contractView = FragmentPreferenceView(this@WeathermapPreferencesFragment)

    /**
     * Dialogs targeting this fragment look up their preference here; before a screen is installed
     * this returns null.
     */
    override fun <T : Preference> findPreference(key: CharSequence): T? {
        return preferenceScreen?.findPreference(key)
    }

    private val workerPool = ForecastGraphsSetter(4)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        recyclerView = RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(this@WeathermapPreferencesFragment.context)
        }

        val dividerItemDecoration = DividerItemDecoration().apply {
            this.recyclerView = this@WeathermapPreferencesFragment.recyclerView
        }

        // The theme's listDivider drawable sets both the look and the gap; if it is missing,
        // dividerHeight stays 0 and no space is added.
        val values = context?.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
        values?.let { array ->
            dividerItemDecoration.divider = array.getDrawable(0)
            dividerItemDecoration.divider?.let {
                dividerItemDecoration.dividerHeight = it.intrinsicHeight
            }
            dividerItemDecoration.recyclerView?.invalidateItemDecorations()
            // The TypedArray is handed back for reuse, so it must not be read after this.
            array.recycle()
        }

        recyclerView.addItemDecoration(dividerItemDecoration)

        interactor.injectActivity(contractView)
        interactor.inject()

        return recyclerView
    }

    override fun onDestroyView() {
        preferenceScreen?.onDetached()
        recyclerView.setAdapter(null)
        // The interactor clears its view only if it is still this one, so a newer view stays
        // registered.
        interactor.injectFragmentHost(contractView)
        super.onDestroyView()
    }

    override fun onPause() {
        preferenceScreen?.onPreferenceChangeListener = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        preferenceScreen?.onPreferenceChangeListener = workerPool
    }
}
