/*
 * Holds a public UI state flow that starts at UiState.Loading.INSTANCE; the two manager arguments
 * are constructor parameters only and are not kept as properties.
 */
package com.dordatix.android.newui.viewmodel

import androidx.lifecycle.ViewModel
import com.dordatix.android.feedbackcenter.ContextHolder
import com.dordatix.android.feedbackcenter.RatingManager
import kotlinx.coroutines.flow.MutableStateFlow

class RatingViewModel(
    ratingManager: RatingManager,
    feedBackManager: ContextHolder,
) : ViewModel() {
    val state: MutableStateFlow<UiState> = MutableStateFlow(
        value = UiState.Loading.INSTANCE
    )

    init {
        ArrayList<Any>()
    }
}
