/*
 * Shows the top of the dashboard as paged sensor cards under an icon tab strip, fed by an injected
 * interactor. On attach it adds itself as the interactor's listener and asks for a refresh.
 * Station and module-status updates go into the TopDashboardAdapter, which is then notified, and
 * the tabs are rebuilt and re-tinted. Adapter clicks are forwarded to the optional Listener; the
 * add-module shown and dismissed events go back to the interactor.
 */
package com.dordatix.dordatix.dashboard.top

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.viewpager.widget.ViewPager
import analytics.AnalyticsEvent
import app.dashboard.ui.DashBoardTopCallbacks
import app.dashboard.ui.DashBoardTopInjector
import app.dashboard.ui.InjectableFrameLayout
import app.dashboard.ui.WeatherStationListener
import app.sync.ModuleType
import app.analytics.EventTracker
import com.google.android.material.tabs.TabLayout
import com.dordatix.android.kit.weather.models.devices.WeatherStation
import com.dordatix.android.kit.weather.models.sensors.Temperature
import com.dordatix.dordatix.R
import com.dordatix.dordatix.dashboard.addmodule.AddOutsideModuleView
import dashboard.SensorCard

class DashBoardTopView @JvmOverloads
constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0)
    : InjectableFrameLayout(context, attrs, defStyleAttr), WeatherStationListener {

  // Supplies the pages, the tab icons and the view for each position. Every change to its station
  // or flags below is followed by notifyDataSetChanged.
  private val pagerAdapter: TopDashboardAdapter

  lateinit var dashboardTopViewIndicator: TabLayout
  lateinit var dashboardTopViewPager: ViewPager

  private var selectedStationId: String? = null

  var listener: Listener? = null
  lateinit var interactor: DashBoardTopCallbacks

  init {
    // Dependencies are injected only once per view instance
    if (!injected) {
      injected = true
      @Suppress("CAST_NEVER_SUCCEEDS")
      (generatedComponent() as DashBoardTopInjector).inject(this)
    }

    pagerAdapter = TopDashboardAdapter(context)

    LayoutInflater.from(context).inflate(R.layout.view_dashboard_top, this)
    dashboardTopViewIndicator = findViewById(R.id.dashboard_top_view_indicator)
    dashboardTopViewPager = findViewById(R.id.dashboard_top_view_pager)

    // While the outer listener is null, these events are dropped. The two interactor calls rely on
    // injection having already filled the lateinit field.
    pagerAdapter.listener = object : TopDashboardAdapter.Listener {
      override fun onMeasureClicked(measureDetails: SensorCard) {
        listener?.onMeasureSelected(measureDetails)
      }

      override fun onAddModuleClicked() {
        listener?.onAddModuleRequested()
      }

      override fun onTemperatureClicked(temperature: Temperature) {
        listener?.onTemperatureSelected(temperature)
      }

      override fun onDetailsRequested() {
        listener?.onMeasureDismissed()
      }

      override fun onAddModuleShown() = interactor.onStart()

      override fun onSettingsRequested() {
        listener?.onStateChanged()
      }

      override fun onAddModuleTypeClicked(moduleType: ModuleType, enabled: Boolean) {
        listener?.onModuleStateChanged(moduleType, enabled)
      }

      override fun onAddModuleDismissed(moduleType: ModuleType) {
        interactor.onDeviceChanged(moduleType)
      }

      override fun onPageRefreshed() {
        listener?.onModuleListRequested()
      }

      override fun onTemperatureLongClicked(temperature: Temperature) {
        listener?.onTemperatureDetailsClicked(temperature)
      }
    }

    // The indicator is linked before the adapter is set, so TabLayout builds its tabs when the
    // adapter arrives and rebuilds them on each data change.
    dashboardTopViewIndicator.setupWithViewPager(dashboardTopViewPager)
    dashboardTopViewPager.adapter = pagerAdapter

    dashboardTopViewPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
      override fun onPageScrollStateChanged(state: Int) = Unit

      // Runs on every scroll frame. During a drag, position is the leftmost visible page, so
      // dragging from page 1 toward 2 keeps tab 1 highlighted.
      override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        updateTabIconTints(position)
      }

      override fun onPageSelected(position: Int) {
        val view: View? = if (position >= 0) pagerAdapter.viewsByPosition[position] else null
        // Only an add-module page logs the ad-display event, tagged with its module type name.
        if (view is AddOutsideModuleView) {
          val moduleType: ModuleType = view.moduleType
          val event = AnalyticsEvent("AD_DISPLAYED", 1)
          event.bundle.putString("item_name", "design_A")
          event.bundle.putString("module_type", moduleType.typeName)
          EventTracker.track(event)
        }
      }
    })
  }

  // With icons [A, temperature, B] this selects 1. Without a temperature icon, indexOf gives -1
  // and it falls back to tab 0.
  fun selectTemperatureTab() {
    var selectedPosition = DEFAULT_TAB_INDEX
    val temperatureIndex = pagerAdapter.indicatorIcons.indexOf(R.drawable.nui_ic_temperature)
    if (temperatureIndex >= 0) {
      selectedPosition = temperatureIndex
    }
    updateTabIconTints(selectedPosition)
    dashboardTopViewPager.currentItem = selectedPosition
  }

  // Tabs that don't exist yet or have no icon are skipped instead of failing.
  fun updateTabIconTints(selectedIndex: Int) {
    for (i in 0 until pagerAdapter.count) {
      val tab = dashboardTopViewIndicator.getTabAt(i) ?: continue
      val icon: Drawable = tab.icon ?: continue
      if (i == selectedIndex) {
        DrawableCompat.setTint(icon, ContextCompat.getColor(context, R.color.nui_white))
      } else {
        DrawableCompat.setTint(icon, ContextCompat.getColor(context, R.color.white_50))
      }
    }
  }

  // The three add-module flags follow enabled on every call, while any other type changes showArm
  // only when forced. In every case the tabs are rebuilt and the temperature tab is selected.
  override fun onDeviceStatusChanged(moduleType: ModuleType, enabled: Boolean, forced: Boolean) {
    when (moduleType) {
      ModuleType.RAIN_GAUGE -> {
        pagerAdapter.showRainGaugeAdd = enabled
        pagerAdapter.notifyDataSetChanged()
      }
      ModuleType.RENMEREN -> {
        pagerAdapter.showRenmerenAdd = enabled
        pagerAdapter.notifyDataSetChanged()
      }
      ModuleType.OUTDOOR -> {
        pagerAdapter.showOutdoorAdd = enabled
        pagerAdapter.notifyDataSetChanged()
      }
      else -> {
        if (forced) {
          pagerAdapter.showArm = enabled
          pagerAdapter.notifyDataSetChanged()
        }
      }
    }
    // Needed after notify because the indicator repopulates its tabs from the adapter, losing
    // their custom views and icons.
    setupTabs()

    selectTemperatureTab()
  }

  override fun onWeatherStationUpdated(station: WeatherStation) {
    pagerAdapter.station = station
    pagerAdapter.notifyDataSetChanged()

    setupTabs()

    // A refresh of the same station keeps the user's page. Only a new station id, or the first
    // one, resets to the temperature tab.
    if (station.id() != selectedStationId) {
      selectedStationId = station.id()
      selectTemperatureTab()
    }
  }

  // Applies the custom tab layout and then the icon for each adapter icon, and clears that
  // layout's end margin.
  private fun setupTabs() {
    val icons = pagerAdapter.indicatorIcons
    for (i in icons.indices) {
      dashboardTopViewIndicator.getTabAt(i)?.apply {
        setCustomView(R.layout.view_dashboard_custom_tab)
      }

      dashboardTopViewIndicator.getTabAt(i)?.apply {
        val tabIconRes = icons[i]
        setIcon(tabIconRes)
      }

      (dashboardTopViewIndicator.getTabAt(i)?.customView?.layoutParams as ViewGroup.MarginLayoutParams).let {
        it.marginEnd = 0
      }
    }

    updateTabIconTints(dashboardTopViewPager.currentItem)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Registers before requesting the refresh so the updates it triggers reach this view;
    // detaching reverses the order.
    interactor.addListener(this)
    interactor.onRefresh()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    interactor.onStop()
    interactor.removeListener(this)
  }

  interface Listener {
    fun onMeasureSelected(measureDetails: SensorCard)

    fun onAddModuleRequested()

    fun onTemperatureSelected(current: Temperature)

    fun onMeasureDismissed()

    fun onStateChanged()

    fun onModuleStateChanged(deviceType: ModuleType, selectCard: Boolean)

    fun onModuleListRequested()

    fun onTemperatureDetailsClicked(temperature: Temperature)
  }

  companion object {
    private const val DEFAULT_TAB_INDEX = 0
  }
}
