/*
 * Sends clicks to one of three handlers chosen by an id fixed at construction, casting the stored
 * target to the type that handler needs. The dashboard handler tells three toolbar buttons apart.
 * The info button logs an analytics event, shows the more-info panel, then asks it to explain the
 * forecast view and whichever top and bottom pager pages are shown. The favorite buttons either
 * start selection or open a confirmation dialog, and the tutorials handler moves a pager on or, on
 * its last page, reports the tutorial and closes.
 */
package com.dordatix.android.marketingpayment.stripe

import analytics.AnalyticsEvent
import android.view.KeyEvent
import android.view.View
import com.dordatix.android.netatui.ui.dialog.NuiDialogBuilder
import com.dordatix.dordatix.R
import com.dordatix.dordatix.dashboard.DashboardActivity
import com.dordatix.dordatix.dashboard.airquality.AirQualityMeasureView
import com.dordatix.dordatix.dashboard.renmeren.RenmerenMeasureView
import com.dordatix.dordatix.dashboard.bottom.DashboardBottomPagerAdapter
import com.dordatix.dordatix.dashboard.indoor.IndoorMeasureView
import com.dordatix.dordatix.dashboard.map.DashboardMapView
import com.dordatix.dordatix.dashboard.moreinfo.MoreInfoView
import com.dordatix.dordatix.dashboard.outdoor.OutdoorMeasureView
import com.dordatix.dordatix.dashboard.cyvilor.CyvilorMeasureView
import com.dordatix.dordatix.dashboard.top.TopDashboardAdapter
import com.dordatix.dordatix.weathermap.tutorial.TutorialsView
import favorite.CancelDialogListener
import app.dashboard2.UnselectFavoriteDialogListener
import tracker.AppTracker
import app.analytics.EventTracker

/**
 * The target is typed as KeyEvent.Callback, which activities and views both implement, so one
 * class can hold an activity for ids 0 and 1 and a TutorialsView for any other id; a target of the
 * wrong type fails its cast when clicked.
 */
class StripeViewClickListener(val target: KeyEvent.Callback, val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Any id other than 0 or 1, negative ones included, falls through to the tutorials
        // handler.
        when (id) {
            0 -> FormConfirmationView.navigateBack(target as StripeCheckoutActivity, v)
            1 -> onDashboardActivityHelpViewClick(target as DashboardActivity, v)
            else -> onTutorialsViewMeasureNextClick(target as TutorialsView, v)
        }
    }
}

/**
 * Compares the clicked view by reference with three toolbar buttons and acts only on a match, so a
 * click from any other view does nothing. For the info button the panel is shown and animated
 * first, its background is reset, and only then are explanations requested for each visible
 * widget.
 */
private fun onDashboardActivityHelpViewClick(target: DashboardActivity, view: View) {
    val activity = target
    val v = view
    if (v == activity.toolbarInfoButton) {
        // Builds the event for opening the info panel from the dashboard; values are written into
        // the event's own params, so everything put before the track call below is sent with it.
        val event = AnalyticsEvent("VIEW", 1)
        val params = event.params
        params.putString("item_name", "panel_info")
        params.putString("action_name", "open")
        params.putString("from", "dashboard")
        // Make sure the tracker singleton exists before sending the event
        if (AppTracker.instance == null) {
            AppTracker.instance = AppTracker()
        }
        // Added after the tracker check but still before tracking, so it is part of the tracked
        // event.
        params.putString("demo", false.toString())
        EventTracker.track(event)
        activity.activityDashboardMoreInfoView.visibility = View.VISIBLE
        activity.animateMoreInfo(true, null)
        val moreInfoView = activity.activityDashboardMoreInfoView
        val topView = activity.dashboardTopView
        val forecastDashboardView = activity.dashboardForecastView
        val bottomView = activity.dashboardBottomView
        // Clears the panel background and puts back only the explanation view and the close
        // button, so each opening starts from these two children before the showExplanation calls
        // below.
        moreInfoView.dashboardMoreInfoBackground.removeAllViews()
        moreInfoView.dashboardMoreInfoBackground.addView(moreInfoView.explanationView)
        moreInfoView.dashboardMoreInfoBackground.addView(moreInfoView.dashboardMoreInfoClose)
        val viewPager = topView.dashboardTopViewPager
        // If the top pager has no adapter, the nullable cast gives null and every top-page
        // explanation is skipped; an adapter of another type would make the cast throw.
        val adapter = viewPager.adapter as TopDashboardAdapter?
        if (adapter != null) {
            val position = viewPager.currentItem
            // A negative currentItem becomes null instead of being used for lookup, and the null
            // check below then skips this block; for example, position -1 adds no top
            // explanations.
            val currentView = if (position < 0) null else adapter.viewsByPosition[position]
            if (currentView != null) {
                // Only one branch runs, chosen by the runtime type of the current page. An
                // air-quality page gets one explanation on its circular graph with no reachability
                // check, while the other three kinds are explained only when reachable.
                if (currentView is AirQualityMeasureView) {
                    val circularProgressView = currentView.graphCircular
                    moreInfoView.showExplanation(
                        circularProgressView,
                        MoreInfoView.stripHtml(moreInfoView.context.getString(R.string.__EXPLI_DASHBOARD_OUTDOOR_AIR_QUALITY)),
                        "/articles/17069028550930"
                    )
                } else if (currentView is OutdoorMeasureView) {
                    val outdoorMeasureView = currentView
                    // When the outdoor view is not reachable, none of its five widgets gets an
                    // explanation, which leaves only the forecast and bottom-page ones.
                    if (outdoorMeasureView.reachable) {
                        val weatherIconView = outdoorMeasureView.outdoorMeasureWeatherIcon
                        moreInfoView.showExplanation(
                            weatherIconView,
                            MoreInfoView.stripHtml(moreInfoView.context.getString(R.string.__EXPLI_DASHBOARD_OUTDOOR_CURRENT_WEATHER)),
                            "/articles/17127001258386"
                        )
                        val temperatureView = outdoorMeasureView.outdoorMeasureTemperatureMeasure
                        val temperatureViewText = MoreInfoView.stripHtml(moreInfoView.context.getString(R.string.__EXPLI_DASHBOARD_OUTDOOR_TEMPERATURE))
                        moreInfoView.showExplanation(
                            temperatureView,
                            temperatureViewText,
                            "/articles/17076714941458"
                        )
                        val pressureView = outdoorMeasureView.outdoorMeasurePressureMeasure
                        val pressureViewText = MoreInfoView.stripHtml(moreInfoView.context.getString(R.string.__EXPLI_DASHBOARD_INDOOR_RIGHT))
                        moreInfoView.showExplanation(
                            pressureView,
                            pressureViewText,
                            "/articles/17045385299602"
                        )
                        val feelLikeView = outdoorMeasureView.outdoorMeasureFeelslikeMeasure
                        val feelLikeViewText = MoreInfoView.stripHtml(moreInfoView.context.getString(R.string.__EXPLI_DASHBOARD_OUTDOOR_RIGHT))
                        moreInfoView.showExplanation(
                            feelLikeView,
                            feelLikeViewText,
                            "/articles/17076714941458"
                        )
                        val humidityView = outdoorMeasureView.outdoorMeasureHumidityMeasure
                        val humidityViewText = MoreInfoView.stripHtml(moreInfoView.context.getString(R.string.__EXPLI_DASHBOARD_OUTDOOR_LEFT))
                        moreInfoView.showExplanation(
                            humidityView,
                            humidityViewText,
                            "/articles/17031952548498"
                        )
                    }
                } else if (currentView is CyvilorMeasureView) {
                    // The rain and wind branches follow the outdoor shape: four widgets, each
                    // explained only when the view is reachable, and all four in a branch share
                    // one article path.
                    val outdoorMeasureView = currentView
                    if (outdoorMeasureView.reachable) {
                        val weatherIconView = outdoorMeasureView.cyvilorMeasureIcon
                        moreInfoView.showExplanation(
                            weatherIconView,
                            MoreInfoView.stripHtml(moreInfoView.context.getString(R.string.__EXPLI_DASHBOARD_OUTDOOR_PLUVIO_GAUCHE)),
                            "/articles/17057248785298"
                        )
                        val temperatureView = outdoorMeasureView.cyvilorMeasurePrecipitationMeasure
                        val temperatureViewText = MoreInfoView.stripHtml(moreInfoView.context.getString(R.string.__EXPLI_DASHBOARD_OUTDOOR_PLUVIO_DROITE_HAUT))
                        moreInfoView.showExplanation(
                            temperatureView,
                            temperatureViewText,
                            "/articles/17057248785298"
                        )
                        val pressureView = outdoorMeasureView.cyvilorMeasureSumMeasure
                        val pressureViewText = MoreInfoView.stripHtml(moreInfoView.context.getString(R.string.__EXPLI_DASHBOARD_OUTDOOR_PLUVIO_DROITE_BAS_GAUCHE))
                        moreInfoView.showExplanation(
                            pressureView,
                            pressureViewText,
                            "/articles/17057248785298"
                        )
                        val feelLikeView = outdoorMeasureView.cyvilorMeasureForecastMeasure
                        val feelLikeViewText = MoreInfoView.stripHtml(moreInfoView.context.getString(R.string.__EXPLI_DASHBOARD_OUTDOOR_PLUVIO_DROITE_BAS_DROITE))
                        moreInfoView.showExplanation(
                            feelLikeView,
                            feelLikeViewText,
                            "/articles/17057248785298"
                        )
                    }
                } else if (currentView is RenmerenMeasureView) {
                    val outdoorMeasureView = currentView
                    if (outdoorMeasureView.reachable) {
                        val weatherIconView = outdoorMeasureView.renmerenMeasureIcon
                        moreInfoView.showExplanation(
                            weatherIconView,
                            MoreInfoView.stripHtml(moreInfoView.context.getString(R.string.__EXPLI_DASHBOARD_OUTDOOR_WIND_GAUCHE)),
                            "/articles/17122826689298"
                        )
                        val temperatureView = outdoorMeasureView.renmerenMeasureSpeedMeasure
                        val temperatureViewText = MoreInfoView.stripHtml(moreInfoView.context.getString(R.string.__EXPLI_DASHBOARD_OUTDOOR_WIND_DROITE_HAUT))
                        moreInfoView.showExplanation(
                            temperatureView,
                            temperatureViewText,
                            "/articles/17122826689298"
                        )
                        val pressureView = outdoorMeasureView.renmerenMeasureGustMeasure
                        val pressureViewText = MoreInfoView.stripHtml(moreInfoView.context.getString(R.string.__EXPLI_DASHBOARD_OUTDOOR_WIND_DROITE_BAS_GAUCHE))
                        moreInfoView.showExplanation(
                            pressureView,
                            pressureViewText,
                            "/articles/17122826689298"
                        )
                        val feelLikeView = outdoorMeasureView.renmerenMeasureMaxDayMeasure
                        val feelLikeViewText = MoreInfoView.stripHtml(moreInfoView.context.getString(R.string.__EXPLI_DASHBOARD_OUTDOOR_WIND_DROITE_BAS_DROITE))
                        moreInfoView.showExplanation(
                            feelLikeView,
                            feelLikeViewText,
                            "/articles/17122826689298"
                        )
                    }
                }
            }
        }
        // Added on every info-button click, whatever page the pagers show and whether or not their
        // adapters exist.
        moreInfoView.showExplanation(
            forecastDashboardView,
            MoreInfoView.stripHtml(moreInfoView.context.getString(R.string.__EXPLI_DASHBOARD_FORECAST)),
            "/articles/17120682829330"
        )
        val viewPagerBottom = bottomView.dashboardBottomViewPager
        val adapterBottom = viewPagerBottom.adapter as DashboardBottomPagerAdapter?
        if (adapterBottom != null) {
            val position = viewPagerBottom.currentItem
            val currentView = if (position < 0) null else adapterBottom.views[position]
            // Only a reachable indoor page gets explanations here: five calls covering the
            // circular graph and the temperature, CO2, noise and humidity widgets.
            if (currentView != null && currentView is IndoorMeasureView) {
                val indoorMeasureView = currentView
                if (indoorMeasureView.reachable) {
                    moreInfoView.showExplanation(
                        indoorMeasureView.graphCircularProgressView,
                        MoreInfoView.stripHtml(moreInfoView.context.getString(R.string.__EXPLI_DASHBOARD_INDOOR_CO2_LEVEL)),
                        "/articles/17050796221714"
                    )
                    moreInfoView.showExplanation(
                        indoorMeasureView.indoorMeasureTemperatureMeasure,
                        MoreInfoView.stripHtml(moreInfoView.context.getString(R.string.__ACC_DASHBOARD_INDOOR_TEMPERATURE)),
                        "/articles/17076714941458"
                    )
                    moreInfoView.showExplanation(
                        indoorMeasureView.indoorMeasureCo2Measure,
                        MoreInfoView.stripHtml(moreInfoView.context.getString(R.string.__EXPLI_DASHBOARD_INDOOR_CO2_LEVEL)),
                        "/articles/17050796221714"
                    )
                    moreInfoView.showExplanation(
                        indoorMeasureView.indoorMeasureNoiseMeasure,
                        MoreInfoView.stripHtml(moreInfoView.context.getString(R.string.__WS_DASHBOARD_SONOMETER_TITLE)),
                        "/articles/17055358047378"
                    )
                    moreInfoView.showExplanation(
                        indoorMeasureView.indoorMeasureHumidityMeasure,
                        MoreInfoView.stripHtml(moreInfoView.context.getString(R.string.__EXPLI_DASHBOARD_INDOOR_LEFT)),
                        "/articles/17031952548498"
                    )
                }
            }
        }
        // The same bottom pager and adapter are read a second time, now looking for a map page,
        // which gets one explanation on its map with no reachability check.
        val viewPagerMapBottom = bottomView.dashboardBottomViewPager
        val adapterMapBottom = viewPagerMapBottom.adapter as DashboardBottomPagerAdapter?
        if (adapterMapBottom != null) {
            val position = viewPagerMapBottom.currentItem
            val currentView = if (position < 0) null else adapterMapBottom.views[position]
            if (currentView != null && currentView is DashboardMapView) {
                val dashboardMapView = currentView
                moreInfoView.showExplanation(
                    dashboardMapView.dashboardMap,
                    MoreInfoView.stripHtml(moreInfoView.context.getString(R.string.__EXPLI_DASHBOARD_WEATHERMAP)),
                    "/articles/17127973826962"
                )
            }
        }
    } else if (v == activity.toolbarSelectFavoriteButton) {
        // The button is disabled before selectFavorite is called, so further taps cannot start
        // another selection while it stays disabled; this function never re-enables it.
        activity.toolbarSelectFavoriteButton.isEnabled = false
        activity.interactor.selectFavorite()
    } else if (v == activity.toolbarUnselectFavoriteButton) {
        // Unselecting asks for confirmation first: the positive button gets an
        // UnselectFavoriteDialogListener built with the activity, and the negative one gets a
        // CancelDialogListener.
        val dialogBuilder = NuiDialogBuilder(activity)
        // The title is null when the activity has no weather station.
        dialogBuilder.title = activity.weatherStation?.name
        dialogBuilder.message = activity.getString(R.string.__DELETE_FAVORITE_ALERT_MSG)
        val cancelText = activity.getString(R.string.__CANCEL)
        val cancelListener = CancelDialogListener()
        dialogBuilder.negativeButtonText = cancelText
        dialogBuilder.negativeButtonListener = cancelListener
        val okText = activity.getString(R.string.__OK)
        val okListener = UnselectFavoriteDialogListener(activity)
        dialogBuilder.positiveButtonText = okText
        dialogBuilder.positiveButtonListener = okListener
        dialogBuilder.show()
    }
}

/**
 * Moves the tutorial pager on by one page with a smooth scroll, or on the last page reports the
 * tutorial at the current position and then asks the listener to close. With no listener, a
 * last-page click does nothing; with three items, position 1 scrolls to 2, and position 2 selects
 * tutorials[2] and closes.
 */
private fun onTutorialsViewMeasureNextClick(target: TutorialsView, v: View) {
    // The last page is judged by the adapter's item count, while the selected tutorial is read
    // from the tutorials list at the same index, so the two are expected to line up.
    if (target.currentPosition == target.adapter.items.size - 1) {
        target.listener?.onTutorialSelected(target.tutorials[target.currentPosition])
        target.listener?.onClose()
    } else {
        // The next page is computed from currentPosition rather than read from the pager, so the
        // pager moves to one past the position the view last recorded.
        target.tutorialsViewViewPager.setCurrentItem(target.currentPosition + 1, true)
    }
}
