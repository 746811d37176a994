package app.home.rename

import android.view.View
import android.view.ViewGroup
import com.dordatix.homemanagement.kit.ui.management.home.rename.RenameHomeView
import com.dordatix.dordatix.dashboard.indoor.IndoorMeasureView

/**
 * Click listener shared by the rename home view and the indoor measure view
 */
class ViewClickHandler(private val container: ViewGroup, private val type: Int) : View.OnClickListener {

  override fun onClick(view: View) {
    when (type) {
      // The rename view takes no action on click
      0 -> container as RenameHomeView
      else -> {
        val indoorView = container as IndoorMeasureView
        val measure = indoorView.selectedMeasure
        if (measure != null) {
          // The value must be a Boolean: true reports the whole measure, false only its type. With
          // no selected measure, nothing happens.
          if (indoorView.showDetails.value as Boolean) {
            indoorView.listener?.onMeasureSelected(measure)
          } else {
            indoorView.listener?.onMeasureTypeSelected(measure.type)
          }
        }
      }
    }
  }

}
