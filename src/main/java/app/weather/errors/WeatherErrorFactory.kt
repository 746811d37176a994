/*
 * Builds FormattedError values describing a weather module's battery level or loss of contact,
 * using strings and drawables from the app resources. Each public check reads one field from the
 * module's endDate() map and returns null when there is nothing to report; the contact check then
 * switches on the module's priority() type. Every error is made the same way: build with a title,
 * then set icon, image, severity, title, description and actions on the result.
 */
package app.weather.errors

import android.content.Context
import app.errors2.ErrorItems
import helpcenter.HelpCenterArticle as HelpArticle
import app.parsers.HomeFieldKeys
import app.status.Priority
import app.sync.ModuleType
import app.sync.SyncState
import com.dordatix.android.kit.weather.errors.action.ConfigureWifiAction
import com.dordatix.android.kit.weather.errors.action.OpenFaqErrorAction
import com.dordatix.android.kit.weather.errors.action.RefreshDataErrorAction
import com.dordatix.base.model.error.FormattedError
import com.dordatix.base.model.error.FormattedErrorAction
import com.dordatix.dordatix.R
import com.google.common.collect.ImmutableList

public class WeatherErrorFactory(context: Context) : ErrorItems(0) {
	
	@JvmField
	public val context: Context
	
	init {
		// Sets the inherited items to the five weather-station module types this factory handles.
		this.items = listOf(
			ModuleType.WeatherStation,
			ModuleType.WeatherStationOutdoor,
			ModuleType.WeatherStationRenmeren,
			ModuleType.WeatherStationIndoor,
			ModuleType.WeatherStationRainGauge
		)
		this.context = context
	}

	public fun createBatteryError(module: SyncState): FormattedError? {
		// A missing battery entry gives null here, so the when below falls to else and no error is
		// made.
		val batteryState: Priority? = module.endDate().get(HomeFieldKeys.batteryState)
		val context = this.context
		// Battery state ordinal 3 is a low battery, ordinal 4 an empty one
		return when (batteryState?.ordinal) {
			// Low battery is severity 2 with no image and no actions; the description is formatted
			// with module.summary().
			3 -> {
				val title = context.getString(R.string.KIT__LOW_BATTERIES)
				val actions = ArrayList<FormattedErrorAction>()
				val description = context.getString(R.string.KW__ERROR_PRODUCT_LOW_BAT_TXT, module.summary())
				// A null title stops the build with IllegalStateException rather than producing an
				// untitled error.
				if (title == null) {
					throw IllegalStateException("Error title is null.")
				}
				// Builder(0, title) yields a base error whose fields are then overwritten one by
				// one, including the title again.
				val error = FormattedError.Builder(0, title).build()
				error.iconResId = R.drawable.nui_ic_low_battery
				error.imageResId = 0
				error.severity = 2
				error.title = title
				error.description = description
				error.actions = actions
				error
			}
			// Empty battery is severity 3, one level above low battery, with its own icon and
			// text.
			4 -> {
				val title = context.getString(R.string.KIT__EMPTY_BATTERIES)
				val actions = ArrayList<FormattedErrorAction>()
				val description = context.getString(R.string.KW__ERROR_PRODUCT_VERY_LOW_BAT_TXT, module.summary())
				if (title == null) {
					throw IllegalStateException("Error title is null.")
				}
				val error = FormattedError.Builder(0, title).build()
				error.iconResId = R.drawable.nui_ic_empty_battery
				error.imageResId = 0
				error.severity = 3
				error.title = title
				error.description = description
				error.actions = actions
				error
			}
			else -> null
		}
	}

	public fun createNoRecentDataError(module: SyncState): FormattedError? {
		// Only a reachable value exactly equal to false produces an error; true, null or a missing
		// key all return null.
		if (module.endDate().get(HomeFieldKeys.reachable) != false) {
			return null
		}
		val context = this.context
		// The main station gets its own error with help, Wi-Fi and retry actions; the four other
		// module types share createUnreachableError with their own description, and any other type
		// returns null.
		return when (module.priority()) {
			ModuleType.WeatherStation -> {
				val title = context.getString(R.string.KW__WS_DASHBOARD_DISCONNECTED)
				val description = context.getString(R.string.KW__WS_DASHBOARD_INDOOR_MODULE_NO_RECENT_DATA_WEB)
				val builder = ImmutableList.Builder<FormattedErrorAction>()
				val helpLabel = context.getString(R.string.KIT__NEED_HELP)
				// The help link is the help-center URL string with the unreachable article
				// appended by plain concatenation.
				val helpUrl = context.getString(R.string.kw_helpcenter_url) + HelpArticle.HELP_CENTER_UNREACHABLE_ARTICLE
				val withHelp = builder.add(OpenFaqErrorAction(helpLabel, helpUrl))
				val wifiLabel = context.getString(R.string.KIT__WIFI_CONFIG)
				val withWifi = withHelp.add(ConfigureWifiAction(wifiLabel))
				val retryLabel = context.getString(R.string.KIT__RETRY)
				// Actions appear in the order added: help, Wi-Fi configuration, then retry; they
				// are then copied into a mutable ArrayList for the error.
				val actionList = withWifi.add(RefreshDataErrorAction(retryLabel)).build()
				val actions = ArrayList<FormattedErrorAction>()
				if (actionList != null) {
					actions.addAll(actionList)
				}
				if (title == null) {
					throw IllegalStateException("Error title is null.")
				}
				val error = FormattedError.Builder(0, title).build()
				error.iconResId = R.drawable.nui_ic_unreachable
				// Only this path sets an illustration image; the battery and shared unreachable
				// errors set imageResId to 0.
				error.imageResId = R.drawable.nui_illu_full_large_error_wifi
				error.severity = 3
				error.title = title
				error.description = description
				error.actions = actions
				error
			}
			ModuleType.WeatherStationIndoor -> {
				val description = context.getString(R.string.KW__WS_DASHBOARD_INDOOR_MODULE_NO_RECENT_DATA_WEB)
				createUnreachableError(description)
			}
			ModuleType.WeatherStationRainGauge -> {
				val description = context.getString(R.string.KW__WS_DASHBOARD_RAIN_MODULE_NO_RECENT_DATA_WEB)
				createUnreachableError(description)
			}
			ModuleType.WeatherStationRenmeren -> {
				val description = context.getString(R.string.KW__WS_DASHBOARD_WIND_MODULE_NO_RECENT_DATA_WEB)
				createUnreachableError(description)
			}
			ModuleType.WeatherStationOutdoor -> {
				val description = context.getString(R.string.KW__WS_DASHBOARD_OUTDOOR_MODULE_NO_RECENT_DATA_WEB)
				createUnreachableError(description)
			}
			else -> null
		}
	}

	/**
	 * Builds a severity-3 unreachable error whose only action is retry; the title is fixed and
	 * only the description varies, e.g. the outdoor module passes its outdoor no-recent-data text.
	 */
	public fun createUnreachableError(description: String): FormattedError {
		val builder = ImmutableList.Builder<FormattedErrorAction>()
		val context = this.context
		val retryLabel = context.getString(R.string.KIT__RETRY)
		val actionList = builder.add(RefreshDataErrorAction(retryLabel)).build()
		val title = context.getString(R.string.KW__WS_DASHBOARD_MODULE_UNREACHABLE)
		val actions = ArrayList<FormattedErrorAction>()
		if (actionList != null) {
			actions.addAll(actionList)
		}
		if (title == null) {
			throw IllegalStateException("Error title is null.")
		}
		val error = FormattedError.Builder(0, title).build()
		error.iconResId = R.drawable.nui_ic_unreachable
		error.imageResId = 0
		error.severity = 3
		error.title = title
		error.description = description
		error.actions = actions
		return error
	}
}
