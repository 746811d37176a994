/*
 * Screen that shows a device forecast, taking the device id from the launching intent extra. Each
 * time the activity reaches RESUMED it asks ForecastViewModel to load the forecast again. The
 * Compose content follows the view model's uiState: a centred large spinner while loading,
 * ForecastScreen on success, and nothing for any other state.
 */
package com.dordatix.android.forecast.ui.forecast

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dordatix.android.forecast.ui.forecast.model.ForecastViewModel
import com.dordatix.android.forecast.ui.forecast.model.ForecastViewModel.ViewState
import dagger.hilt.android.AndroidEntryPoint
import forecast.ForecastScreen
import kotlinx.coroutines.launch
import loading.LoadingIndicator
import loading.LoadingIndicatorSize
import theme.ConcertoTheme

@AndroidEntryPoint(ComponentActivity::class)
class WeatherForecastActivity : Hilt_WeatherForecastActivity() {

    /**
     * The view model is scoped to this activity, so it and its state survive configuration
     * changes.
     */
    private val viewModel: ForecastViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The id is null when the extra is absent and is passed on unchanged.
        val deviceId: String? = intent.getStringExtra(ARG_DEVICE_ID)

        lifecycleScope.launch {
            // The block starts on every move into RESUMED and is cancelled on leaving it, so the
            // load runs again on each resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.loadForecast(deviceId)
            }
        }

        setContent {
            // Reading the state here makes a change to uiState recompose the content.
            val uiState = viewModel.uiState.collectAsState().value
            ConcertoTheme.Theme {
                when (uiState) {
                    is ViewState.Loading -> {
                        Box(
                            Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center,
                        ) {
                            LoadingIndicator(size = LoadingIndicatorSize.Large)
                        }
                    }

                    is ViewState.Success -> {
                        // finish is handed over as a callback so the screen can close this
                        // activity.
                        ForecastScreen(uiState as ViewState.Success, ::finish)
                    }

                    else -> {
                        // Ignore
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Intent extra key that callers must use to supply the device id read in onCreate.
         */
        internal const val ARG_DEVICE_ID: String = "arg_device_id"
    }
}
