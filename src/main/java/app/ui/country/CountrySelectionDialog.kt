/*
 * Shows a full-screen dialog listing the regions passed in its arguments so one can be picked.
 * onCreateView inflates the layout and finds the toolbar, list and validate button. onViewCreated
 * uses those lateinit views, so it must run after onCreateView. It tints the close icon, wires the
 * list to the adapter field and copies the regions and the preselected one into it. The close icon
 * and the validate button each get a helper listener built from this dialog and the code 1.
 */
package app.ui.country

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.listeners.ClickDispatcher
import app.parcel.Region
import app.theme.ThemeUtils
import app.ui.clicks.DialogClickListener
import com.google.android.material.button.MaterialButton
import com.dordatix.dordatix.R
import androidx.appcompat.content.res.AppCompatResources

class CountrySelectionDialog : DialogFragment() {

    var listener: OnRegionSelectedListener? = null

    /**
     * Created with the fragment rather than the view, so it outlives a view recreation until
     * onViewCreated refills it.
     */
    val adapter = CountryAdapter()
    private lateinit var countrySelectionToolbar: Toolbar
    private lateinit var countrySelectionRecyclerview: RecyclerView
    private lateinit var countrySelectionValidateButton: MaterialButton

    interface OnRegionSelectedListener {
        fun onRegionSelected(region: Region)
    }

    override fun getTheme(): Int {
        return R.style.KuiFullScreenDialogTheme
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.kui_dialog_country_selection, container, false)
        countrySelectionToolbar = root.findViewById(R.id.country_selection_toolbar)
        countrySelectionRecyclerview = root.findViewById(R.id.country_selection_recyclerview)
        countrySelectionValidateButton = root.findViewById(R.id.country_selection_validate_button)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        countrySelectionToolbar.setTitle(R.string.KIT__COUNTRY)
        // Tints the close icon with the color ThemeUtils resolves from the icon-on-surface
        // attribute and color resource; SRC_IN keeps only the icon's shape. If the drawable is
        // null, the navigation icon becomes null.
        countrySelectionToolbar.navigationIcon = AppCompatResources.getDrawable(countrySelectionToolbar.context, R.drawable.nui_ic_close)?.apply {
            setColorFilter(PorterDuffColorFilter(ThemeUtils.resolveColor(countrySelectionToolbar.context, R.attr.nuiColorIconOnSurface,
                R.color.nui_icon_on_surface), PorterDuff.Mode.SRC_IN))
        }
        countrySelectionToolbar.setNavigationOnClickListener(DialogClickListener(this, 1))

        countrySelectionRecyclerview.adapter = adapter
        countrySelectionRecyclerview.layoutManager = LinearLayoutManager(countrySelectionRecyclerview.context)
        // Change animations are turned off on the next line, so notifyItemChanged on a selection
        // redraws rows without a crossfade.
        countrySelectionRecyclerview.addItemDecoration(DividerItemDecoration(countrySelectionRecyclerview.context, DividerItemDecoration.VERTICAL))
        (countrySelectionRecyclerview.itemAnimator as SimpleItemAnimator).apply { supportsChangeAnimations = false }

        countrySelectionValidateButton.setOnClickListener(ClickDispatcher(this, 1))
        // Both extras are read as Serializable and cast unchecked. Without arguments or
        // EXTRA_REGIONS the list stays as it was, and the selected region is ignored.
        val regions = arguments?.getSerializable("EXTRA_REGIONS") as ArrayList<Region>?
        val selectedRegion = arguments?.getSerializable("EXTRA_SELECTED_REGION") as Region?
        regions?.let {
            // indexOf relies on Region equality. With regions [A, B, C] and B selected the
            // position is 1. A region not in the list gives -1. No selected region gives row 0.
            adapter.selectedPosition = if (selectedRegion != null) regions.indexOf(selectedRegion)
                else DEFAULT_POSITION
            // Clearing first keeps a second onViewCreated from duplicating rows in the retained
            // adapter.
            adapter.regions.clear()
            adapter.regions.addAll(regions)
            adapter.notifyDataSetChanged()
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

}
