/*
 * Hosts a horizontal, divided list of daily forecasts alongside a progress bar and an unreachable
 * message, all inflated from view_dashboard_forecast. Callers push data through unit and
 * forecasts, which write into the ForecastAdapter and rebind every row, and through reachable,
 * which swaps the message and the list. A tap on any day reaches the listener only as
 * onForecastClick, without the day itself.
 */
package com.dordatix.dordatix.dashboard.forecast

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dordatix.android.forecast.model.ForecastDay
import com.dordatix.dordatix.R

class DashboardForecastView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val adapter = ForecastAdapter()
    private val unreachableView: TextView
    private val recyclerView: RecyclerView
    private val loadingView: ProgressBar
    var listener: ForecastClickListener? = null

    interface ForecastClickListener {
        fun onForecastClick()
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_dashboard_forecast, this)
        unreachableView = this.findViewById(R.id.dashboard_forecast_unreachable)
        recyclerView = this.findViewById(R.id.dashboard_forecast_recyclerview)
        loadingView = this.findViewById(R.id.dashboard_forecast_loading_view)
        // Bridges adapter selections to this view's listener; the selected ForecastDay is dropped,
        // so a caller learns only that some day was tapped, and nothing happens while listener is
        // null.
        adapter.listener = object : ForecastAdapter.ForecastAdapterListener {
            override fun onForecastSelected(forecast: ForecastDay) {
                listener?.onForecastClick()
            }
        }
        recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL))
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter
    }

    internal var unit
        get() = adapter.unit
        set(value) {
            adapter.unit = value
            // notifyDataSetChanged rebinds every row so each visible ForecastItemView picks up the
            // new unit; without it only rows bound later would show the change.
            adapter.notifyDataSetChanged()
        }
    internal var forecasts
        get() = adapter.forecasts
        set(value) {
            adapter.forecasts = value
            adapter.notifyDataSetChanged()
            // The progress bar is removed with GONE once any list arrives, even an empty one,
            // whereas the reachable setter hides it with INVISIBLE.
            loadingView.visibility = View.GONE
        }
    /**
     * This initial false does not run the setter, so the visibilities from the layout stay until
     * reachable is first assigned.
     */
    internal var reachable = false
        set(value) {
            field = value
            if (value) {
                unreachableView.visibility = View.INVISIBLE
                recyclerView.visibility = View.VISIBLE
            } else {
                unreachableView.visibility = View.VISIBLE
                recyclerView.visibility = View.INVISIBLE
            }
            loadingView.visibility = View.INVISIBLE
        }
}
