/*
 * Shows regions as single-select check rows in a RecyclerView, each row a SettingsCheckView built
 * in code. A row click goes to RegionClickListener, which moves selectedPosition and refreshes the
 * old and new rows. Binding marks a row selected only when its position equals selectedPosition.
 * The owner fills regions and sets selectedPosition, then notifies the adapter itself.
 */
package app.ui.country

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.parcel.Region
import com.dordatix.android.netatui.ui.settings.SettingsCheckView

class CountryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val regions: MutableList<Region> = arrayListOf()
    /**
     * Can be -1 when the dialog's chosen region is missing from the list, and then no row is
     * marked.
     */
    var selectedPosition = CountrySelectionDialog.DEFAULT_POSITION

    inner class RegionViewHolder(selectableSettingsView: SettingsCheckView) : 
        RecyclerView.ViewHolder(selectableSettingsView) {

        val settingsView: SettingsCheckView = selectableSettingsView

        init {
            settingsView.setOnClickListener(RegionClickListener(this@CountryAdapter, this))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val settingItem = SettingsCheckView(parent.context, null)
        settingItem.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        return RegionViewHolder(settingItem)
    }

    override fun getItemCount(): Int {
        return regions.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever makes RegionViewHolder.
        holder as RegionViewHolder
        holder.settingsView.setTitle(Region.titleFor(holder.settingsView.context, regions[position]))
        holder.settingsView.isSelected = selectedPosition == position
    }

}
