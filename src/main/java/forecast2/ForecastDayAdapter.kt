/*
 * RecyclerView adapter that shows one ForecastDayItemView per forecast point and binds each with
 * its view model and the adapter's time zone. Both properties are read at bind time, so changes to
 * them take effect on the next bind.
 */
package forecast2

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dordatix.dordatix.R
import com.dordatix.dordatix.forecast.ForecastDayItemView
import java.util.TimeZone

class ForecastDayAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  /**
   * Read from resources once, on first use.
   */
  private val tabletFlag: Boolean by lazy { context.resources.getBoolean(R.bool.is_tablet) }
  var forecast: ForecastData? = null
  var timeZone: TimeZone = TimeZone.getDefault()
  /**
   * Tablets split the screen width into seven columns, e.g. 1400 px gives 200 px per day, while
   * phones use a fixed dimension.
   */
  fun getItemWidth(): Int {
    return if (tabletFlag) {
      val width = context.resources.displayMetrics.widthPixels
      width / 7
    } else context.resources.getDimensionPixelSize(R.dimen.forecast_day_width)
  }

  /**
   * Zero when no forecast or no point list is set.
   */
  override fun getItemCount(): Int {
    return if (forecast != null && forecast!!.points != null) {
      forecast!!.points!!.size
    } else 0
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
    val bridge = (holder as ForecastDayViewHolder).dayItemView
    bridge.viewModel = forecast?.points?.get(index)
    bridge.timeZone = timeZone
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // The width is fixed when the holder is created, so recycled holders keep it.
    val width = getItemWidth()
    // MATCH_PARENT makes each day span the full height of the list.
    val params: ViewGroup.LayoutParams = RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT)
    val layout = ForecastDayItemView(parent.context)
    layout.layoutParams = params
    return ForecastDayViewHolder(layout)
  }

  internal inner class ForecastDayViewHolder(
      val dayItemView: ForecastDayItemView) :
      RecyclerView.ViewHolder(dayItemView)
}
