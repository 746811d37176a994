/*
 * Holds what a measure details screen shows; every field defaults to null, so callers pass only
 * the parts they have and the rest stays unset.
 */
package app.installer.ui

import app.progress.ProgressViewModel
import com.dordatix.android.forecast.model.Pollutant

data class MeasureDetailsViewModel (
    val mainIconResId: Int? = null,
    val title: String? = null,
    val valueString: Pair<String, String>? = null,
    val minMaxStrings: Pair<String, String>? = null,
    val linearGraphModel: ProgressViewModel? = null,
    val descriptionText: String? = null,
    val moreInfoUrl: String? = null,
    val pollutantList: List<Pollutant>? = null
)
