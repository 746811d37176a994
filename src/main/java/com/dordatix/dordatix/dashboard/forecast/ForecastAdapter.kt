/*
 * Feeds a list of ForecastDay values into ForecastItemView rows, one per day, passing the shared
 * unit to each row as it is bound. Taps travel from a row's ForecastItemListener through
 * itemListener to the adapter's listener. The unit and forecasts fields are plain properties, so
 * callers must call notifyDataSetChanged after changing them, as DashboardForecastView does.
 */
package com.dordatix.dordatix.dashboard.forecast

import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dordatix.android.forecast.model.ForecastDay
import com.dordatix.dordatix.R
import app.graph.units.UnitSystem

class ForecastAdapter : RecyclerView.Adapter<ForecastAdapter.ForecastViewHolder>() {

    interface ForecastAdapterListener {
        fun onForecastSelected(forecast: ForecastDay)
    }

    var listener: ForecastAdapterListener? = null
    var unit = UnitSystem.Metric
    var forecasts: List<ForecastDay> = listOf()

    /**
     * Created once and shared by every row, so a listener assigned after rows exist still receives
     * their taps.
     */
    private val itemListener = object: ForecastItemView.ForecastItemListener {
        override fun onForecastSelected(forecast: ForecastDay) {
            listener?.onForecastSelected(forecast)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ForecastViewHolder {
        val forecastItemView = ForecastItemView(parent.context).apply {
            listener = itemListener
            // Item width: at least forecast_item_width_dp, otherwise a seventh of the screen width
            val minItemWidthDp = resources.getInteger(R.integer.forecast_item_width_dp)
            // Converts dp to pixels as densityDpi / 160 * dp plus 0.5 for rounding: at 480 dpi and
            // 48 dp this gives 144.5, truncated to 144; on a 1080-pixel-wide screen a seventh is
            // 154, so the row ends up 154 pixels wide.
            val minItemWidth = if (minItemWidthDp != 0) context?.resources?.displayMetrics!!.densityDpi /
                    DisplayMetrics.DENSITY_DEFAULT.toFloat() * minItemWidthDp + 0.5f else 0f
            val columns = 7
            val itemWidth = context.resources.displayMetrics.widthPixels / columns
            layoutParams = ConstraintLayout.LayoutParams(maxOf(minItemWidth.toInt(), itemWidth), ConstraintLayout.LayoutParams.MATCH_PARENT)
        }
        return ForecastViewHolder(forecastItemView).apply {
            this.forecastItemView = forecastItemView
        }
    }

    override fun getItemCount() = forecasts.size

    override fun onBindViewHolder(holder: ForecastViewHolder, position: Int) {
        (holder.forecastItemView)?.apply {
            unit = this@ForecastAdapter.unit
            forecast = forecasts[position]
        }
    }

    class ForecastViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var forecastItemView: ForecastItemView? = null
    }
}
