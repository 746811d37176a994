/*
 * Moves the adapter's single selection to the clicked row. It refreshes the previously selected
 * row, then the new one, so both rebind with the right check state.
 */
package app.ui.country

import android.view.View

class RegionClickListener(private val adapter: CountryAdapter, private val holder: CountryAdapter.RegionViewHolder)
    : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.notifyItemChanged(adapter.selectedPosition)
        adapter.selectedPosition = holder.bindingAdapterPosition
        adapter.notifyItemChanged(adapter.selectedPosition)
    }
}
